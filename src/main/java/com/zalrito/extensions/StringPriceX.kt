/*
 * Fills price placeholders in a template string from a product's price, offer price, currency and
 * billing period, and returns the result as a Spannable. Every amount goes through the
 * default-locale currency formatter, then cleanZeros, then replacingCurrencySymbol. Weekly,
 * monthly and discount values are derived from the billing-period code before the tokens are
 * replaced.
 */
package com.zalrito.extensions

import android.text.Spannable
import android.text.SpannableString
import com.zalrito.helper.CurrencyHelper
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun String.processed(
    price: Double,
    offerPrice: Double,
    currencyCode: String,
    duration: Int,
    period: String,
    billingPeriod: String,
    highestMonthlyPrice: Double
): Spannable {
    val offerExists = offerPrice > 0.0
    val fullDurationLabel = "$duration $period"

    val priceFormatter = NumberFormat.getCurrencyInstance()
    // A blank code keeps the locale's default currency. A code that Currency does not recognise
    // makes getInstance throw.
    if (currencyCode.isNotBlank()) {
        priceFormatter.currency = Currency.getInstance(currencyCode)
    }

    // When an offer exists, the full price is wrapped in literal <s> tags; this function sets no
    // spans on them.
    val fullFormattedPrice = if (offerExists) {
        "<s>${priceFormatter.format(price).cleanZeros().replacingCurrencySymbol(currencyCode)}</s>"
    } else {
        priceFormatter.format(price).cleanZeros().replacingCurrencySymbol(currencyCode)
    }

    val offerFormattedPrice = priceFormatter.format(offerPrice).cleanZeros().replacingCurrencySymbol(currencyCode)

    // Unknown billing codes fall back to the duration, so duration 2 gives 8 weeks and 2 months. A
    // year counts as 48 weeks here.
    val weeksCount = when (billingPeriod) {
        "P1W" -> 1.0
        "P1M" -> 4.0
        "P3M" -> 12.0
        "P6M" -> 24.0
        "P1Y" -> 48.0
        else -> 4.0 * duration
    }

    val monthsCount = when (billingPeriod) {
        "P1W" -> 1.0/4
        "P1M" -> 1.0
        "P3M" -> 3.0
        "P6M" -> 6.0
        "P1Y" -> 12.0
        else -> 1.0 * duration
    }

    // Example: 9.99 on P1M gives 9.99 / 4 = 2.4975 per week, which the formatter then rounds.
    val weeklyPriceRaw = price / weeksCount
    val formattedWeeklyPrice = priceFormatter.format(weeklyPriceRaw)
        .cleanZeros()
        .replacingCurrencySymbol(currencyCode)

    val monthlyPriceRaw = price / monthsCount
    val formattedMonthlyPrice = if (monthlyPriceRaw % 1.0 == 0.0) {
        priceFormatter.format(monthlyPriceRaw)
            .cleanZeros()
            .replacingCurrencySymbol(currencyCode)
    } else {
        priceFormatter.format(monthlyPriceRaw)
            .cleanZeros()
            .replacingCurrencySymbol(currencyCode)
    }

    // An offer of 4.99 against a price of 9.99 gives 100 - 49.95 = 50.05, shown as "50%". Without
    // an offer, a monthly 10 against a highest monthly 12.5 gives "20%". With neither, the token
    // becomes empty.
    val calculatedDiscountPercentage = when {
        offerExists -> {
            (100 - 100 * offerPrice / price).let {
                "${String.format(Locale.getDefault(), "%.0f", it).cleanZeros()}%"
            }
        }

        highestMonthlyPrice > 0.0 -> {
            (100 - monthlyPriceRaw * 100 / highestMonthlyPrice).let {
                "${String.format(Locale.getDefault(), "%.0f", it).cleanZeros()}%"
            }
        }

        else -> {
            ""
        }
    }

    return this.replace("%full_price%", fullFormattedPrice)
        .replace("%full-price%", fullFormattedPrice)
        .replace("%offer-price%", offerFormattedPrice)
        .replace("%duration%", fullDurationLabel)
        .replace("%monthly%", formattedMonthlyPrice)
        .replace("%monthly-price%", formattedMonthlyPrice)
        .replace("%weekly-price%", formattedWeeklyPrice)
        .replace("%discount%", calculatedDiscountPercentage)
        .let {
            SpannableString(it)
        }
}

/**
 * Strips only a trailing ".00" or ",00", so "$10.00" becomes "$10", while a format with the symbol
 * after the digits keeps its zeros.
 */
fun String.cleanZeros(): String {
    if (this.endsWith(".00")) {
        return this.removeSuffix(".00")
    }
    if (this.endsWith(",00")) {
        return this.removeSuffix(",00")
    }
    return this
}


/**
 * Swaps the locale's symbol for the code with the entry in CurrencyHelper.currencySymbols, and
 * leaves the text unchanged when there is no entry.
 */
fun String.replacingCurrencySymbol(code: String): String {
    if (code.isBlank()) return this
    val systemSymbol = Currency.getInstance(code).symbol
    val replacement = CurrencyHelper.currencySymbols[code] ?: systemSymbol
    return this.replace(systemSymbol, replacement)
}

/** The same, called with the price as an argument (replacingCurrencySymbol(price, code)). */
@JvmName("replacingCurrencySymbolIn")
fun replacingCurrencySymbol(price: String, code: String): String = price.replacingCurrencySymbol(code)
