/*
 * Decides where the app goes at launch, using flags held in prefs. Users who have not requested
 * e-money go to the tutorial, and users with saved favorite shops skip straight to
 * ContentsActivity. Everyone else goes through the version check. A failed check offers a retry, a
 * required update shows a dialog, and otherwise toNextScreen picks favorite-shop setup or the
 * tutorial.
 */
package com.fenrevio.shonan.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.fenrevio.shonan.R
import com.fenrevio.shonan.extentions.showVersionUpDialog
import com.fenrevio.shonan.model.network.restful.RequiredVersionRequest
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.top.ContentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashFragment : BaseFragment() {

    companion object {
        private const val TAG = "SplashFragment"
        const val SPLASH_TOTAL_TIME: Long = 25 * 1000
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Change StatusBar Color
        setStatusBarColor(R.color.colorWhite)

        // The e-money flag is checked first, so a user with favorite shops but no e-money request
        // still sees the tutorial.
        if (!prefs.didRequestEMoney) {
            findNavController().navigate(R.id.action_splash_to_tutorial)
        } else if(prefs.favoriteShopIds.size > 0) {
            // my shop list 가 있는경우 top videw 로 이동.
            context?.let {
                ContentsActivity.start(it)
            }
            // Finishing the hosting activity keeps the splash out of the back stack behind
            // ContentsActivity.
            activity?.finish()
        } else {
            // 버전 정보 확인
            callVersionCheckApi()
        }
    }

    private fun callVersionCheckApi() {
        RequiredVersionRequest().get {
            if (!it.isSuccess) {
                showRetryDialog(it.message) {
                    // Each retry sends a fresh request and can show the dialog again, with no
                    // limit on attempts.
                    callVersionCheckApi()
                }
            } else {
                if (it.isUpdate) {
                    // When an update is required the splash stays put and no navigation happens.
                    activity?.showVersionUpDialog(it.updateUrl)
                } else {
                    GlobalScope.launch {
                        toNextScreen()
                    }
                }
            }
        }
    }

    private suspend fun toNextScreen() {
        // Navigation runs on the main thread because the coroutine was launched off it, and only
        // while this splash is still shown: a left or recreated one has no nav controller.
        withContext(Dispatchers.Main) {
            if (!isAdded) return@withContext
            // A finished tutorial leads to favorite-shop setup, otherwise the tutorial is shown.
            if (prefs.isFinishTutorial) {
                findNavController().navigate(R.id.action_splash_to_favorite_shop)
            } else {
                findNavController().navigate(R.id.action_splash_to_tutorial)
            }
        }
    }
}
