/*
 * Callbacks ReportingActivity sends its fragments when the keyboard appears or disappears.
 */
package com.zalrito.components.reporting

interface KeyboardAvoidingFragment {
    fun keyboardShown()
    fun keyboardHidden()
}
