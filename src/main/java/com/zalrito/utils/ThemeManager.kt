/*
 * Exposes the theme state of a ThemeContext obtained from Koin as a process-wide object and
 * recolors views from a list of named remote colors. The theme methods only forward to that
 * context, which Koin resolves lazily on first use, so a ThemeContext must be registered by then.
 * replaceViewColors has no effect until createColorsList supplies colors, because every name
 * lookup misses on the empty list.
 */
package com.zalrito.utils

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.zalrito.shared.utils.ICColor

import org.koin.java.KoinJavaComponent

object ThemeManager {

    /**
     * Resolved lazily on first access, not when the object is created.
     */
    private val themeContext: ThemeContext by KoinJavaComponent.inject(ThemeContext::class.java)

    /**
     * Replaced as a whole by createColorsList, never merged.
     */
    private var remoteColors: List<ICColor> = emptyList()

    fun initialize() {
        themeContext.initialize()
    }

    fun getCurrentTheme(): Int {
        return themeContext.currentTheme
    }

    fun setCurrentTheme(theme: Int) {
        // Listeners run synchronously, on the calling thread, before this returns.
        themeContext.currentTheme = theme
    }

    fun addThemeChangeListener(listener: ThemeChangeListener) {
        themeContext.addThemeChangeListener(listener)
    }

    fun getColorById(activity: Activity, attrId: Int): Int {
        return themeContext.getColorById(activity, attrId)
    }

    // Applies the remote color named attr to the view; optAttr names a background color for buttons and edit texts
    fun replaceViewColors(view: View, attr: String, optAttr: String = "", optionalCornerRadius: Float = 0.0f) {
        // If names repeat, the first match wins.
        val idx = remoteColors.indexOfFirst { it.name == attr }
        // With no color named attr, the view is left unchanged and optAttr is never looked up.
        if (idx != -1) {
            if (view is AppCompatImageView) {
                view.imageTintList =
                    ColorStateList.valueOf(Color.parseColor(remoteColors[idx].value))
            } else if (view is AppCompatTextView) {
                // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB, so #FF0000 gives
                // opaque red, and it throws IllegalArgumentException for a value it cannot parse.
                view.setTextColor(Color.parseColor(remoteColors[idx].value))
            } else if (view is AppCompatButton) {
                view.setTextColor(Color.parseColor(remoteColors[idx].value))
                if (optAttr != "") {
                    // With no color named optAttr the background is left as is. The new
                    // rectangle replaces any existing background.
                    val idx2 = remoteColors.indexOfFirst { it.name == optAttr }
                    if (idx2 != -1) {
                        val gd = GradientDrawable()
                        gd.shape = GradientDrawable.RECTANGLE
                        // The default of 0 gives square corners.
                        gd.cornerRadius = optionalCornerRadius
                        gd.setColor(Color.parseColor(remoteColors[idx2].value))
                        view.background = gd
                    }
                }
            } else if (view is AppCompatEditText) {
                view.setTextColor(Color.parseColor(remoteColors[idx].value))
                // The hint uses the same color as the text.
                view.setHintTextColor(Color.parseColor(remoteColors[idx].value))
                if (optAttr != "") {
                    val idx2 = remoteColors.indexOfFirst { it.name == optAttr }
                    if (idx2 != -1) {
                        val gd = GradientDrawable()
                        gd.shape = GradientDrawable.RECTANGLE
                        gd.cornerRadius = optionalCornerRadius
                        gd.setColor(Color.parseColor(remoteColors[idx2].value))
                        view.background = gd
                    }
                }
            } else {
                // Any other view gets the color as a solid background, which replaces its current
                // background.
                view.setBackgroundColor(Color.parseColor(remoteColors[idx].value))
            }
        }
    }

    /**
     * Views that were already recolored keep their colors until replaceViewColors runs on them
     * again.
     */
    fun createColorsList(colors: List<ICColor>) {
        remoteColors = colors
    }
}
