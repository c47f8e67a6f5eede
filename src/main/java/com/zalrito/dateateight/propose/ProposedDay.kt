/*
 * One candidate date with its time text, marking state and optional name.
 */
package com.zalrito.dateateight.propose

import java.time.LocalDate

data class ProposedDay(
    val date: LocalDate,
    val time: String,
    val state: ProposedDayState = ProposedDayState.None,
    val name: String? = null,
)
