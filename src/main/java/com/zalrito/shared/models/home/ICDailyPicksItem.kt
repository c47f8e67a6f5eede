/*
 * One daily pick: a user and an interaction string, with helpers that sort the first four
 * lifestyle tags longest first and return two display strings.
 */
package com.zalrito.shared.models.home

import java.util.Locale

data class ICDailyPicksItem(
    val user: ICDailyPicksUser,
    val interaction: String
) {

    fun sortedLifestyles2(): List<String> {
        val lifestyles = user.lifestyleTags
        val sortedLifestyles = lifestyles
                .take(4)
                .sortedByDescending { it.title.length }
        val first = sortedLifestyles.getOrNull(0)?.title?.uppercase(Locale.ROOT) ?: ""
        // Index 0 and 3 give the longest and shortest of those four, upper-cased; with title
        // lengths 9, 7, 5, 3 this returns the 9 and 3 titles.
        val second = sortedLifestyles.getOrNull(3)?.title?.uppercase(Locale.ROOT) ?: ""
        return listOf(first, second)
    }

    fun sortedLifestyles3(): List<String> {
        val lifestyles = user.lifestyleTags
        val sortedLifestyles = lifestyles
                .take(4)
                .sortedByDescending { it.title.length }
        // The two middle titles, lower-cased; any missing slot becomes an empty string.
        val first = sortedLifestyles.getOrNull(1)?.title?.lowercase(Locale.ROOT) ?: ""
        val second = sortedLifestyles.getOrNull(2)?.title?.lowercase(Locale.ROOT) ?: ""
        return listOf(first, second)
    }
}
