package com.zalrito.shared.utils

/**
 * A remote theme colour: the attribute name it replaces and its value as a colour string
 * ("#RRGGBB").
 */
data class ICColor(val name: String, val value: String)
