package com.zalrito.components.onboarding

import android.view.View

/**
 * A provider of views relevant for onboarding based on [OnboardingViewController] request
 *
 */
interface OnboardingViewProvider {

    /**
     * Map of provided views
     *
     * @return [Map] where key is an onboarding step name and view is the target view
     * to display or highlight
     */
    fun onboardingTargetViews(): Map<String, View>?
}
