/*
 * Shows a membership screen whose view pager holds a point page and an e-money page, with tab
 * buttons and a tab image kept in step with the selected page. Both child fragments get the same
 * three callbacks, which scale the root view, clear its background and refresh the time-of-day
 * image. While the view exists, the window brightness is forced to full, and onDestroyView hands
 * it back to the system. Pressing close dispatches a back press and then reports an OK result to a
 * visible fragment tagged "TopFragment".
 */
package com.fenrevio.shonan.ui.top.membership

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutMembershipBinding
import com.fenrevio.shonan.presentation.adapter.SwitchTabAdapter
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.top.contents.TopFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class MemberFragment : BaseFragment() {

    private var coroutineScope: CoroutineScope? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so every callback that reaches it through
     * a safe call does nothing once the view is gone.
     */
    private var mBinding: LayoutMembershipBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LayoutMembershipBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    /**
     * If the fragment has no activity when the adapter is built, the method returns at that point,
     * so the point image and the brightness are left unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Coroutine Scope
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        //Listener
        initClickListener()

        //Observe Scroll View
        mBinding?.topScrollView?.run {
            setupObserveScrollView(this)
        }

        //FragArray
        val mFragList = listOf(MemberPointFragment(scaleCallback = { scale -> setScale(scale) },
                backGroundCallback = { backGroundCallback() },
                updateButtonCallback = { setupPointImage() }),
                MemberEMoneyFragment(scaleCallback = { scale -> setScale(scale) },
                        backGroundCallback = { backGroundCallback() },
                        updateButtonCallback = { setupPointImage() }))

        //PagerAdapter
        mBinding?.viewPager?.adapter = SwitchTabAdapter(activity ?: return, mFragList)

        //Update Point Image
        setupPointImage()

        //UP Brightness
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        // Writing the attributes back is what makes the window apply the new brightness; changing
        // the returned object alone does not update the window.
        activity?.window?.attributes = activity?.window?.attributes

    }

    private fun backGroundCallback() {
        val theView = mBinding?.root ?: return
        val context = view?.context ?: return
        theView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    private fun setScale(scale: Float) {
        // Both axes get the same factor, so the layout scales without distortion.
        mBinding?.root?.scaleX = scale
        mBinding?.root?.scaleY = scale
    }

    private fun initClickListener() {
        mBinding?.run {
            pointClose.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
                onCloseEvent()
            }
            switchPointTabButton.setOnClickListener {
                // Indices 0 and 1 follow the order of the list given to the adapter: point first,
                // e-money second.
                viewPager.currentItem = 0
            }
            switchEMoneyTabButton.setOnClickListener {
                viewPager.currentItem = 1
            }
            viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // 新しいページが選択されたときの処理
                    if (position == 0) {
                        tabSwitchImageView.setImageResource(R.drawable.point_tab_point)
                    } else {
                        // Any position other than 0 shows the e-money tab image.
                        tabSwitchImageView.setImageResource(R.drawable.point_tab_shonanpay)
                    }
                }
            })
        }
    }
    /**
     * Returns quietly when no visible fragment tagged "TopFragment" exists; otherwise it passes
     * that fragment request code 1234 with RESULT_OK and an empty Intent.
     */
    private fun onCloseEvent() {
        //To Top Fragment
        val topFragment = toTopFragment() ?: return
        (topFragment as TopFragment).openActivityResult(1234, Activity.RESULT_OK, Intent())
    }

    private fun toTopFragment(): Fragment? {
        // requireActivity throws if the fragment is no longer attached, and a tagged fragment that
        // exists but is hidden counts as absent.
        val topFragment = requireActivity().supportFragmentManager.findFragmentByTag("TopFragment")
        //Check Fragment isVisible
        return if (topFragment?.isVisible == true) {
            topFragment
        } else {
            null
        }
    }

    private fun setupPointImage() {
        //Setup Calendar
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN)
        calendar.time = Date()

        //Get Image
        val pointImageView = mBinding?.memberPointImageView ?: return
        // Hours are read in Asia/Tokyo time whatever the device zone: 5 to 11 is morning, 12 to 16
        // is noon, and all other hours are night, so 16:59 shows noon while 17:00 and 04:30 show
        // night.
        when (calendar[Calendar.HOUR_OF_DAY]) {
            in 5..11 -> {
                pointImageView.setImageResource(R.drawable.point_morning)
            }
            in 12..16 -> {
                pointImageView.setImageResource(R.drawable.point_noon)
            }
            else -> {
                pointImageView.setImageResource(R.drawable.point_night)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        // A new scope is made in each onViewCreated, so cancelling here ends its work along with
        // the view.
        coroutineScope?.cancel()

        //Reset Brightness
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        // The same write-back as in onViewCreated, here returning brightness control to the
        // system.
        activity?.window?.attributes = activity?.window?.attributes
    }

    companion object {
        const val TAG = "MemberFragment"
        fun newInstance(): MemberFragment =
                MemberFragment().apply {
                    // Arguments are an empty Bundle.
                    arguments = Bundle()
                }
    }

}
