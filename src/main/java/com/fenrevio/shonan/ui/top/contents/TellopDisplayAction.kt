/*
 * Shows or hides the top screen's emergency notice based on an emergency news list; tellopBlock
 * builds and runs it in one call.
 */
package com.fenrevio.shonan.ui.top.contents

import android.view.View
import com.fenrevio.shonan.model.contents.EmergencyNewsListModel

class TellopDisplayAction(private val data: EmergencyNewsListModel, private val fragment: TopFragment) {

    fun run() {
        if (data.emergencyNewsList.isEmpty()) {
            fragment.mBinding.emergencyNotice.visibility = View.GONE
        } else {
            // Every item is joined into one line and each is followed by a space, so items "A" and
            // "B" give "A B ".
            val text = StringBuilder()
            data.emergencyNewsList.forEach {
                text.append(it.text)
                text.append(" ")
            }
            fragment.mBinding.emergencyNoticeTextView.text = text.toString()

            fragment.mBinding.emergencyNotice.visibility = View.VISIBLE
        }
    }
}

internal fun tellopBlock(model: EmergencyNewsListModel, fragment: TopFragment) = TellopDisplayAction(model, fragment).run()
