/*
 * Records a like through the fragment's view model, passing false where the result handlers pass
 * true.
 */
package com.zalrito.components.matcherMode

internal class LikeClickAction(
    private val fragment: MatcherFragment
) {
    suspend fun execute() {
        fragment.matchesViewModel.likeUser(false)
    }
}
