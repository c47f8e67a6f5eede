package com.zalrito.components.matcherMode

class LoadUserDataAction(private val fragment: MatcherFragment) {
    /**
     * Suspends, so callers need a coroutine or another suspend function.
     */
    suspend fun run() {
        // Load user data with Skip user animation
        fragment.matchesViewModel.loadUserData(true, true, AnimationTypes.SKIP)
    }
}
