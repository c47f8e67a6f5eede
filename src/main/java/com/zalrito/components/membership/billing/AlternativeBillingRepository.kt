/*
 * Builds a singleton billing repository whose Play Billing client has user choice billing turned
 * on. getInstance creates the instance once, stores the caller's callback, then builds the client
 * and connects. When the user picks the alternative billing path, the listener passes the external
 * transaction token to that callback.
 */
package com.zalrito.components.membership.billing

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.UserChoiceBillingListener

// Billing repository with user choice billing enabled; the external transaction token
// of the user's choice is passed to the callback given to getInstance.
class AlternativeBillingRepository(private val app: Application) : BillingRepository(app) {

    companion object {
        private const val TAG = "BillingRepository"

        @Volatile
        private var instance: AlternativeBillingRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, so
         * only the first call's callback and connection start take effect.
         */
        fun getInstance(application: Application, callback:(String)->Unit): AlternativeBillingRepository {
            return instance ?: synchronized(this) {
                instance ?: AlternativeBillingRepository(application).also {
                    instance = it
                    instance?.callback = callback
                    instance?.startDataSourceConnections()
                }
            }
        }
    }

    private var callback: (String)-> Unit = { }

    var pr: ProductDetails?=null

    val userChoiceBillingListener = UserChoiceBillingListener { user ->
        callback(user.externalTransactionToken)
    }

    override fun startDataSourceConnections() {
        // Purchase updates reach this repository through setListener(this), and user choice
        // selections reach userChoiceBillingListener.
        playStoreBillingClient = BillingClient.newBuilder(app.applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableUserChoiceBilling(userChoiceBillingListener)
            .build()
        connectToPlayBillingService()
    }
}
