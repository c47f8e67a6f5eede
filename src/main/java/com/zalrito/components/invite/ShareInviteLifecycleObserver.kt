/*
 * Launches a system share chooser for an invite and reports back on two channels. The chooser
 * activity's result goes to deliverResult through a launcher registered with the registry. A pick
 * of a share target is reported through a broadcast receiver that is registered for each share.
 * The chooser carries a pending broadcast that fires when a target is chosen; the receiver catches
 * it, unregisters itself and calls broadcastIntentResult with true. registeredContext records
 * where the receiver is registered, so a new share or onDestroy can unregister it.
 */
package com.zalrito.components.invite

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ShareInviteLifecycleObserver(
    registry: ActivityResultRegistry,
    private val deliverResult: (ActivityResult) -> Unit,
    private val broadcastIntentResult: (result: Boolean) -> Unit
) :
    DefaultLifecycleObserver {


    private val shareAction = "com.zalrito.android.share.SHARE_ACTION"
    /**
     * Non-null only while broadcastReceiver is registered; every unregister path in this class
     * clears it.
     */
    private var registeredContext: Context? = null
    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Unregisters on first delivery, so each registration reports at most once. If no
            // target is picked, it stays registered until the next share or destroy.
            context.unregisterReceiver(this)
            registeredContext = null
            broadcastIntentResult.invoke(true)
        }
    }

    private val getContent: ActivityResultLauncher<Intent>


    init {
        getContent = registry.register(
            "share invite",
            ActivityResultContracts.StartActivityForResult()
        ) { deliverResult.invoke(it) }
    }


    fun shareInviteCode(context: Context, title: String, message: String, invite: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The invite argument is sent as the subject, and the message as the shared text.
        intent.putExtra(Intent.EXTRA_SUBJECT, invite)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        val newIntent = Intent(shareAction)

        // Broadcast sent once the user picks a share target in the chooser
        val sender = PendingIntent.getBroadcast(
            context,
            0,
            newIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val chooser = Intent.createChooser(intent, title, sender.intentSender)
        // A receiver left from an earlier share that got no pick is still registered, so it is
        // removed first to keep a single registration.
        registeredContext?.unregisterReceiver(broadcastReceiver)
        registeredContext = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The export flag exists only from API 33, so older versions register without it.
            context.registerReceiver(broadcastReceiver, IntentFilter(shareAction), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(broadcastReceiver, IntentFilter(shareAction))
        }
        registeredContext = context

        // The chooser's activity result reaches deliverResult through the launcher registered in
        // init.
        getContent.launch(chooser)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        registeredContext?.unregisterReceiver(broadcastReceiver)
        registeredContext = null
    }


}
