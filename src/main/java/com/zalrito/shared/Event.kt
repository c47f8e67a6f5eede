/*
 * Wraps a value with a Status and an optional Error. The factories fix the pairing: LOADING
 * carries neither data nor error, SUCCESS carries only data, and ERROR carries an error plus
 * optional data.
 */
package com.zalrito.shared

data class Event<out T>(val status: Status, val data: T?, val error: Error?) {

    companion object {

        fun <T> loading(): Event<T> {
            return Event(
                status = Status.LOADING,
                data = null,
                error = null
            )
        }

        fun <T> success(data: T?): Event<T> {
            return Event(
                status = Status.SUCCESS,
                data = data,
                error = null
            )
        }

        fun <T> error(error: Error, data: T?): Event<T> {
            return Event(
                status = Status.ERROR,
                data = data,
                error = error
            )
        }
    }
}
