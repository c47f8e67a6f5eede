/*
 * Contract for setup screens: toolbar visibility and per-screen progress share.
 */
package com.zalrito.components.usersetup.items

interface SetupSliderFragment {
    fun hasToolbar() : Boolean
    fun setProgressPerScreen(value: Int)
}
