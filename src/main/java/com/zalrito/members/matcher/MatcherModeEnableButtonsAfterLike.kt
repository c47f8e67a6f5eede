/*
 * Re-enables the main and secondary action buttons once the like animation should be over, by
 * posting the change to the fragment's shared handler.
 */
package com.zalrito.members.matcher

import androidx.appcompat.widget.AppCompatImageButton
import com.zalrito.R
import com.zalrito.shared.storage.ICSessionStorage

internal class MatcherModeEnableButtonsAfterLike(private val fragment: MatcherModeFragment) : () -> Unit {
    override fun invoke() {
        // The delay is the session's animation duration plus 50 ms, so 300 becomes 350.
        MatcherModeFragment.mHandler.postDelayed({

            fragment.view?.findViewById<AppCompatImageButton>(R.id.ib_main_action)?.isEnabled = true
            fragment.view?.findViewById<AppCompatImageButton>(R.id.ib_secondary_action)?.isEnabled = true

        }, ICSessionStorage.getInstance().session.likeAnimationDuration + 50)
    }
}
