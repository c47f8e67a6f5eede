package com.zalrito.components.membership.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object RetryPolicies {

    private const val TAG = "RetryPolicies"

    /**
     * Maximum number of connection retry attempts.
     */
    private const val maxRetry = 5

    /**
     * Counter to keep track of the number of retry attempts (starting from 1).
     */
    private var retryCounter = AtomicInteger(1)
    private const val baseDelayMillis = 500
    private const val taskDelay = 2000L

    /**
     * Resets the retry counter for connection attempts.
     *
     * This function sets the retry counter back to 1,
     * allowing for a fresh sequence of connection retries. It is useful when the app reconnects
     * or when we want to reset the retry policy for any reason.
     *
     * ### Usage:
     * Call this function when you need to reset the connection retry counter, such as after
     * a successful connection or when resetting the retry logic.
     */
    fun resetConnectionRetryPolicyCounter() {
        retryCounter.set(1)
    }

    /**
     * Executes a retry policy for establishing a connection with exponential backoff.
     *
     * Each call runs the provided [block] (e.g., starting the connection) once after a delay,
     * as long as the total retries do not exceed the maximum allowed attempts (`maxRetry`).
     * The backoff delay increases exponentially, starting from an initial delay and doubling
     * with each retry.
     *
     * ### Parameters:
     * - `block`: A lambda function representing the action to retry, such as attempting to start
     *   a billing connection or reconnect.
     *
     */
    fun connectionRetryPolicy(block: () -> Unit) {
        Log.d(TAG, "connectionRetryPolicy")
        // Each call gets its own scope, so a later call does not cancel a retry still waiting.
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        scope.launch {
            // Every call uses up a count, including calls past the limit. Only
            // resetConnectionRetryPolicyCounter puts it back to 1.
            val retries = retryCounter.getAndIncrement()
            // Because counting starts at 1, at most four attempts run, using counts 1 to 4. The
            // fifth and later calls do nothing until a reset.
            if (retries < maxRetry) {
                // Exponential backoff
                val delayMillis = baseDelayMillis.toFloat() * 2f.pow(retries)
                // The delay is 500 ms times 2 to the count: 1000, 2000, 4000 and then 8000 ms.
                delay(delayMillis.toLong())
                block()
            }
        }
    }

    /**
     * Executes a task, first starting a connection if the Google Play Billing service is not ready.
     *
     * This function executes a given task within a coroutine. If the `BillingClient`
     * is not ready, it starts a billing connection and waits for a fixed delay before
     * running the task.
     *
     * ### Parameters:
     * - `billingClient`: The BillingClient instance used to check the service status.
     * - `listener`: A callback listener for handling billing client events.
     * - `task`: A lambda function representing the task to execute.
     *
     */
    fun taskExecutionRetryPolicy(
        billingClient: BillingClient,
        listener: BillingClientStateListener,
        task: () -> Unit
    ) {
        // The task runs on the main thread.
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        scope.launch {
            if (!billingClient.isReady) {
                Log.d(TAG, "taskExecutionRetryPolicy billing not ready")
                billingClient.startConnection(listener)
                // The task runs after a fixed 2000 ms whatever the connection result, and
                // readiness is not checked again.
                delay(taskDelay)
            }
            task()
        }
    }
}
