/*
 * Calls superLikeUser(true) when the intent has the superlike extra set to true, otherwise
 * likeUser(true); a null intent also likes.
 */
package com.zalrito.components.matcherMode

import android.content.Intent

internal class OnActivityResultAction(
    private val intent: Intent?,
    private val fragment: MatcherFragment
) {
    suspend fun execute() {
        if (intent != null
            && intent.getBooleanExtra("extra-superlike", false)
        ) fragment.matchesViewModel.superLikeUser(true)
        else fragment.matchesViewModel.likeUser(true)
    }
}
