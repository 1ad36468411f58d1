/*
 * Shared base for fragments: it colours the status bar on the host activity, shows retry and error
 * dialogs, tracks events through the application's tracking model, and adds a pull-down-to-close
 * gesture on an ObservableNestedView. The gesture relies on two listeners on the same view that
 * share oldY, scrollOffSet and isPopping. The scroll callback records how far the content is
 * scrolled, and the gesture listener scales and pops the fragment only while that offset is zero.
 * Each helper that needs the activity does nothing while the fragment is detached. afterMeasured
 * runs a block once a view has a non-zero size.
 */
package com.fenrevio.shonan.ui

import android.os.Build
import android.transition.Slide
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fenrevio.shonan.MyApplication
import com.fenrevio.shonan.extentions.showRetryDialog
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.view.ObservableNestedView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseFragment : Fragment() {
    /**
     * Y position of the touch-down point; the drag distance is measured from here, not from the
     * previous event.
     */
    private var oldY = 0f
    private var scrollOffSet = 0
    /**
     * Set when the threshold is crossed so the pop runs once per drag, and cleared on each new
     * touch-down.
     */
    private var isPopping = false

    fun setStatusBarColor(colorId: Int) {
        val activity = activity ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorId)
    }

    fun showRetryDialog(message: String, callback: () -> Unit) {
        // Does nothing if the host is not a BaseActivity.
        activity?.let { activity ->
            (activity as? BaseActivity)?.showRetryDialog(message, callback)
        }
    }

    fun showErrorDialog(message: String, callback: () -> Unit) {
        activity?.let { activity ->
            GlobalScope.launch(Dispatchers.Main) {
                AlertDialog.Builder(activity)
                    .setTitle("エラー")
                    .setMessage(message)
                    .setPositiveButton("OK") { _, _ ->
                        callback()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    fun sendEvent(screenId: String, targetId: String) {
        activity?.let { activity ->
            (activity.application as MyApplication).trackingModel.sendEvent(
                activity,
                screenId,
                targetId
            )
        }
    }

    override fun onPause() {
        super.onPause()
        (activity as? ContentsActivity)?.badgeIfNeeded()
    }

    /**
     * scaleCallback receives the content scale and backGroundCallback runs just before the pop.
     * returnTransitionFlag decides whether a bottom Slide is set as the return transition.
     */
    fun setupObserveScrollView(scrollView: ObservableNestedView, scaleCallback: (Float) -> Unit = {}, backGroundCallback: () -> Unit = {}, returnTransitionFlag: Boolean = true) {
        scrollView.setOnScrollChangedCallback(object : ObservableNestedView.OnScrollChangedListener {
            override fun onScroll(l: Int, t: Int) {
                scrollOffSet = t
            }
        })
        scrollView.setGestureListener(object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                oldY = e.y
                isPopping = false
                return super.onDown(e)
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // A drag counts as a pull only while the content is scrolled to the very top;
                // otherwise it is ordinary scrolling.
                if (scrollOffSet > 0) {
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }

                val newY = e2.y
                val topUpDown = newY - oldY
                if (topUpDown > 0) {
                    // Scale drops by 0.1 per 100 px dragged: 150 px gives 0.85. Past 200 px it
                    // falls below 0.8 and the fragment is popped, once per drag.
                    val scale = 1-(topUpDown / 1000)
                    scaleCallback(scale)
                    if (scale < 0.8 && !isPopping) {
                        isPopping = true
                        if (returnTransitionFlag) returnTransition = Slide(Gravity.BOTTOM) // 下方向にスクロールするよ！
                        backGroundCallback()
                        activity?.supportFragmentManager?.popBackStack()
                    }
                } else {
                    // Moving the finger back above the start point restores full size.
                    scaleCallback(1f)
                }

                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })
    }
}

/**
 * Viewのサイズが確定した後に一度だけ f を呼び出す
 */
fun <T : View> T.afterMeasured(f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that leave the view at zero size are skipped. The listener is removed
            // before f runs, so f runs only once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}
