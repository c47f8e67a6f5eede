/*
 * Queues navigation intents in a buffered channel and hands them to a listener only while its
 * lifecycle owner is at least started; intents sent while it is stopped wait in the buffer.
 */
package com.zalrito.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NavigationManager {

    private val _events = Channel<NavigationIntent>(Channel.BUFFERED)
    val events: Flow<NavigationIntent> = _events.receiveAsFlow()

    /**
     * Does not suspend, so it can be called from code outside a coroutine.
     */
    fun navigate(intent: NavigationIntent) {
        _events.trySend(intent)
    }

    fun observe(owner: LifecycleOwner, listener: NavigationListener) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { event ->
                    listener.onNavigate(event)
                }
            }
        }
    }
}
