/*
 * Sends Firebase Analytics events for the app's registration and payment steps. Each EventType's
 * lowercase string becomes the event name and also fills both the item category and item name
 * parameters. The second overload adds a caller-supplied string under a "value" key.
 */
package com.zalrito.utils.fir

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventService {

    /**
     * The value string, not the constant's name, is what reaches Firebase, so renaming a constant
     * leaves logged event names unchanged.
     */
    enum class EventType(val value: String) {
        Registering("registering"),
        Registered("registered"),
        Approved("approved"),
        Paid("paid")
    }

    companion object {
        fun logNewEvent(type: EventType, context: Context) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, type.value)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, type.value)
            FirebaseAnalytics.getInstance(context).logEvent(type.value, bundle)
        }

        fun logNewEvent(type: EventType, value: String, context: Context) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, type.value)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, type.value)
            bundle.putString("value", value)
            FirebaseAnalytics.getInstance(context).logEvent(type.value, bundle)
        }
    }
}
