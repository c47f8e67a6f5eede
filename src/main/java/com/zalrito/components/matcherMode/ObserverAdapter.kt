/*
 * Wraps a plain lambda as a LiveData Observer that forwards each value to it.
 */
package com.zalrito.components.matcherMode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter is compared by delegate, so two adapters
        // over one lambda count as the same observer; hashCode uses the delegate to stay
        // consistent with this.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(it: Any?) {
        function(it)
    }
}
