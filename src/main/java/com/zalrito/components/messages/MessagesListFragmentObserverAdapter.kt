package com.zalrito.components.messages

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapter to handle LiveData observation
internal class MessagesListFragmentObserverAdapter<T>(private val function: (T?) -> Unit) :
    Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hash matches equals: both depend only on the wrapped function, so adapters around one lambda
     * act as one observer.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
