/*
 * Immutable snapshot of phone entry: numbers, the chosen dial code from the code list, and
 * validation and error flags.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.intro.ICPhoneCode2

/**
 * Defaults start valid and enabled but not yet validated, with no number or code.
 */
data class RegistrationPhoneState(
    val phoneConfirmed: String? = null,
    val phoneToVerify: String? = null,

    val selectedPhoneCode: ICPhoneCode2? = null,
    val phoneValidated: Boolean = false,
    val phoneValid: Boolean = true,
    val phoneButtonEnabled: Boolean = true,
    val phoneConfirmation: Boolean = false,
    val phoneError: Boolean = false,
    val codes: List<ICPhoneCode2> = emptyList(),
    val phoneErrorCode: Int = 0
)
