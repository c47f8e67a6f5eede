/*
 * Skips the current user by calling skipUser on the fragment's matches view model.
 */
package com.zalrito.components.matcherMode

internal class SkipClickAction(
    private val fragment: MatcherFragment
) {
    suspend fun execute() {
        fragment.matchesViewModel.skipUser()
    }
}
