/*
 * Single callback that receives each navigation request for handling.
 */
package com.zalrito.navigation

interface NavigationListener {
    fun onNavigate(intent: NavigationIntent)
}
