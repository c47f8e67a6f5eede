/*
 * Requests match recommendations with an empty parameter map and true.
 */
package com.zalrito.components.matcherMode

class MatchRecommendationsAction(private val fragment: MatcherFragment) {
    suspend fun run() {
        fragment.matchesViewModel.matchRecommendations(HashMap<String, String>(), true)
    }
}
