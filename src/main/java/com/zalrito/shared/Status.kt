/*
 * The three states an Event can hold, set by its factories.
 */
package com.zalrito.shared

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
