/*
 * Turns a plans response into calls on the attached membership view and keeps the slides, autoplay
 * and buttons for later reads. attachView must run before process, because view is lateinit and
 * reading it unset throws.
 */
package com.zalrito.components.membership

import com.zalrito.shared.models.membership.ICPlansResponse
import com.zalrito.shared.pojo.ICPlanActionButton
import com.zalrito.shared.pojo.ICSlide

import org.koin.core.component.KoinComponent

class MembershipPresenter: KoinComponent {


    private lateinit var view: MembershipView

    var slides: List<ICSlide> = listOf()
        private set
    var autoplay: Int = 0
        private set
    var buttons: List<ICPlanActionButton> = listOf()
    var skipCloseAction: Boolean = false
        private set


    fun attachView(view: MembershipView){
        this.view = view
    }

    fun process(plans: ICPlansResponse) {
        // When plans is null or empty, the screen is dismissed with the response's load action.
        // skipCloseAction is set to true first, so it already holds when the view handles the
        // dismissal.
        if (plans.plans.isNullOrEmpty()){
            skipCloseAction = true
            view.dismissWithAction(plans.load)
        }else{
            // init the buttons
            buttons = plans.buttons ?: listOf()

            // init the slides
            slides = plans.slides ?: listOf()

            // init the autoplay
            autoplay = plans.autoplay

            view.setupTitle(plans.title ?: "")
            view.setupTosDescription(plans.terms?.description)
            view.setupTerms(plans.terms)
            view.setupBenefits(slides, autoplay)

            view.setupActionButtons(buttons)
            view.setupPlans(plans.plans ?: listOf())
            view.checkHeight()
        }
    }

}
