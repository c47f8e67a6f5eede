/*
 * Toggles ignore for the user of the fragment's current member response, passing null as the
 * second argument.
 */
package com.zalrito.components.matcherMode

internal class MoreClickAction(
    private val fragment: MatcherFragment
) {
    suspend fun execute() {
        fragment.matchesViewModel.toggleIgnore(
            fragment.memberResponse.user.id,
            null
        )
    }
}
