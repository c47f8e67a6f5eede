/*
 * Lists four consumable kinds: Boost, Superlike, Undo and DateCoin.
 */
package com.zalrito.shared.models.consumable

enum class ConsumableType { Boost, Superlike, Undo, DateCoin }
