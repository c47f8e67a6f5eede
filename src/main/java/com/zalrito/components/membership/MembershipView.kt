/*
 * Declares the screen callbacks the presenter drives: one path fills the title, terms, benefits,
 * buttons and plans and then checks the height; the other path dismisses with an optional action.
 */
package com.zalrito.components.membership

import com.zalrito.shared.pojo.ICMembershipPlan
import com.zalrito.shared.pojo.ICPlanActionButton
import com.zalrito.shared.pojo.ICSlide
import com.zalrito.shared.pojo.ICTos

interface MembershipView {

    fun setupTitle(title: String)
    fun setupTosDescription(text: String?)
    fun setupBenefits(slides: List<ICSlide>, autoplay: Int)
    fun setupActionButtons(buttons: List<ICPlanActionButton>)
    fun setupTerms(tos: ICTos?)
    fun setupPlans(plans: List<ICMembershipPlan>)
    fun checkHeight()
    fun dismissWithAction(action: String?)
}
