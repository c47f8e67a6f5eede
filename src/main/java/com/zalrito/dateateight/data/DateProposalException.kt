/*
 * Turns a list of server error codes into a typed date-proposal failure, and each code string also
 * serves as the exception message.
 */
package com.zalrito.dateateight.data

sealed class DateProposalException(val code: String) : Exception(code) {
    companion object {
        private const val INSUFFICIENT_DATE_COINS = "INSUFFICIENT_DATE_COINS"
        private const val DATE_PARTNER_UNAVAILABLE = "DATE_PARTNER_UNAVAILABLE"

        /**
         * The coin check comes first, so a list holding both codes gives InsufficientDateCoins. An
         * empty list or unrecognised codes give null.
         */
        fun from(codes: List<String>): DateProposalException? {
            return when {
                codes.contains(INSUFFICIENT_DATE_COINS) -> InsufficientDateCoins()
                codes.contains(DATE_PARTNER_UNAVAILABLE) -> PartnerUnavailable()
                else -> null
            }
        }
    }

    class InsufficientDateCoins : DateProposalException(INSUFFICIENT_DATE_COINS)

    class PartnerUnavailable : DateProposalException(DATE_PARTNER_UNAVAILABLE)
}
