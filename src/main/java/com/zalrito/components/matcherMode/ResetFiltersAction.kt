/*
 * Resets the filters through the fragment's matches view model.
 */
package com.zalrito.components.matcherMode

class ResetFiltersAction(private val fragment: MatcherFragment) {
    suspend fun run() {
        fragment.matchesViewModel.resetFilters()
    }
}
