/*
 * Holds a user's id, name and photo as an immutable value.
 */
package com.zalrito.shared.pojo

data class HomeWidgetUser(val id: Int, val name: String, val photo: String)
