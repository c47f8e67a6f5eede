/*
 * Adapts a Kotlin function into a LiveData Observer whose equality follows the wrapped function,
 * so wrappers of the same lambda count as equal observers.
 */
package com.zalrito.components.fullprofile

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FullProfileObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * The hash is taken from the same delegate as equals, which keeps the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
