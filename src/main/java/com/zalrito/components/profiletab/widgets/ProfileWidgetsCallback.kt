/*
 * Declares the callbacks that ProfileWidgetsAdapter takes for saved text fields and for saved or
 * cleared interests.
 */
package com.zalrito.components.profiletab.widgets

interface ProfileWidgetsCallback {
    fun textSaved(action: String, name: String, dataName: String, value: String)

    fun interestSaved(name: String, value: String)

    fun interestCleared(name: String)
}
