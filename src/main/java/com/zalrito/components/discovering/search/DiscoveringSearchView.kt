package com.zalrito.components.discovering.search

import com.zalrito.shared.pojo.ICDiscoveringWidget

//
// Discovering places interface
//
interface DiscoveringSearchView {
    // Populate city for the search
    fun populateCity(label: String?, id: String?)

    // Populate the widgets to the search view
    fun populateWidgets(widgets: List<ICDiscoveringWidget>)
}
