/*
 * Drives the phone-number screen: prepare fills the view from the slide, the view reports the
 * chosen country entry through selectCode, and validPhone, currentRegexp and confirm then read
 * that selection. Once the server replies, process either shows a blocked notice or moves on to
 * verification. The selected code is the only mutable state.
 */
package com.zalrito.components.auth.phone

import com.zalrito.shared.models.intro.ICPhoneCode
import com.zalrito.shared.models.intro.ICPhoneSlide
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse

class PhonePresenter(
    private val phoneSlide: ICPhoneSlide,
    val key: String,
    val view: PhoneView,
) {

    /**
     * Setting this pushes the code's regexpError to the view with %country% replaced by the
     * country name, e.g. "Invalid %country% number" with country "Spain" becomes "Invalid Spain
     * number"; a null code clears the error.
     */
    private var selectedCode: ICPhoneCode? = null
        set(value) {
            field = value
            view.setupError(value?.regexpError?.replace("%country%", value?.country ?: ""))
        }

    fun prepare() {
        view.setupBack(phoneSlide.back)
        view.setupTitle(phoneSlide.title)
        view.setupLabel(phoneSlide.label)
        view.setupButton(phoneSlide.submit)
        view.setupInfo(phoneSlide.info)
        // Index 0 is only the view's default selection; selectedCode stays null, so every number
        // counts as valid, until selectCode runs.
        view.setupCodes(phoneSlide.codes ?: ArrayList(), 0)
        view.setupField(phoneSlide.placeholder, phoneSlide.value)
    }

    fun validPhone(phone: String): Boolean {
        // Without a selected code any number passes; a code without a regexp rejects all numbers
        return selectedCode?.let { code -> code.regexp?.let { phone matches it.toRegex() } ?: false } ?: true
    }

    fun currentRegexp(): String? = selectedCode?.regexp

    fun selectCode(position: Int) {
        selectedCode = phoneSlide.codes?.get(position)
    }

    fun confirm(phoneNumber: String) {
        view.confirmNumber(
            selectedCode?.code ?: "",
            phoneNumber,
            phoneSlide.confirmation?.namedTitle(""),
            phoneSlide.confirmation?.positive,
            phoneSlide.confirmation?.negative
        )
    }

    fun process(data: ICVerifyPhoneResponse) {
        val blockedConfirmation = data.blockedConfirmation
        if (blockedConfirmation != null) {
            view.showBlockedConfirmation(
                blockedConfirmation.namedTitle(""),
                blockedConfirmation.namedText(""),
                blockedConfirmation.positive
            )
        } else {
            view.proceedToVerification(selectedCode?.code, phoneSlide.back)
        }
    }
}
