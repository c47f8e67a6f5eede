/*
 * Turns broadcast intents into calls on DeeplinksActionsReceiverListener, which the Context given
 * to onReceive must implement. The intent's action is compared against the companion constants in
 * order, and the first match picks the listener method. Two actions also read a string extra and
 * pass it on. If the context isn't a listener, or the action matches no constant, the broadcast is
 * ignored.
 */
package com.zalrito.deeplinking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DeeplinksActionsReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action fails every comparison, so nothing is called.
        if (intent?.action == ACTION_NETWORK_INVITE) {
            (context as? DeeplinksActionsReceiverListener)
                ?.networkInvite()
        } else if (intent?.action == ACTION_SEARCH) {
            (context as? DeeplinksActionsReceiverListener)
                ?.openFilters()
        } else if (intent?.action == ACTION_NETWORK) {
            // If the network-id extra is missing, no listener call is made; the same holds for the
            // path extra below.
            intent.getStringExtra(ARG_NETWORK_ID)
                ?.let { (context as? DeeplinksActionsReceiverListener)?.network(it) }
        } else if (intent?.action == ACTION_SUBSCRIPTIONS_MANAGE) {
            (context as? DeeplinksActionsReceiverListener)
                ?.manageSubscriptions()
        } else if (intent?.action == ACTION_SUBSCRIPTIONS_COMPLETE) {
            (context as? DeeplinksActionsReceiverListener)
                ?.completeSubscription()
        } else if (intent?.action == ACTION_CONSUMABLE_COMPLETE) {
            (context as? DeeplinksActionsReceiverListener)
                ?.completeConsumable()
        } else if (intent?.action == ACTION_DEEPLINK) {
            intent.getStringExtra(ARG_PATH)
                ?.let { (context as? DeeplinksActionsReceiverListener)?.deeplink(it) }
        }
    }

    /**
     * Action strings matched in onReceive and the extra keys read from matching intents.
     */
    companion object {
        /**
         * Network Invite Deeplinking
         */

        const val ACTION_NETWORK_INVITE: String = "com.zalrito.action.network-invite"

        const val ACTION_SEARCH: String = "com.zalrito.action.search"

        const val ACTION_NETWORK: String = "com.zalrito.action.network"
        const val ARG_NETWORK_ID: String = "network-id"

        const val ACTION_DEEPLINK: String = "com.zalrito.action.deeplink"
        const val ARG_PATH: String = "path"

        const val ACTION_SUBSCRIPTIONS_MANAGE: String = "com.zalrito.action.subscriptions.manage"

        const val ACTION_SUBSCRIPTIONS_COMPLETE: String = "com.zalrito.action.subscriptions.complete"

        const val ACTION_CONSUMABLE_COMPLETE: String = "com.zalrito.action.consumable.complete"
    }
}
