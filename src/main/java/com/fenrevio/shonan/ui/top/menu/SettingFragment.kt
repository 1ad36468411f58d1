/*
 * Opens the Popinfo notification list as soon as the fragment is created, using the fragment's
 * context.
 */
package com.fenrevio.shonan.ui.top.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import jp.quavalor.popinfo.sdk.PopinfoUiUtils

class SettingFragment: Fragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // PopinfoUiUtilsのお知らせ一覧画面を呼び出す
            PopinfoUiUtils.showPopinfoList(requireContext())
        }
}
