/*
 * Holds the list of users for the who-is-up-for section.
 */
package com.zalrito.shared.pojo

data class ICHomeWhoIsUpForData(val users: List<HomeWhoIsUpForUser>)
