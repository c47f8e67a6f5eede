/*
 * Exposes views keyed by string that onboarding can point at; a value may be null.
 */
package com.zalrito.controller

import android.view.View

interface OnboardingViewProvider {
    fun onboardingTargetViews() : Map<String, View?>
}
