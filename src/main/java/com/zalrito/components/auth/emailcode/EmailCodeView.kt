/*
 * Screen callbacks the email-code presenter drives; resend texts arrive already formatted and
 * non-null, and other labels may be null.
 */
package com.zalrito.components.auth.emailcode

import com.zalrito.shared.models.intro.ICEmailCodeButton

interface EmailCodeView {
    fun setupTitle(title: String?)
    fun setupText(text: String?)
    fun setupError(text: String?)
    fun setupPlaceholder(placeholder: String?)
    fun setupResendNow(nowText: String)
    fun setupResendAfter(waitingText: String)
    fun setupButton(button: ICEmailCodeButton?)
}
