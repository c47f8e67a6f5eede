/*
 * Declares a class holding one read-only flag, allowNextStep, and nothing else.
 */
package com.zalrito.view

class OpenNextOnboardingEvent(val allowNextStep: Boolean)
