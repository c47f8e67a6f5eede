/*
 * Receives city options, with their selection flags already set, for display.
 */
package com.zalrito.components.citylist

import com.zalrito.shared.pojo.ICFilterOption

interface CitiesView {
    fun populate(cities: List<ICFilterOption>, title: String?, label: String?)
}
