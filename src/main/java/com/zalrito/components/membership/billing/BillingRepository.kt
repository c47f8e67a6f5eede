/*
 * Wraps the Google Play Billing client as a process-wide singleton. getInstance builds the
 * repository, creates the BillingClient and starts its connection. Callers then query subscription
 * or one-time product details, launch purchases, and load or consume owned purchases. Results come
 * back through the listener interfaces this class implements: product details are stored in
 * MembershipPlansManager and announced on EventBus, and purchases go through handlePurchase, which
 * acknowledges them and passes token, signature and JSON to the attached PurchaseResultListener or
 * to EventBus. startDataSourceConnections must run before any method that touches
 * playStoreBillingClient.
 */
package com.zalrito.components.membership.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.zalrito.adjust.AdjustEventService
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.membership.manager.ConsumableDetailsLoadedEvent
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.components.membership.manager.SkuDetailsLoadedEvent
import com.zalrito.shared.Result
import com.zalrito.shared.storage.ICSessionStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Passes itself as every billing callback, so purchase updates, connection setup, product details
 * and acknowledgements all arrive in the overrides below. The class is open and its client and
 * connect method are protected, so subclasses can reach them.
 */
open class BillingRepository(
    application: Application
) : BillingProvider(), PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener, KoinComponent {

    init {
        print("init called")
    }

    /**
     * Assigned only in startDataSourceConnections; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var playStoreBillingClient: BillingClient
    /**
     * When null, confirmed purchases are posted as ConfirmPurchaseSilentEvent and declined
     * purchases are not reported at all.
     */
    private var purchaseResultListener: PurchaseResultListener? = null
    private val app = application
    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val adjustEventService by inject<AdjustEventService>()
    private val analyzer by inject<AnalyzerTool>()

    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
    }

    /**
     * Pending purchases are enabled for one-time products only. The outcome of the connection
     * attempt arrives later in onBillingSetupFinished, not as a return value.
     */
    override fun startDataSourceConnections() {
        playStoreBillingClient = BillingClient.newBuilder(app.applicationContext).setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts().build()
            ).build()
        connectToPlayBillingService()
    }

    /**
     * Every id is requested as a SUBS product in one query, e.g. ["a", "b"] gives two Product
     * entries. The answer arrives asynchronously in onProductDetailsResponse, which stores it as
     * subscription details.
     */
    fun queryProductDetails(productIds: List<String>) {
        val productsList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        val paramsBuilder = QueryProductDetailsParams.newBuilder().setProductList(productsList)
        RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
            Log.d(TAG, "queryProductDetailsAsync for ${BillingClient.ProductType.SUBS}")
            playStoreBillingClient.queryProductDetailsAsync(paramsBuilder.build(), this)
        }
    }

    /**
     * Same request as queryProductDetails but with INAPP type, which onProductDetailsResponse uses
     * to route the batch to consumable storage.
     */
    fun queryConsumableDetails(productIds: List<String>) {
        val productsList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP).build()
        }
        val paramsBuilder = QueryProductDetailsParams.newBuilder().setProductList(productsList)
        RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
            Log.d(TAG, "queryProductDetailsAsync for ${BillingClient.ProductType.INAPP}")
            playStoreBillingClient.queryProductDetailsAsync(paramsBuilder.build(), this)
        }
    }

    fun purchase(product: ProductDetails, offerToken: String, activity: Activity) {
        val userId =
            ICSessionStorage.getInstance().session?.user?.id ?: "unknown"
        val planId = product.productId
        // Logged before the flow is launched, so it records every attempt whatever the outcome.
        analyzer.logEvent(
            AnalyzerEventNames.Approved.PurchasingSubscription,
            mapOf(
                "plan_id" to planId
            )
        )
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product)
        // A blank token is left off the builder, so an empty string means no offer is selected.
        if (offerToken.isNotBlank()) {
            productParams.setOfferToken(offerToken)
        }

        val flowParams = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .setObfuscatedAccountId(userId)
            .setObfuscatedProfileId(userId)
            .build()

        // Only the launch response is checked here; the purchase outcome itself is delivered later
        // to onPurchasesUpdated.
        RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
            val responseCode = playStoreBillingClient.launchBillingFlow(activity, flowParams)
                .responseCode
            if (responseCode == BillingResponseCode.OK) {
                RetryPolicies.resetConnectionRetryPolicyCounter()
            }
        }
    }

    /**
     * Queries owned INAPP purchases, takes one whose products include productId and consumes it by
     * token through the suspending consumePurchase extension. A non-OK query or no match yields
     * Result.Error; exceptions other than IllegalArgumentException propagate to the caller.
     */
    suspend fun consume(productId: String): Result<ConsumeResult> {
        val verifiedSkuPurchases: MutableSet<Purchase> = HashSet()
        return try {
            // Bridges the callback API into the coroutine; each branch resumes the continuation
            // exactly once.
            val purchase = suspendCoroutine<Purchase> { continuation ->
                val purchasesResult = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()

                playStoreBillingClient.queryPurchasesAsync(purchasesResult) { billingResult, purchasesList ->
                    if (billingResult.responseCode == 0) {
                        verifiedSkuPurchases.addAll(purchasesList)
                        // The purchases sit in a HashSet, so when several contain productId, which
                        // one is consumed depends on set iteration order.
                        verifiedSkuPurchases.find {
                            it.products.contains(productId)
                        }?.let {
                            continuation.resume(it)
                        } ?: continuation.resumeWithException(IllegalArgumentException("Purchase not found"))

                    } else {
                        continuation.resumeWithException(IllegalArgumentException("Purchase not found"))
                    }
                }
            }
            val consumeParam =
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // The returned ConsumeResult carries its own billingResult, which is not inspected
            // here; callers read the consume response code from it.
            val consumeResult = playStoreBillingClient.consumePurchase(consumeParam)
            return Result.Success(consumeResult)
        } catch (e: IllegalArgumentException) {
            Result.Error(e)
        }
    }

    /**
     * Passing null detaches the listener, after which confirmations go to EventBus instead.
     */
    fun attachListener(listener: PurchaseResultListener?) {
        purchaseResultListener = listener
    }

    /**
     * Does nothing at all, not even posting an event, when subscriptions are unsupported on the
     * device.
     */
    fun loadSubscriptions() {
        if (isSubscriptionSupported()) {
            RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
                val verifiedSkuPurchases: MutableSet<Purchase> = HashSet()
                playStoreBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { billingResult: BillingResult, purchases: List<Purchase> ->
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        RetryPolicies.resetConnectionRetryPolicyCounter()
                    }
                    // The list is used whatever the response code, so a failed query with an empty
                    // list also posts ConfirmNoPurchasesSilentEvent.
                    verifiedSkuPurchases.addAll(purchases)
                    if (verifiedSkuPurchases.isNotEmpty()) {
                        processSubscriptions(verifiedSkuPurchases)
                    } else {
                        EventBus.getDefault().post(ConfirmNoPurchasesSilentEvent())
                    }
                }
            }
        }
    }

    /**
     * The callback receives only the purchase set, not the response code, so an empty set can mean
     * either none owned or a failed query.
     */
    fun loadPurchasedConsumables(callback: (Set<Purchase>) -> Unit) {
        RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
            playStoreBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { billingResult: BillingResult, purchases: List<Purchase> ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    RetryPolicies.resetConnectionRetryPolicyCounter()
                }
                callback.invoke(purchases.toHashSet())
            }
        }
    }

    /**
     * Any code other than OK, including a feature-not-supported response, is logged and reported
     * as false.
     */
    private fun isSubscriptionSupported(): Boolean {
        val billingResult =
            playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> succeeded = true
            else -> Log.w(
                TAG, "isSubscriptionSupported() got an error response: " +
                        billingResult.responseCode
            )
        }
        return succeeded
    }

    /**
     * Returns true only when startConnection was actually called; a ready client is left
     * untouched.
     */
    protected fun connectToPlayBillingService(): Boolean {
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    private fun processPurchases(purchasesResult: Set<Purchase>) {
        purchasesResult.forEach {
            handlePurchase(it)
        }
    }

    private fun processSubscriptions(purchasesResult: MutableSet<Purchase>) {
        purchasesResult.forEach {
            handlePurchase(it)
        }
    }

    private fun handlePurchase(purchase: Purchase) {

        // Only PURCHASED counts; every other state, such as PENDING, goes to purchaseDeclined.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                // The acknowledgement is asynchronous and its result is only logged in
                // onAcknowledgePurchaseResponse; the purchase is confirmed below without waiting
                // for it.
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                playStoreBillingClient.acknowledgePurchase(
                    acknowledgePurchaseParams.build(), this
                )
                // Logged only for unacknowledged purchases, so purchases reloaded by
                // loadSubscriptions after acknowledgement are not logged again.
                adjustEventService.logPurchase(purchase)
            }
            // With no listener attached, the same three values are posted as
            // ConfirmPurchaseSilentEvent instead.
            purchaseResultListener?.purchaseConfirmed(
                purchase.purchaseToken,
                purchase.signature,
                purchase.originalJson
            ) ?: EventBus.getDefault().post(
                ConfirmPurchaseSilentEvent(
                    purchase.purchaseToken,
                    purchase.signature,
                    purchase.originalJson
                )
            )
        } else {
            purchaseResultListener?.purchaseDeclined()
        }
    }

    /**
     * An OK result with a null list does nothing. Codes other than the three named, such as a user
     * cancellation, fall to the else branch, and the listener is not told of any failure.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingResponseCode.OK -> purchases?.let { processPurchases(it.toSet()) }
            BillingResponseCode.ITEM_ALREADY_OWNED -> Log.e(TAG, "ITEM_ALREADY_OWNED")
            BillingResponseCode.DEVELOPER_ERROR -> Log.e(TAG, "Incorrect configuration")
            else -> Log.w(TAG, "Unknown response code: " + result.responseCode)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only OK resets the retry counter; other codes are only logged.
        when (val responseCode = billingResult.responseCode) {
            BillingResponseCode.OK -> {
                Log.d(TAG, "onBillingSetupFinished successfully")
                RetryPolicies.resetConnectionRetryPolicyCounter()
            }

            BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.d(TAG, "onBillingSetupFinished but billing is not available on this device")
            }

            else -> {
                Log.d(TAG, "onBillingSetupFinished with failure response code: $responseCode")
            }
        }
    }

    override fun onProductDetailsResponse(
        result: BillingResult, productDetailsResult: QueryProductDetailsResult
    ) {
        // Read before the response check so the failure log can list the returned ids too.
        val productDetailsList = productDetailsResult.productDetailsList
        if (result.responseCode == BillingResponseCode.OK) {
            RetryPolicies.resetConnectionRetryPolicyCounter()
            Log.d(
                TAG,
                "SkuDetails query responded with success, ids = ${productDetailsList.map { it.productId }.joinToString()}"
            )
            if (productDetailsList.isNotEmpty()) {
                // A new scope on the main dispatcher is created per response, so storing and
                // posting happen on the main thread; the scope is not kept or cancelled.
                CoroutineScope(Job() + Dispatchers.Main).launch {
                    // The whole batch is routed by its first item's type, which holds because each
                    // query asks for only one product type.
                    if (productDetailsList.first().productType == BillingClient.ProductType.INAPP) {
                        MembershipPlansManager.getInstance()
                            .storeConsumablesDetails(productDetailsList)
                        EventBus.getDefault().post(ConsumableDetailsLoadedEvent())
                    } else {
                        MembershipPlansManager.getInstance()
                            .storeSubscriptionsDetails(productDetailsList)
                        EventBus.getDefault().post(SkuDetailsLoadedEvent())
                    }
                }
            }
        } else {
            Log.w(
                TAG,
                "SkuDetails query failed with response: ${result.responseCode}, ids = ${
                    productDetailsList.map { it.productId }.joinToString()
                }"
            )
        }
    }

    /**
     * Only logged: handlePurchase has already confirmed the purchase, so a failed acknowledgement
     * does not reach the listener.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Log.w(
                TAG,
                "Unable to acknowledge purchase: ${billingResult.responseCode} - ${billingResult.debugMessage}"
            )
        } else {
            Log.i(TAG, "Purchase acknowledged: ${billingResult.responseCode}")
        }
    }

    companion object {
        private const val TAG = "BillingRepository"

        /**
         * Volatile makes a fully built instance visible to other threads once it is published.
         */
        @Volatile
        private var instance: BillingRepository? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * both creating a repository. The connection is started once, at creation; on later calls
         * the application argument is ignored.
         */
        fun getInstance(application: Application): BillingRepository =
            instance ?: synchronized(this) {
                instance ?: BillingRepository(application).also {
                    instance = it
                    instance?.startDataSourceConnections()
                }
            }
    }

}
