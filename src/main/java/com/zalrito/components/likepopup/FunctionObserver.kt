/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each emitted value to it.
 */
package com.zalrito.components.likepopup

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Two such observers are equal, and hash alike, when they wrap the same function, so an
     * equals-based lookup finds one built from the same lambda.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == (other.functionDelegate)
        } else false
    }

    override fun hashCode() = functionDelegate.hashCode()
}
