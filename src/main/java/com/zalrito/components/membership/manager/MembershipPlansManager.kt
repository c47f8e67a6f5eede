/*
 * Keeps one process-wide cache of subscription and consumable ProductDetails lists, reached
 * through a lazily created instance. The two store methods merge incoming entries into the
 * existing lists and keep the first entry seen for each productId, so a later call never replaces
 * details already stored. The lookups search those lists by productId and return null or false
 * before anything is stored. findHighestPlanPrice turns each matching plan's last pricing phase
 * into a monthly price and returns the largest.
 */
package com.zalrito.components.membership.manager

import com.android.billingclient.api.ProductDetails
import com.zalrito.extensions.priceValue

/**
 * ┌───────────────────────────┐
 * │ Stores subscription plans │
 * └───────────────────────────┘
 */
class MembershipPlansManager private constructor() {

    companion object {
        /**
         * ┌──────────────────┐
         * │ Returns instance │
         * └──────────────────┘
         */
        @get:JvmName("instance")
        val instance: MembershipPlansManager by lazy { HOLDER.INSTANCE }

        /**
         * The instance getter is renamed to instance() on the JVM so that it does not clash with
         * this method's getInstance() signature.
         */
        fun getInstance(): MembershipPlansManager = instance
    }

    /**
     * ┌───────────────────────────┐
     * │ Membership plans instance │
     * └───────────────────────────┘
     */
    private object HOLDER {
        /**
         * Created on first access to HOLDER, which the lazy instance property triggers.
         */
        val INSTANCE = MembershipPlansManager()
    }

    /**
     * Stays null until the first storeSubscriptionsDetails call, and every reader falls back to
     * null, false or an empty list meanwhile.
     */
    private var details: List<ProductDetails>? = null
    private var consumables: List<ProductDetails>? = null

    /**
     * ┌──────────────────────┐
     * │ Store plans details │
     * └──────────────────────┘
     */
    fun storeSubscriptionsDetails(subscriptions: List<ProductDetails>) {
        val list: MutableList<ProductDetails> = mutableListOf()

        // Existing entries go in first, so details stored earlier win over incoming ones with the
        // same productId.
        details?.also { list.addAll(it) }

        val skus = list.map { plan -> plan.productId }

        // Example: stored [a] plus incoming [a', b] gives [a, b]; duplicates inside one incoming
        // batch are all kept, because skus covers only earlier entries.
        list.addAll(subscriptions.filter { plan -> skus.contains(plan.productId).not() })

        details = list
    }

    /**
     * ┌──────────────────────────────┐
     * │ Store consumables details   │
     * └──────────────────────────────┘
     */
    fun storeConsumablesDetails(details: List<ProductDetails>) {
        val list = mutableListOf<ProductDetails>()

        consumables?.also { list.addAll(it) }

        val skus = list.map { product -> product.productId }

        // Uses the same merge rule as subscriptions: stored consumables keep their place, and only
        // unseen productIds are appended.
        list.addAll(details.filter { product -> skus.contains(product.productId).not() })

        this.consumables = list
    }

    /**
     * ┌───────────────────┐
     * │ Find plan details │
     * └───────────────────┘
     */
    fun find(plan: String): ProductDetails? = details?.firstOrNull { it.productId == plan }

    /**
     * ┌───────────────────────┐
     * │ Find consumable by id │
     * └───────────────────────┘
     */
    fun findConsumable(id: String): ProductDetails? = consumables?.firstOrNull { it.productId == id }

    /**
     * ┌────────────────────────────┐
     * │ Find consumable by IDs    │
     * └────────────────────────────┘
     */
    fun findConsumable(ids: List<String>): ProductDetails? = consumables?.firstOrNull { ids.contains(it.productId) }

    /**
     * ┌──────────────────────┐
     * │ Check for details   │
     * └──────────────────────┘
     */
    fun detailsAvailable(): Boolean = (details?.size ?: 0) > 0

    /**
     * Returns true only when details exist and every requested id is among their productIds, so an
     * empty ids list yields true once any plan is stored.
     */
    fun requiredDetailsAvailable(ids: List<String>): Boolean {
        if ((details?.size ?: 0) == 0) return false

        return details?.map { details -> details.productId }?.containsAll(ids) ?: false
    }

    // Highest price among the given plans, normalized to a monthly price
    fun findHighestPlanPrice(ids: List<String>): Double = (details?.filter { ids.contains(it.productId) } ?: listOf())
        .map { productDetails ->
            val multiplier = when (
                productDetails.subscriptionOfferDetails
                    ?.lastOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.lastOrNull()
                    ?.billingPeriod
                    .orEmpty()
            ) {
                "P1W" -> 4.0
                "P1M" -> 1.0
                "P3M" -> 1.0 / 3
                "P6M" -> 1.0 / 6
                "P1Y" -> 1.0 / 12
                else -> 1.0
            }
            // Scales the last phase price to a month. For example, P1Y at 120.0 gives 120.0 × 1/12
            // = 10.0, and P1W at 5.0 gives 20.0. An unknown or missing period counts as monthly,
            // and a missing price counts as 0.0.
            multiplier * (productDetails.subscriptionOfferDetails
                ?.lastOrNull()
                ?.pricingPhases
                ?.pricingPhaseList
                ?.lastOrNull()
                ?.priceValue() ?: 0.0)
        }
        .max()
}
