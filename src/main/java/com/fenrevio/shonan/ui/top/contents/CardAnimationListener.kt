package com.fenrevio.shonan.ui.top.contents

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Handler
import android.os.Looper
import android.view.View

import com.fenrevio.shonan.ui.top.ContentsActivity

/**
 * アニメーション実行リスナー
 */
class CardAnimationListener(private val animView : View, private val fragment: TopFragment) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {}

    /**
     * After 400 ms the card is put back and the toolbar shown again, unless the screen has been
     * left by then. The main looper is used because views are touched.
     */
    override fun onAnimationEnd(animation: Animator) {
        //遅延でカードを元に戻し、ツールバー再表示
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // Z goes from the current value plus 50 down to 4. Y and scale run from and to the
            // same value, so they snap to 0 and 1.
            ObjectAnimator.ofPropertyValuesHolder(
                animView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Z, animView.translationZ+50.0f, 4.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.0f)).start()
            (fragment.activity as? ContentsActivity)?.showToolbar(true)
        }, 400)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
