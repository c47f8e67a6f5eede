/*
 * Holds the selected theme style id and a list of listeners. Every assignment to the id calls all
 * listeners synchronously, even when the value has not changed.
 */
package com.zalrito.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue

import com.zalrito.R

class ThemeContext(private val context: Context) {
    private val themeListeners = mutableListOf<ThemeChangeListener>()

    var currentTheme: Int = R.style.AppTheme
        set(newTheme) {
            field = newTheme
            notifyThemeChanged()
        }

    fun initialize() {
        // Applies the theme to the stored context only; later changes to currentTheme are not
        // applied here again.
        context.setTheme(currentTheme)
    }

    fun getColorById(activity: Activity, attrId: Int): Int {
        val typedValue = TypedValue()
        activity.theme.resolveAttribute(attrId, typedValue, true)
        // Because resolveRefs is true, references are followed, and data holds the final color
        // value.
        return typedValue.data
    }

    fun addThemeChangeListener(listener: ThemeChangeListener) {
        themeListeners.add(listener)
    }

    private fun notifyThemeChanged() {
        themeListeners.forEach { it.onThemeChanged() }
    }
}
