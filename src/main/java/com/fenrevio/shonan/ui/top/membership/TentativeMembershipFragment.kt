/*
 * Shows a tentative-membership screen whose pager holds a point page and an e-money page, with
 * buttons to close it or to open the register or login screens. onCreateView inflates the binding.
 * onViewCreated wires the buttons, the scroll view and the pager, then forces full screen
 * brightness. onDestroyView undoes the brightness and drops the binding. Both child pages call
 * back into setScale and backGroundCallback, which change the root view only while the binding is
 * alive. Closing goes back and then reports the close to a visible TopFragment.
 */
package com.fenrevio.shonan.ui.top.membership

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import androidx.viewpager2.widget.ViewPager2
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutTentativeMembershipBinding
import com.fenrevio.shonan.presentation.adapter.SwitchTabAdapter
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.top.contents.TopFragment

class TentativeMembershipFragment: BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so child
     * callbacks that arrive after the view is gone do nothing.
     */
    private var mBinding: LayoutTentativeMembershipBinding? = null
    companion object {
        const val TAG = "TentativeFragment"

        @JvmStatic
        fun newInstance(): TentativeMembershipFragment {
            // Starts with an empty Bundle, so callers can add flags to the arguments without a
            // null check.
            return TentativeMembershipFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LayoutTentativeMembershipBinding.inflate(inflater,container,false)
        return mBinding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initClickListener()

        mBinding?.topScrollView?.let {
            setupObserveScrollView(it)
        }

        // List order fixes the page index: 0 is the point page and 1 the e-money page, which the
        // tab buttons and onPageSelected rely on. Each page gets a scale callback and a background
        // callback.
        val fragments = listOf(
            TentativeMemberPointFragment({
                // callback
                setScale(it)
            }) {
                // Trailing lambda passed as the second callback, the same as the explicit second
                // argument below.
                backGroundCallback()
            },
            TentativeMemberEMoneyFragment({
                // callback
                setScale(it)
            }, {
                backGroundCallback()
            })
        )

        // If the fragment has no activity, the return leaves onViewCreated, so neither the adapter
        // nor the brightness change is applied.
        mBinding?.viewPager?.let { viewPager ->
            (activity ?: return).let { activity ->
                viewPager.adapter = SwitchTabAdapter(activity, fragments)
            }
        }

        // 明るくする
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        // 変更を適用
        activity?.window?.attributes = activity?.window?.attributes
    }

    private fun initClickListener() {
        mBinding?.let { binding ->
            binding.pointClose.setOnClickListener {
                // The back press is dispatched before the close result is sent to TopFragment.
                activity?.onBackPressedDispatcher?.onBackPressed()
                onCloseEvent()
            }

            // Fallback arguments: a target fragment that has no arguments gets this bundle, so it
            // carries isFromDetail=true either way.
            val bundle = Bundle()
            bundle.putBoolean("isFromDetail",true)
            binding.memberRegister.setOnClickListener {
                sendEvent("TEMPORARY_DETAIL", "REGISTER")

                val fragment = MembershipFragment.newInstance()
                fragment.arguments?.putBoolean("isFromDetail",true)

                if (fragment.arguments == null)
                    fragment.arguments = bundle

                // The screen slides in from the right and replaces the contents of subContainer
                // under its tag.
                fragment.enterTransition =
                    Slide(
                        Gravity.RIGHT
                    );

                (requireActivity() as BaseActivity)
                    .replaceFragment(
                        fragment,
                        "MembershipFragment",
                        id = R.id.subContainer
                    )
            }
            binding.memberLogin.setOnClickListener {
                sendEvent("TEMPORARY_DETAIL", "LOGIN")

                // Follows the same steps as the register button, but for the login screen.
                val fragment = LoginFragment.newInstance()
                fragment.arguments?.putBoolean("isFromDetail",true)
                if (fragment.arguments == null)
                    fragment.arguments = bundle

                fragment.enterTransition =
                    Slide(
                        Gravity.RIGHT
                    );
                (requireActivity() as BaseActivity)
                    .replaceFragment(
                        fragment,
                        "LoginFragment",
                        id = R.id.subContainer
                    )
            }
            ////////////////////////////////////////////////////////////////////////////
            //////////////////////////TAB変更動作/////////////////////////////////////
            binding.switchPointTabButton.setOnClickListener {
                binding.viewPager.setCurrentItem(0)
            }
            binding.switchEMoneyTabButton.setOnClickListener {
                binding.viewPager.setCurrentItem(1)
            }
            // The tab image follows the current page whether it changed by button or by swipe.
            // Position 0 shows the point image, and any other position shows the pay image.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if(position == 0) {
                        binding.tabSwitchImageView.setImageResource(R.drawable.point_tab_point)
                    } else {
                        binding.tabSwitchImageView.setImageResource(R.drawable.point_tab_shonanpay)
                    }
                }
            })



        }
    }

    /**
     * ポイント終了
     * TOPFragmentにresultをセットする
     */
    private fun onCloseEvent() {
        val topFragment = toTopFragment()
        Log.d(TAG, "onCloseEvent $topFragment")
        // TOPFragmentがない場合は実施しない
        if (topFragment == null) {
            return
        }

        // closeEventがあったことをTOPFragmentへ返します
        val intent = Intent()
        (topFragment as TopFragment).openActivityResult(
            1234,
            Activity.RESULT_OK, intent)
    }

    private fun toTopFragment(): Fragment? {
        val topFragment =
            requireActivity().supportFragmentManager.findFragmentByTag("TopFragment")
        // Returns null when no fragment has that tag or when it is not visible, so a hidden
        // TopFragment gets no result.
        if (topFragment == null || topFragment.isVisible == false) return null
        return topFragment
    }

    override fun onDestroyView() {
        // BRIGHTNESS_OVERRIDE_NONE returns control of brightness to the system, and assigning the
        // attributes back applies it.
        super.onDestroyView()

        // 暗くするかも
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        // 変更を適用
        activity?.window?.attributes = activity?.window?.attributes
        // Cleared last, after the window has been reset, so later child callbacks find no binding.
        mBinding = null
    }

    /**
     * Applies the same factor to both axes. For example, 0.9 shrinks the whole screen to 90%
     * around its pivot.
     */
    private fun setScale(transformRate:Float) {
        mBinding?.root?.let {
            it.scaleX = transformRate
        }
        mBinding?.root?.let {
            it.scaleY = transformRate
        }
    }

    /**
     * Makes the root background transparent, and does nothing when the view or its context is
     * missing.
     */
    private fun backGroundCallback() {
        mBinding?.let {
            it.root?.let { rootView ->
                view?.context ?: return@let
                rootView.setBackgroundColor(ContextCompat.getColor(view?.context!!, android.R.color.transparent))
            }
        }
    }


}
