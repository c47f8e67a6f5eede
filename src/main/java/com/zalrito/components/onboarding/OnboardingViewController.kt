package com.zalrito.components.onboarding

/**
 * Controller able to process onboarding views requests
 *
 */
interface OnboardingViewController {

    /**
     * Append a view provider
     *
     * @param provider provider to append
     */
    fun appendViewProvider(provider: OnboardingViewProvider)

    /**
     * Remove view provider
     *
     * @param provider provider to remove
     */
    fun removeViewProvider(provider: OnboardingViewProvider)

    /**
     * Process next available view for potential onboarding (if available)
     *
     * @param allowNext whether processing may move on to the next view (default = false)
     */
    fun processNextOnboardingView(allowNext: Boolean = false)

    /**
     * Check if onboarding is showing
     *
     * @return true if showing, otherwise false
     */
    fun isOnboardingShowing(): Boolean
}
