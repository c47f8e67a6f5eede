package com.zalrito.helper

/**
 * Currency symbols shown in prices, by ISO 4217 code, where the platform's own symbol for the
 * device locale would be a code or an ambiguous sign. Codes not listed keep the platform symbol.
 */
object CurrencyHelper {
    val currencySymbols: Map<String, String> = mapOf(
        "EUR" to "€",
        "USD" to "$",
        "GBP" to "£",
        "PLN" to "zł",
        "CZK" to "Kč",
        "HUF" to "Ft",
        "RON" to "lei",
        "SEK" to "kr",
        "NOK" to "kr",
        "DKK" to "kr",
        "CHF" to "CHF",
        "TRY" to "₺",
        "UAH" to "₴",
    )
}
