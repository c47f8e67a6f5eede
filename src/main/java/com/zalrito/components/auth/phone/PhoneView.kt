/*
 * Lists the callbacks PhonePresenter uses to fill and steer the phone screen: setup calls for
 * texts, codes and the input field, the error text on code change, a confirmation prompt, a
 * blocked notice, and the move to verification.
 */
package com.zalrito.components.auth.phone

import com.zalrito.shared.models.intro.ICPhoneCode

interface PhoneView {
    fun setupBack(back: String?)
    fun setupTitle(title: String?)
    fun setupLabel(label: String?)
    fun setupButton(button: String?)
    fun setupInfo(info: String?)
    fun setupCodes(codes: ArrayList<ICPhoneCode>, defaultIndex: Int)
    fun setupError(error: String?)
    fun setupField(placeholder: String?, value: String?)
    fun proceedToVerification(phoneCode: String?, back: String?)
    fun confirmNumber(
        phoneCode: String?,
        phoneNumber: String?,
        alertTitle: String?,
        alertPositive: String?,
        alertNegative: String?
    )

    fun showBlockedConfirmation(title: String?, text: String?, positive: String?)
}
