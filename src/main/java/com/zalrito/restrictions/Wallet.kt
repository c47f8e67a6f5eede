/*
 * Immutable value holding three integer balances, filled by RestrictionsMapper.
 */
package com.zalrito.restrictions

data class Wallet(val boosts: Int, val superlikes: Int, val dateCoins: Int)
