/*
 * Marking states for a day; selectedDays counts only Available and NotAvailable.
 */
package com.zalrito.dateateight.propose

enum class ProposedDayState { None, Available, NotAvailable, Blocked }
