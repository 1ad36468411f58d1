/*
 * Hosts the favorites setting screen. It is launched from ContentsActivity through that activity's
 * result launcher, shows FavoriteListFragment as its root fragment and adds slide animations on
 * entry and exit.
 */
package com.fenrevio.shonan.ui.favoriteShop

import android.content.Intent
import android.os.Bundle
import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.ContentsActivity

/**
 * お気に入り設定
 */
class FavoriteSettingActivity : BaseActivity() {

    companion object {

        fun startForContentsActivityResult(context: ContentsActivity, requestCode: Int) {
            val intent = Intent(context, FavoriteSettingActivity::class.java)
            // The request code travels as an extra, and the result returns to the caller's
            // startForActivityResult callback.
            intent.putExtra(ContentsActivity.REQUEST_CODE, requestCode)
            context.startForActivityResult.launch(intent)
            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_from_alpha)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_setting)
        setStatusBarColor(R.color.colorWhite)

        replaceFragment(FavoriteListFragment.newInstance(), FavoriteListFragment.TAG, addToBackStack = false)
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including the list's close button, so leaving this screen always
        // slides out.
        overridePendingTransition(R.anim.slide_to_alpha, R.anim.slide_exit_left)
    }
}
