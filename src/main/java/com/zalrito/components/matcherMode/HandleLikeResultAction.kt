/*
 * Turns an activity result into a like on the fragment's matches view model, always passing true.
 */
package com.zalrito.components.matcherMode

import androidx.activity.result.ActivityResult

internal class HandleLikeResultAction(
    private val result: ActivityResult,
    private val fragment: MatcherFragment
) {
    suspend fun execute() {
        val intent = result.data
        // A missing result intent or an absent or false superlike extra both fall back to a plain
        // like.
        if (intent != null
            && intent.getBooleanExtra("extra-superlike", false)
        ) fragment.matchesViewModel.superLikeUser(true)
        else fragment.matchesViewModel.likeUser(true)
    }
}
