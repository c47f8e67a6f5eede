/*
 * Callbacks the intro presenter uses to render terms, slides with their autoplay value, sign-up or
 * invite buttons, and an applied invite code.
 */
package com.zalrito.components.auth.intro

import com.zalrito.shared.pojo.ICButtons
import com.zalrito.shared.pojo.ICInvite
import com.zalrito.shared.pojo.ICSlide
import com.zalrito.shared.pojo.ICTos

interface IntroView {
    fun setupTos(tos: ICTos?)
    fun setupButtons(buttons: ICButtons?, showBack: Boolean, allowPhone: Boolean)
    fun setupSlides(slides: ArrayList<ICSlide>, autoplay: Int)
    fun inviteCodeApplied()
    fun setUpInviteButtons(invite: ICInvite)
}
