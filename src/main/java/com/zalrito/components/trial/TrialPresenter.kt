/*
 * Turns a trial response into calls on a TrialView. attachView must run before process, and it
 * stores the trigger and c parameters. process either closes the screen for a non-empty load, asks
 * the view to reconnect on a null response, or fills the title, benefits, and terms or
 * description. It then prices the first plan from billing product details found through
 * MembershipPlansManager. The no-argument checkProduct re-prices the stored plan without asking
 * for details again, and plan, product and renewsText carry state between these calls.
 */
package com.zalrito.components.trial

import com.android.billingclient.api.ProductDetails
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.extensions.replacingCurrencySymbol
import com.zalrito.shared.pojo.ICMembershipPlan
import com.zalrito.shared.pojo.ICTrialResponse
import com.zalrito.translations.domain.repositories.TranslationsRepository
import org.koin.core.component.KoinComponent

class TrialPresenter constructor(val translationsRepository: TranslationsRepository): KoinComponent {

    /**
     * process and checkProduct throw if they run before attachView.
     */
    private lateinit var view: TrialView

    var trigger: String? = null
        private set
    var c: String? = null
        private set

    /**
     * Kept between calls so checkProduct can fill its %price% and %monthly% placeholders later.
     */
    private var renewsText: String = ""

    fun attachView(view: TrialView, params: HashMap<String, String>?) {
        this.view = view
        trigger = params?.get("trigger")
        c = params?.get("c")
    }

    var plan: ICMembershipPlan? = null
        private set

    var product: ProductDetails? = null
        private set

    fun process(trial: ICTrialResponse?) {
        // Load is checked before null: a response with a non-empty load closes the screen even
        // when it has plans.
        if (shouldClose(trial?.load)) {
            view.closeAndOpen(trial?.load)
            return
        }
        if (trial == null) {
            view.showReconnect()
            return
        }
        trial.apply {
            // The return exits process itself, so with no plans nothing else is set up.
            plans?.firstOrNull()?.let {
                plan = it
            } ?: return
            renewsText = renews ?: ""

            view.setupTitle(translationsRepository.trialScreenTranslation().title)

            items?.run {
                val parsedItems = mutableListOf<String>()
                forEach {
                    // Benefit keys without a translation are skipped; for items [a, b] with only a
                    // translated, one line is shown.
                    translationsRepository.trialScreenTranslation().benefitItems[it]?.let { value ->
                        parsedItems.add(value)
                    }
                }
                view.setupBenefits(parsedItems)
            }
            // Terms take precedence; the description is used only when tos is null.
            if (tos != null) {
                view.setupTos(tos)
            } else {
                view.setupOfferDescription(description)
            }
            // plan was just set above; true here means missing details are requested from the
            // view.
            checkProduct(plan!!.plan, true)
        }
    }

    fun checkProduct() {
        plan?.plan?.let {
            checkProduct(it, false)
        }
    }

    private fun shouldClose(load: String?): Boolean {
        // Only null and "" count as no load; even " " closes the screen.
        return load != null && load.isNotEmpty()
    }

    private fun checkProduct(planId: String, isTrial: Boolean) {
        val details = MembershipPlansManager.getInstance().find(planId)
        // Both paths hide the buttons, but only the trial path asks the view to fetch details for
        // this ID.
        if (details == null) {
            if (isTrial) {
                view.checkProductDetails(listOf(planId))
            }
            view.hideButtonGroup()
            return
        }

        val offerDetails = details.subscriptionOfferDetails
        // Only the first offer is used; with no offers nothing changes and product stays as it
        // was.
        offerDetails?.firstOrNull()?.let { offer ->
            val pricingPhases = offer.pricingPhases.pricingPhaseList
            // The last phase gives the renewal price, and last() throws on an empty phase list.
            val lastPhase = pricingPhases.last()
            val finalText = renewsText.replace("%price%", lastPhase.formattedPrice.replacingCurrencySymbol(lastPhase.priceCurrencyCode)).replace("%monthly%", lastPhase.formattedPrice.replacingCurrencySymbol(lastPhase.priceCurrencyCode))
            view.setupRenews(finalText)

            var founderText = plan?.label ?: ""
            val founderOffer = details.subscriptionOfferDetails?.firstOrNull()
            var founderPrice = ""
            if (offerDetails != null && founderOffer != null) {
                val founderPhases = founderOffer.pricingPhases.pricingPhaseList
                val founderPhase = founderPhases.first()
                // The label takes the first phase's price but the last phase's currency code.
                founderText = founderText.replace("%price%", founderPhase.formattedPrice.replacingCurrencySymbol(lastPhase.priceCurrencyCode))
                founderText = founderText.replace("%monthly%", founderPhase.formattedPrice.replacingCurrencySymbol(lastPhase.priceCurrencyCode))
                founderPrice = founderText
            } else {
                founderPrice = founderText.replace("%price%", "?").replace("%monthly%", "?")
            }

            view.setupButton(founderPrice)
            view.showButtonGroup()
            view.checkDimensions()

            // product is set only after the button is priced and shown.
            product = details
        }
    }

}
