/*
 * Screen callbacks driven by OffersPresenter.process: the setup methods render one offers
 * response, checkHeight follows them, and dismissWithAction replaces them all when no plans
 * arrive.
 */
package com.zalrito.components.offers

import com.zalrito.shared.models.offers.ICBulletItem
import com.zalrito.shared.models.offers.ICOfferPlan
import com.zalrito.shared.pojo.ICPlanActionButton
import com.zalrito.shared.pojo.ICTos

interface OffersView {
    fun setupTitle(title: String?, subtitle: String)

    /**
     * Receives HTML text once per second, then an empty string when the countdown ends.
     */
    fun setupCountdownTimer(time: String)

    fun setupTosDescription(text: String?)

    fun setupTerms(tos: ICTos?)

    fun setupBenefits(bullets: List<ICBulletItem>)

    fun setupActionButton(button: ICPlanActionButton)

    fun setupPlans(plans: List<ICOfferPlan>, load: Boolean)

    fun dismissWithAction(action: String?)

    fun checkHeight()
}
