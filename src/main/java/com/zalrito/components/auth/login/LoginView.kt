/*
 * Lists the callbacks the login screen implements so LoginPresenter can set the title, button,
 * field and action labels, the phone/Google button order, the email-code step with its timeout,
 * and a blocked-email popup.
 */
package com.zalrito.components.auth.login

import com.zalrito.shared.models.intro.ICIntroButton

interface LoginView {
    fun setupTitle(title: String?)
    fun setupBack(label: String?)
    fun setupGoogle(label: String?)
    fun setupPhone(label: String?)
    fun setupOr(label: String?)
    fun setupOrder(phone: ICIntroButton?, google: ICIntroButton?)
    fun setupFields(email: String?)
    fun setupAction(action: String?)
    fun proceedEmailCodeVerification(timeout: Int)
    fun showBlockedEmailPopup(title: String?, text: String?, action: String?)
}
