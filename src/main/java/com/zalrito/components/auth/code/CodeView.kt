/*
 * Screen surface the code presenter fills: text setup for each field, resend text with its
 * clickability, and a blocked confirmation dialog.
 */
package com.zalrito.components.auth.code

interface CodeView {
    fun setupTitle(title: String)
    fun setupBack(back: String?)
    fun setupEditAction(editAction: String?)
    fun setupLabel(label: String)
    fun setupButton(button: String)
    fun setupError(error: String)
    fun setupField(placeholder: String, value: String)
    fun setupResend(info: String?, clickable: Boolean)
    fun showBlockedConfirmation(title: String, text: String, positive: String)
}
