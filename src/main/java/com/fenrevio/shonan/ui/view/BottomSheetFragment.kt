/*
 * A base bottom-sheet dialog fragment. Each time its dialog is shown, it finds the sheet view,
 * plays a slide-up animation and opens the sheet fully expanded. When the sheet reaches the hidden
 * state, for example by being dragged away, the fragment dismisses itself.
 */
package com.fenrevio.shonan.ui.view

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrevio.shonan.R

open class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * This is null until the dialog has been shown at least once. Because it is public and open,
     * subclasses and callers can reach the sheet view through it.
     */
    var bottomSheet: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            val animSlideUp = AnimationUtils.loadAnimation(context, R.anim.card_slide_up)
            // The `!!` throws if the dialog has no view with the design_bottom_sheet id.
            bottomSheet!!.startAnimation(animSlideUp)
            val behavior = BottomSheetBehavior.from(requireNotNull(bottomSheet))
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("LoginFragment", "----- onStateChanged -----")
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // After dismissing, the behavior is moved from hidden back to collapsed,
                        // so it is not left in the hidden state.
                        dismiss()
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            // The sheet is set to expanded on every show, so it opens at full height instead of
            // its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
