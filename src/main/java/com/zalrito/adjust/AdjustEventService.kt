/*
 * Sets up the Adjust attribution SDK and reports purchases and content opens to it. initAdjust
 * chooses the sandbox or production environment from ICDataStorage and, for a local server host,
 * routes Adjust traffic there. It then attaches a listener that posts attribution fields as a
 * SendCampaignEvent on the default EventBus, starts the SDK and registers
 * AdjustLifecycleCallbacks. Each log method builds an AdjustEvent from one of the constant token
 * fields, adds revenue where a price applies, and passes it to Adjust.trackEvent.
 */
package com.zalrito.adjust

import android.app.Application
import android.net.Uri

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.zalrito.R
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.extensions.firstCurrencyCode
import com.zalrito.extensions.firstPriceValue
import com.zalrito.service.event.SendCampaignEvent
import com.zalrito.shared.models.consumable.ConsumableType
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.widget.AdjustLifecycleCallbacks

import org.greenrobot.eventbus.EventBus

class AdjustEventService {

    /**
     * logIapPurchase maps each ConsumableType to one of the four iap tokens, and logPurchase uses
     * the subscription token.
     */
    @Suppress("SpellCheckingInspection")
    private val iapDateCoinEventToken = "DATE_COIN_EVENT_TOKEN"

    @Suppress("SpellCheckingInspection")
    private val openHomeContentToken = "OPEN_HOME_CONTENT_EVENT_TOKEN"

    @Suppress("SpellCheckingInspection")
    private val subscriptionEventToken = "SUBSCRIPTION_EVENT_TOKEN"

    @Suppress("SpellCheckingInspection")
    private val iapBoostEventToken = "BOOST_EVENT_TOKEN"

    @Suppress("SpellCheckingInspection")
    private val iapSuperlikeEventToken = "SUPERLIKE_EVENT_TOKEN"

    @Suppress("SpellCheckingInspection")
    private val iapUndoEventToken = "UNDO_EVENT_TOKEN"

    fun initAdjust(application: Application) {
        val token = application.getString(R.string.adj_token)
        // The environment is sandbox unless ICDataStorage reports isProductionServerUrl true for
        // "production".
        val envNameId = if (!ICDataStorage.getInstance().isProductionServerUrl("production")) {
            "sandbox"
        } else {
            "production"
        }
        val config = AdjustConfig(application, token, envNameId)
        // With the stored server on this machine (the local stand-in), Adjust's traffic goes to that
        // host too.
        val serverHost = Uri.parse(ICDataStorage.getInstance().getCurrentServerUrl("production")).host
        // Any other host, or a URL with no host (where parse gives null), leaves Adjust's default
        // endpoints in place.
        if (serverHost == "127.0.0.1" || serverHost == "localhost") {
            config.setUrlStrategy(listOf(serverHost), false, false)
        }
        // A null attribution posts nothing.
        config.setOnAttributionChangedListener { attribution ->
            if (attribution != null) {
                // Only non-null attribution fields are copied, so the keys vary; for example, an
                // attribution with only network set yields a one-entry map.
                val campaign = HashMap<String, String>()
                if (attribution.campaign != null) {
                    campaign["campaign"] = attribution.campaign
                }
                if (attribution.adgroup != null) {
                    campaign["adgroup"] = attribution.adgroup
                }
                if (attribution.clickLabel != null) {
                    campaign["clickLabel"] = attribution.clickLabel
                }
                if (attribution.creative != null) {
                    campaign["creative"] = attribution.creative
                }
                if (attribution.network != null) {
                    campaign["network"] = attribution.network
                }
                if (attribution.trackerName != null) {
                    campaign["trackerName"] = attribution.trackerName
                }
                if (attribution.trackerToken != null) {
                    campaign["trackerToken"] = attribution.trackerToken
                }
                // Waits for the adid (the served SDK, 5.0.1, has no timeout form), adds it to the
                // same map and posts again. Subscribers can therefore get the campaign twice, first without adid.
                Adjust.getAdid { adid ->
                    campaign["adid"] = adid
                    if (campaign.isNotEmpty()) {
                        EventBus.getDefault().post(SendCampaignEvent(campaign))
                    }
                }
                // This first post happens only if at least one attribution field was non-null;
                // with all fields null, only the post from the adid callback is sent.
                if (campaign.isNotEmpty()) {
                    EventBus.getDefault().post(SendCampaignEvent(campaign))
                }
            }
        }
        // initSdk comes last so the SDK starts with the URL strategy and the listener already set
        // on config.
        Adjust.initSdk(config)
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Only the first product id is used, and nothing is tracked when the products list is empty,
     * the id is blank, or MembershipPlansManager finds no plan for it.
     */
    fun logPurchase(purchase: Purchase) {
        val productId = purchase.products.firstOrNull() ?: return
        if (productId.isBlank()) {
            return
        }
        val product = MembershipPlansManager.getInstance().find(productId) ?: return
        val adjustEvent = AdjustEvent(subscriptionEventToken)
        // Revenue comes from the matched plan's first price value and currency code, not from the
        // Purchase itself.
        adjustEvent.setRevenue(product.firstPriceValue(), product.firstCurrencyCode())
        Adjust.trackEvent(adjustEvent)
    }

    fun logIapPurchase(type: ConsumableType, price: Double, currency: String) {
        // The when is an expression without else, so it must cover every ConsumableType; adding a
        // type stops compilation until it gets a token here.
        val adjustEvent = when (type) {
            ConsumableType.Undo -> AdjustEvent(iapUndoEventToken)
            ConsumableType.Boost -> AdjustEvent(iapBoostEventToken)
            ConsumableType.Superlike -> AdjustEvent(iapSuperlikeEventToken)
            ConsumableType.DateCoin -> AdjustEvent(iapDateCoinEventToken)
        }
        adjustEvent.setRevenue(price, currency)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Tracks a home-content open with no revenue attached.
     */
    fun logOpenHomeContent() {
        Adjust.trackEvent(AdjustEvent(openHomeContentToken))
    }
}
