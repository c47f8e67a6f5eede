/*
 * Lets callers read the plan list and current selection, and select a plan, without knowing the
 * adapter.
 */
package com.zalrito.components.consumable

import com.zalrito.shared.models.consumable.ICConsumableBundle

interface ConsumablePlansGenericAdapter {
    fun selected(): ICConsumableBundle?
    fun plans(): List<ICConsumableBundle>
    fun select(plan: ICConsumableBundle)
}
