/*
 * Hosts a subclass layout inside the binding's topLayout. Unless canPullClose is false, a downward
 * drag from the top of gestureLayout shrinks that layout and closes the whole back stack.
 * Subclasses supply resId and initView: onCreateView inflates resId, adds it to topLayout and
 * calls initView before returning the binding root, so initView always runs before onViewCreated
 * wires the gesture. The gesture keeps its own oldY and scrollOffSet, which the two listeners on
 * gestureLayout write.
 */
package com.fenrevio.shonan.ui

import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.transition.Slide
import com.fenrevio.shonan.databinding.LayoutPullCloseBinding
import com.fenrevio.shonan.ui.view.ObservableNestedView

/**
 * 下に引っ張る or 下にスクロールしようとしたときにFragment(LayoutPullClose)を閉じるためのOpenインターフェースを提供するFragment
 */
abstract class PullCloseFragment: BaseFragment() {
    private lateinit var mBinding: LayoutPullCloseBinding

    /**
     * タッチ開始時のY座標
     */
    var oldY = 0f

    /**
     * スクロールオフセット
     */
    var scrollOffSet = 0

    /**
     * ひっぱり閉じれるかの判定
     */
    open var canPullClose = true

    /**
     * LayoutPullCloseに追加するレイアウトのリソースID
     */
    abstract var resId: Int

    /**
     * LayoutPullCloseに追加したレイアウトのviewを初期化する
     */
    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LayoutPullCloseBinding.inflate(inflater, container, false)
        // The subclass view is added to topLayout, so that the scaling below shrinks it together
        // with the rest of that layout.
        val v = inflater.inflate(resId, null)
        mBinding.topLayout.addView(v)
        initView(v)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // canPullClose is read only once here; changing it after the view is created does not add
        // or remove the listeners.
        if (!canPullClose) return

        val gestureLayout = mBinding.gestureLayout

        gestureLayout.setOnScrollChangedCallback(object : ObservableNestedView.OnScrollChangedListener {
            override fun onScroll(l: Int, t: Int) {
                scrollOffSet = t
            }
        })

        gestureLayout.setGestureListener(object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // The drag distance in onScroll is measured from this touch-down point, not from
                // the previous move event.
                oldY = e.y
                return super.onDown(e)
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Pulling applies only while gestureLayout is scrolled to its top; otherwise the
                // drag scrolls normally.
                if (scrollOffSet > 0) {
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }

                val newY = e2.y
                val topUpDown = newY - oldY
                if (topUpDown > 0) {
                    // A 250 px drag gives 1 - 0.25 = 0.75, which is under 0.8, so the background
                    // turns transparent and the back stack closes; a 100 px drag only shrinks the
                    // layout to 0.9.
                    val scale = 1-(topUpDown / 1000)
                    mBinding.topLayout.scaleX = scale
                    mBinding.topLayout.scaleY = scale
                    if (scale < 0.8) {
                        mBinding.backgroundLayout.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
                        returnTransition = Slide(Gravity.BOTTOM) // 下方向にスクロールするよ！
                        // Pops the whole back stack (every sheet), not only the top entry.
                        activity?.supportFragmentManager?.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
                    }
                } else {
                    // Moving the finger back above the start point restores full size.
                    mBinding.topLayout.scaleX = 1f
                    mBinding.topLayout.scaleY = 1f
                }

                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })
    }
}
