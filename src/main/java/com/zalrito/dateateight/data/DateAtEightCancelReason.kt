/*
 * Lists six fixed cancel reasons, the last being OTHER.
 */
package com.zalrito.dateateight.data

enum class DateAtEightCancelReason {
    CHANGE_OF_PLANS,
    NOT_INTERESTED,
    NOT_COMFORTABLE,
    DIFFERENT_ARRANGEMENT,
    DECIDED_NOT_TO_MEET,
    OTHER;
}
