/*
 * Lists the named stages of the proposal flow as enum constants.
 */
package com.zalrito.dateateight.propose

enum class ProposeStep { ItIsADate, Confirmation, Availability, Place, Result }
