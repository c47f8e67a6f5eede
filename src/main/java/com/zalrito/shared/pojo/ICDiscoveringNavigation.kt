package com.zalrito.shared.pojo

/**
 * Holds a list of navigation items together with a type string.
 */
data class ICDiscoveringNavigation(val type : String, val list : List<ICDiscoveringNavigationItem>)
