/*
 * Callbacks DeeplinksActionsReceiver invokes on its Context, one for each broadcast action it
 * handles.
 */
package com.zalrito.deeplinking

interface DeeplinksActionsReceiverListener {
    
    fun openFilters()
    
    fun networkInvite()

    fun network(id: String)

    fun deeplink(path: String)

    fun manageSubscriptions()

    fun completeSubscription()

    fun completeConsumable()

}
