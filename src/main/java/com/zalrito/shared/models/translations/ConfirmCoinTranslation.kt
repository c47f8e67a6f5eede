/*
 * Holds coin-confirmation text parsed from JSON by Gson.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * An annotated property can be renamed without breaking parsing, because its JSON key comes from
 * SerializedName.
 */
data class ConfirmCoinTranslation(
	val title: String,
	val description: String,
	@SerializedName("coin_amount_label") val coinAmount: String,
	@SerializedName("coin_returned_note") val coinReturnNote: String,
	@SerializedName("balance_label") val balance: String,
	@SerializedName("lock_button") val button: String
)
