package com.zalrito.shared.models.profile.widget

/**
 * An entry of the profile tab's top menu: its title and the deep link it opens.
 */
data class ICProfileMenu(
    val title: String?,
    val action: String?
)
