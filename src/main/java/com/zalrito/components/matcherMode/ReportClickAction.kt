/*
 * Toggles ignore for the user in the fragment's member response, with null as the second argument.
 */
package com.zalrito.components.matcherMode

internal class ReportClickAction(
    private val fragment: MatcherFragment
) {
    suspend fun execute() {
        fragment.matchesViewModel.toggleIgnore(
            fragment.memberResponse.user.id,
            null
        )
    }
}
