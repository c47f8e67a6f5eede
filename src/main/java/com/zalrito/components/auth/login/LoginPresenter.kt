/*
 * Drives the login screen from an intro passed in a Bundle. process() reads the intro, and if it
 * has login settings, populate() stores them and pushes labels to the optional LoginView. The has*
 * checks read the stored login settings, and the reminder getters read the whole intro, so before
 * process() they return false or null.
 */
package com.zalrito.components.auth.login

import android.os.Bundle
import com.zalrito.shared.models.intro.AuthWithEmailResponse
import com.zalrito.shared.pojo.ICFilterConfirmation
import com.zalrito.shared.pojo.ICIntro
import com.zalrito.shared.pojo.ICLogin

class LoginPresenter(val view: LoginView?) {
    companion object {
        const val BUNDLE_INTRO = "intro"
    }

    private var loginInfo: ICLogin? = null
    var loginIntro: ICIntro? = null

    fun process(arguments: Bundle?): Boolean {
        val intro = arguments?.getParcelable<ICIntro?>(BUNDLE_INTRO)
        loginIntro = intro
        // The intro is kept even when it has no login section, and returning false then skips
        // every view setup call.
        val login = intro?.login ?: return false
        populate(login)
        return true
    }

    fun hasPhoneButton(): Boolean = !loginInfo?.phone?.label.isNullOrEmpty()
    fun hasGoogleButton(): Boolean = !loginInfo?.google?.label.isNullOrEmpty()
    fun hasOr(): Boolean = !loginInfo?.or?.label.isNullOrEmpty()
    fun getLoginReminder(type: String): String? = loginIntro?.getLoginReminder(type)
    fun getLogoutReminderTitle(): String? = loginIntro?.getLogoutReminderTitle()
    fun getLoginReminderYesLabel(): String? = loginIntro?.getLoginReminderYesLabel()
    fun getLoginReminderNoLabel(): String? = loginIntro?.getLoginReminderNoLabel()
    private fun populate(info: ICLogin) {
        // This is stored before the view calls, so any of them can already query the has* methods.
        loginInfo = info
        view?.setupTitle(info.title?.title)
        view?.setupBack(info.back?.label)
        view?.setupGoogle(info.google?.label)
        view?.setupPhone(info.phone?.label)
        view?.setupOrder(info.phone, info.google)
        view?.setupOr(info.or?.label)
        view?.setupFields(info.email?.placeholder)
        view?.setupAction(info.action?.label)
    }

    fun loginEmailConfirmPopup(): ICFilterConfirmation? = loginInfo?.popup

    fun verifyEmailCode(response: AuthWithEmailResponse?) {
        // A null response does nothing; otherwise the view gets the fixed timeout 60.
        response?.let {
            (60).let { timeout ->
                view?.proceedEmailCodeVerification(timeout)
            }
        }
    }
}
