/*
 * Lets an object report whether it shows a tab bar.
 */
package com.zalrito.shared

interface TabbarContaining {
    fun hasTabbar(): Boolean
}
