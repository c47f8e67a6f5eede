/*
 * Callback with no arguments that ThemeContext calls each time its currentTheme is assigned.
 */
package com.zalrito.utils

interface ThemeChangeListener {
    fun onThemeChanged()
}
