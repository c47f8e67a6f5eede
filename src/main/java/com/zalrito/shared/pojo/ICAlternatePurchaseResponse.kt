/*
 * Wraps the alternate purchase payload under a single non-null data field.
 */
package com.zalrito.shared.pojo

data class ICAlternatePurchaseResponse(val data: ICAlternatePurchaseData)
