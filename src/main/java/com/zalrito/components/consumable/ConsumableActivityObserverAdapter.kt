/*
 * Wraps a Kotlin lambda as an androidx Observer, forwarding each changed value to it and basing
 * equality and hashing on the wrapped lambda.
 */
package com.zalrito.components.consumable

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a [Function1] to an [Observer].
 *
 * @param function The function to adapt.
 */
internal class ConsumableActivityObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter around the same lambda counts as equal, so two
     * separately built adapters match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }

        return false
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
