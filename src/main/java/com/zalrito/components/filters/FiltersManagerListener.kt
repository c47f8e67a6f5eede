/*
 * Callback contract for a listener that rechecks filters through its single checkFilters method.
 */
package com.zalrito.components.filters

interface FiltersManagerListener {
    fun checkFilters()
}
