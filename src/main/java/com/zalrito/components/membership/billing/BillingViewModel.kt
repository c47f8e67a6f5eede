/*
 * Runs in-app purchases for the view: it queries product details through BillingRepository, starts
 * either the standard or the alternative billing flow, submits purchase receipts to the backend
 * and consumes consumables once their receipts are accepted. purchase() records the product, offer
 * token and trigger, and submit() later reads them to work out the price it sends. submit() also
 * keeps the token, signature and json, so resubmit() only does something after a submit() has run.
 * Results reach observers as Event values in LiveData: loading first, then success or error.
 * onCleared() detaches the repository listener, closes its connections and cancels every coroutine
 * launched here.
 */
package com.zalrito.components.membership.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.zalrito.components.billing.data.repositories.ReceiptRemoteDataSource
import com.zalrito.components.billing.domain.usecases.SubmitAlternativeReceiptUseCase
import com.zalrito.components.billing.domain.usecases.SubmitReceiptUseCase
import com.zalrito.components.billing.domain.usecases.UseConsumableUseCase
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICAlternatePurchaseResponse
import com.zalrito.shared.pojo.ICPurchaseResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BillingViewModel(app: Application) : AndroidViewModel(app), KoinComponent {

    private val useConsumableUseCase by inject<UseConsumableUseCase>()
    private val backendRepository by inject<DataRepository>()
    internal val submitReceiptUseCase by inject<SubmitReceiptUseCase>()
    internal val submitAlternativeReceiptUseCase by inject<SubmitAlternativeReceiptUseCase>()

    /**
     * True only while an alternative-billing receipt is being submitted by alternativeListener.
     */
    val alternateLoading = MutableLiveData<Boolean>(false)

    // TODO: replace with the one passed by the View
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * AlternativeBillingRepository calls this with an offer token. It reads purchasingTrigger and
     * alternativeRepository.pr, both set by purchase() before the alternative flow starts, and
     * sends "unknown" when either is missing. The repository is read only when the lambda runs, so
     * it can be declared below.
     */
    private val alternativeListener: (String) -> Unit = { offerToken: String ->
        alternateLoading.postValue(true)
        viewModelScope.launch {
            // A productType of "subs" is submitted as Subscription, and any other type, including
            // a null pr, is submitted as Consumable.
            val result = submitAlternativeReceiptUseCase(
                purchasingTrigger ?: "unknown",
                alternativeRepository.pr?.productId ?: "unknown",
                offerToken,
                if (alternativeRepository.pr?.productType == "subs") ReceiptRemoteDataSource.Type.Subscription else ReceiptRemoteDataSource.Type.Consumable
            )
            // On success the URL in the response is handed to DeepLink; an error changes nothing
            // but the loading flag.
            if (result is Result.Success<ICAlternatePurchaseResponse>) {
                val url = result.data.data.url
                DeepLink.handleDeepLink(url)

            } else if (result is Result.Error) {
                // TODO: affect UI
            }
            // Reached after either branch, so the loading flag is cleared whatever the outcome.
            alternateLoading.postValue(false)
        }
    }

    /**
     * Both repositories come from getInstance with the application, and the alternative one
     * receives the listener above.
     */
    private val repository = BillingRepository.getInstance(app)
    internal val alternativeRepository = AlternativeBillingRepository.getInstance(app, alternativeListener)

    private val _purchaseResult = MutableLiveData<Event<ICPurchaseResponse>>()
    val purchaseResult: MutableLiveData<Event<ICPurchaseResponse>> = _purchaseResult

    private val _consumeResult = MutableLiveData<Event<ConsumeResult>>()
    val consumeResult: MutableLiveData<Event<ConsumeResult>> = _consumeResult

    /**
     * Set by purchase(); submit() derives the price from the product details and offer token, and
     * alternativeListener reads the trigger.
     */
    private var purchasingTrigger: String? = null
    private var purchasingProductDetails: ProductDetails? = null
    private var purchasingOfferToken: String? = null

    /**
     * Copied in submit() so that resubmit() can send the same receipt again under a new trigger.
     */
    private var confirmedJson: String? = null
    private var confirmedSignature: String? = null
    private var confirmedToken: String? = null

    /**
     * The listener is removed before connections end, and the scope is cancelled last so pending
     * submissions and consumes stop.
     */
    override fun onCleared() {
        super.onCleared()
        Log.d(Companion.TAG, "onCleared")
        repository.attachListener(null)
        repository.endDataSourceConnections()
        viewModelScope.coroutineContext.cancel()
    }

    /**
     * Returns false and starts no query for an empty list; true means a details query was started.
     */
    fun loadDetails(productsList: List<String>) : Boolean {
        val list = productsList.filterNotNull()
        if (list.isEmpty()) return false
        repository.queryProductDetails(list)
        return true
    }

    fun loadConsumableDetails(id: String) {
        loadConsumablesDetails(listOf(id))
    }

    fun loadConsumablesDetails(productsList: List<String>) {
        val list = productsList.filterNotNull()
        if (list.isEmpty()) return
        repository.queryConsumableDetails(list)
    }

    fun getPurchasingProductDetails() = purchasingProductDetails

    /**
     * The product, offer token and trigger are stored before either flow starts, because submit()
     * and alternativeListener read them later.
     */
    fun purchase(product: ProductDetails, offerToken: String, trigger: String?, allowAlternate: Boolean, from: Activity) {
        this.purchasingProductDetails = product
        this.purchasingOfferToken = offerToken
        this.purchasingTrigger = trigger

        if (allowAlternate) {
            alternativeRepository.pr = product
            alternativeRepository.purchase(product, offerToken, from)
        } else {
            repository.purchase(product, offerToken, from)
        }
    }

    /**
     * A null or empty id is ignored and no loading event is posted.
     */
    fun consume(id: String?) {
        id ?: return
        if (id.isEmpty()) return
        viewModelScope.launch {
            _consumeResult.postValue(Event.loading())
            when (val result = useConsumableUseCase(id)) {
                is Result.Success -> {
                    consumeResult.setValue(Event.success(result.data))
                }
                is Result.Error -> {
                    consumeResult.setValue(Event.error(Error(result.exception), null))
                }
            }
        }
    }

    fun attachListener(listener: PurchaseResultListener) {
        repository.attachListener(listener)
    }

    fun loadPurchasedSubscriptions() {
        repository.loadSubscriptions()
    }

    /**
     * A null list is ignored; each purchase is submitted in its own coroutine via
     * submitPurchasedProductReceipt.
     */
    fun processPurchasedConsumables() {
        viewModelScope.launch {
            repository.loadPurchasedConsumables { list ->
                list ?: return@loadPurchasedConsumables
                list.forEach { purchase ->
                    submitPurchasedProductReceipt(purchase)
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and emits the backend result, or null if the call throws; a null
     * json is sent as "".
     */
    fun submitReceipt(trigger: String, token: String, signature: String, json: String?) = liveData(Dispatchers.IO) {
        try {
            val result = backendRepository.iap(trigger, token, signature, json ?: "")
            emit(result)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(null)
        }
    }

    /**
     * Validates and submits the receipt for both consumables and subscriptions
     */
    fun submit(trigger: String, token: String, signature: String, json: String?) {
        val product = purchasingProductDetails
        val offerToken = purchasingOfferToken
        // With an offer token, the price comes from the first pricing phase of the matching
        // subscription offer; otherwise from the one-time offer. For example 4_990_000 micros
        // becomes 4.99f. With no match or no details the amount is 0 and the currency null.
        val price = run {
            if (!offerToken.isNullOrBlank()) {
                val pricingPhase = product?.subscriptionOfferDetails?.firstOrNull { it.offerToken == offerToken }
                val formattedPrice = pricingPhase?.pricingPhases?.pricingPhaseList?.firstOrNull()
                // Both branches store the token, signature and json for resubmit().
                return@run Pair((formattedPrice?.priceAmountMicros ?: 0L) / 1_000_000f, formattedPrice?.priceCurrencyCode).also {
                    kotlin.run {
                        confirmedToken = token
                        confirmedSignature = signature
                        confirmedJson = json
                    }
                }
            } else {
                val formattedPrice = product?.oneTimePurchaseOfferDetails
                return@run Pair((formattedPrice?.priceAmountMicros ?: 0L) / 1_000_000f, product?.oneTimePurchaseOfferDetails?.priceCurrencyCode).also {
                    kotlin.run {
                        confirmedToken = token
                        confirmedSignature = signature
                        confirmedJson = json
                    }
                }
            }
        }

        viewModelScope.launch {
            _purchaseResult.postValue(Event.loading())
            // The price goes out as a float string such as "4.99", and a null currency is sent as
            // "".
            when (val result = submitReceiptUseCase(trigger, token, signature, json.orEmpty(), price.first.toString(), price.second.orEmpty())) {
                is Result.Success -> {
                    purchaseResult.setValue(Event.success(result.data))
                }
                is Result.Error -> {
                    purchaseResult.setValue(Event.error(Error(result.exception), null))
                }
            }
        }
    }

    /**
     * Needs product details from purchase() and the token and signature saved by an earlier
     * submit(); otherwise it returns without sending.
     */
    fun resubmit(trigger: String) {
        purchasingProductDetails ?: return
        confirmedToken ?: return
        confirmedSignature ?: return

        submit(trigger, confirmedToken!!, confirmedSignature!!, confirmedJson)
    }

    /**
     * Resubmits an already purchased consumable under the "refresh" trigger, taking the price from
     * MembershipPlansManager. Purchases with no matching consumable are skipped.
     */
    private fun submitPurchasedProductReceipt(purchase: Purchase) {
        viewModelScope.launch {
            val product = MembershipPlansManager.getInstance().findConsumable(purchase.products) ?: return@launch
            val price = (product.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L) / 1_000_000f
            val formattedPrice = product.oneTimePurchaseOfferDetails?.priceCurrencyCode
            when (submitReceiptUseCase(
                "refresh",
                purchase.purchaseToken,
                purchase.signature,
                purchase.originalJson,
                price.toString(),
                formattedPrice.orEmpty()
            )) {
                is Result.Success -> {
                    // Consumed only after the backend accepts the receipt, so a rejected receipt
                    // leaves the purchase unconsumed.
                    consume(product.productId)
                }
                is Result.Error -> {
                    // the receipt wasn't accepted, so don't consume
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "BillingViewModel"
    }
}
