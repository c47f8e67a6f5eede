/*
 * Re-enables both action buttons after the like animation delay and, when the flag is set, shows
 * the undo tooltip.
 */
package com.zalrito.members.matcher

import androidx.appcompat.widget.AppCompatImageButton
import com.zalrito.R
import com.zalrito.shared.storage.ICSessionStorage

internal class MatcherModeEnableButtonsAfterUndo(private val fragment: MatcherModeFragment) : (Boolean) -> Unit {
    override fun invoke(showTooltip: Boolean) {
        MatcherModeFragment.mHandler.postDelayed({

            // The view is looked up when the runnable runs, so a destroyed view makes these calls
            // do nothing.
            fragment.view?.findViewById<AppCompatImageButton>(R.id.ib_main_action)?.isEnabled = true
            fragment.view?.findViewById<AppCompatImageButton>(R.id.ib_secondary_action)?.isEnabled = true

        }, ICSessionStorage.getInstance().session.likeAnimationDuration + 50)

        // The tooltip appears at once, before the buttons come back, because only the enabling is
        // delayed.
        if (showTooltip) {
            fragment.showUndoTooltip()
        }
    }
}
