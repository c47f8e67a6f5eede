/*
 * Super-likes a user through the fragment's matches view model, passing false.
 */
package com.zalrito.components.matcherMode

class SuperLikeAction(private val fragment: MatcherFragment) {
    suspend fun run() {
        fragment.matchesViewModel.superLikeUser(false)
    }
}
