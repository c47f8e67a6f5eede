package com.zalrito.shared.pojo

/**
 * The url (a deep link or web page) that continues an alternative-billing purchase.
 */
data class ICAlternatePurchaseData(val url: String)
