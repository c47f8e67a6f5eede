/*
 * Closed set of toast events: a hide command plus four errors, some carrying text, a code or a
 * user name.
 */
package com.zalrito.toasts

sealed interface ToastIntent {
    data object Hide : ToastIntent

    data class GenericTextError(val text: String) : ToastIntent

    data object GenericServerError : ToastIntent

    data class DateAtEightError(val code: String) : ToastIntent

    data class DateAtEightUnfinishedProposal(val userName: String) : ToastIntent
}
