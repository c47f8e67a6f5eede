/*
 * Callbacks the favorites view model uses to show the screen title and placeholder.
 */
package com.zalrito.components.favorites

import com.zalrito.shared.pojo.ICScreen

interface FavoritesView {
    fun populateTitle(title: String)

    fun populatePlaceholder(screen: ICScreen?)
}
