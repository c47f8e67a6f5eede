/*
 * Queues toast events in a buffered channel and hands them to a lifecycle-bound listener; trySend
 * never suspends, so an event is lost when the buffer is full.
 */
package com.zalrito.toasts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ToastsManager {
    private val _events = Channel<ToastIntent>(Channel.BUFFERED)
    val events: Flow<ToastIntent> = _events.receiveAsFlow()

    fun showToast(toast: ToastIntent) {
        _events.trySend(toast)
    }

    fun hideToast() {
        _events.trySend(ToastIntent.Hide)
    }

    fun observe(owner: LifecycleOwner, listener: ToastsListener) {
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts later; events sent meanwhile wait in the
            // channel, and each reaches only one collector.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { listener.onToast(it) }
            }
        }
    }
}
