/*
 * Navigation entry with optional title and icon, required action, mutable active flag.
 */
package com.zalrito.shared.pojo

data class ICDiscoveringNavigationItem(val title: String?, val icon: String?, val action: String, var active: Boolean?)
