/*
 * Reads prices, currency codes, billing periods and offer tokens from Play Billing product
 * details, and formats per-item prices for consumable bundles. Subscription helpers walk from an
 * offer to its pricing phases and take one phase, falling back to 0.0, an empty string or null
 * when a step is missing. The offerId overloads all choose their offer with the same basePlanId
 * test, so they read the same offer. Per-item formatting builds on consumablePricePerItem.
 */
package com.zalrito.extensions

import com.android.billingclient.api.ProductDetails
import com.zalrito.extensions.activity.isShortCurrencyCode
import com.zalrito.helper.CurrencyHelper
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun ProductDetails.PricingPhase.priceValue(): Double {
    // Micros are millionths of the currency unit, so 1,990,000 becomes 1.99.
    return priceAmountMicros / 1_000_000.0
}

fun ProductDetails.firstPriceValue(): Double {
    return subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.firstOrNull()
        ?.priceValue() ?: 0.0
}

fun ProductDetails.firstCurrencyCode(): String {
    return subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.firstOrNull()
        ?.priceCurrencyCode ?: ""
}

fun ProductDetails.firstBillingPeriod(): String {
    return subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.firstOrNull()
        ?.billingPeriod ?: ""
}

// With a non-blank offerId, the first offer whose base plan differs from it is used.
fun ProductDetails.firstPriceValue(offerId: String? = null): Double {
    val offer = if (!offerId.isNullOrBlank())
        subscriptionOfferDetails?.find { it.basePlanId != offerId }
    else
        subscriptionOfferDetails?.firstOrNull()

    return offer
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()
        ?.priceValue()
        ?: 0.0
}

fun ProductDetails.firstCurrencyCode(offerId: String? = null): String {
    val offer = if (!offerId.isNullOrBlank())
        subscriptionOfferDetails?.find { it.basePlanId != offerId }
    else
        subscriptionOfferDetails?.firstOrNull()

    return offer
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()
        ?.priceCurrencyCode
        ?: ""
}

fun ProductDetails.firstBillingPeriod(offerId: String? = null): String {
    val offer = if (!offerId.isNullOrBlank())
        subscriptionOfferDetails?.find { it.basePlanId != offerId }
    else
        subscriptionOfferDetails?.firstOrNull()

    return offer
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()
        ?.billingPeriod
        ?: ""
}

/**
 * Reads the last phase of the last offer, unlike the first-phase helpers above.
 */
fun ProductDetails.lastPriceValue(): Double {
    return subscriptionOfferDetails?.lastOrNull()
        ?.pricingPhases?.pricingPhaseList?.lastOrNull()
        ?.priceValue() ?: 0.0
}

fun ProductDetails.firstOfferToken(): String? {
    return subscriptionOfferDetails?.firstOrNull()?.offerToken
}

/**
 * A null argument equals no basePlanId, so the first offer's token comes back; otherwise it is the
 * first offer on a different base plan.
 */
fun ProductDetails.firstOfferToken(otherThenOfferId: String?): String? {
    return subscriptionOfferDetails?.find { it.basePlanId != otherThenOfferId }?.offerToken
}

fun ProductDetails.freeTrialOffer(): ProductDetails.SubscriptionOfferDetails? =
    subscriptionOfferDetails?.firstOrNull { offer ->
        offer.pricingPhases.pricingPhaseList.let {
            // An offer counts as a free trial when any of its phases costs zero micros.
            it.isNotEmpty() && it.any { phase -> phase.priceAmountMicros == 0L }
        }
    }

fun ProductDetails.consumablePricePerItem(bundleQuantity: Int): Double {
    val oneTimeOffer = this.oneTimePurchaseOfferDetails

    // Without a one-time offer, the bundle price is 0.0.
    val bundlePrice = (oneTimeOffer?.priceAmountMicros ?: 0L) / 1_000_000.0

    return bundlePrice / bundleQuantity
}

fun ProductDetails.consumablePricePerItemFormatted(
    bundleQuantity: Int,
    allowShortening: Boolean = true
): String {
    val oneTimeOffer = this.oneTimePurchaseOfferDetails
    val currencyCode = oneTimeOffer?.priceCurrencyCode ?: "?"

    val formatter = NumberFormat.getCurrencyInstance().apply {
        if (currencyCode.isNotBlank()) {
            currency = Currency.getInstance(currencyCode)
        }
    }

    val valuePerItem = this.consumablePricePerItem(bundleQuantity)
    val symbol = CurrencyHelper.currencySymbols[currencyCode] ?: currencyCode

    formatter.minimumFractionDigits = 0
    // Under 99 with a short symbol, or with shortening turned off, the amount keeps no minimum
    // decimals and goes through cleanZeros. Otherwise it is capped at two decimals.
    return if ((valuePerItem < 99.0 && symbol.isShortCurrencyCode()) || !allowShortening) {
        val raw = formatter.format(valuePerItem)
        val cleaned = raw.cleanZeros()
        cleaned.replacingCurrencySymbol(currencyCode)
    } else {
        formatter.maximumFractionDigits = 2
        val raw = formatter.format(valuePerItem)
        raw.replacingCurrencySymbol(currencyCode)
    }
}

fun ProductDetails.priceRatioComparedTo(
    bundleItemQuantity: Int,
    bundleItemPrice: Double
): String {
    // A missing one-time offer counts as 1 micro.
    val baseAmountMicros = oneTimePurchaseOfferDetails?.priceAmountMicros ?: 1L
    val basePricePerItem = (baseAmountMicros / 1_000_000.0) / bundleItemQuantity
    val currentPricePerItem = bundleItemPrice
    // For example, a base price of 10.00 for 5 items is 2.00 each, so a bundle item price of 1.50
    // gives 100 - 75 = 25.
    val discountPercent = 100 - (currentPricePerItem / basePricePerItem) * 100
    // toInt truncates toward zero, so 24.9 prints as 24, and a dearer bundle item price gives a
    // negative number.
    return String.format(Locale.getDefault(), "%d", discountPercent.toInt())
}
