/*
 * Single-method callback, so a lambda can receive each ToastIntent that ToastsManager delivers.
 */
package com.zalrito.toasts

fun interface ToastsListener {
    fun onToast(toast: ToastIntent)
}
