/*
 * Sealed outcome of an operation: Success holds data, while Error holds an exception and optional
 * extra data.
 */
package com.zalrito.shared

sealed class Result<out R> {

    override fun toString(): String {
        // No else branch is needed because Success and Error are the only subclasses.
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    /**
     * Represents a successful result.
     */
    data class Success<out T>(val data: T) : Result<T>()

    /**
     * Represents an erroneous result.
     */
    data class Error(val exception: Exception, val data: Any? = null) : Result<Nothing>()
}
