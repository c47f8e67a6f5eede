/*
 * Drives the intro screen from an ICIntro: process stores it, shows invite buttons when its invite
 * has data and sign-up buttons otherwise, then passes terms and slides to the optional view.
 * Calling skipPhone before process removes the phone options from the buttons and login data.
 */
package com.zalrito.components.auth.intro

import com.zalrito.shared.pojo.ICButtons
import com.zalrito.shared.pojo.ICIntro
import com.zalrito.shared.pojo.ICLogin
import com.zalrito.translations.domain.repositories.TranslationsRepository

class IntroPresenter(val view: IntroView?, val translations: TranslationsRepository) {

    var intro: ICIntro? = null
        private set
    var skipPhone = false
        private set

    fun process(intro: ICIntro) {
        this.intro = intro

        if (this.intro?.invite?.hasData() == true) {
            showInviteButtons()
        } else {

            if (skipPhone) {
                // Inside this branch skipPhone is true, so the rebuilt buttons and login always
                // get a null phone entry while every other field is copied over.
                this.intro?.buttons = ICButtons(this.intro?.buttons?.login, this.intro?.buttons?.signin, if (!skipPhone) this.intro?.buttons?.phone else null, this.intro?.buttons?.google)
                this.intro?.login = ICLogin(this.intro?.login?.title, this.intro?.login?.email, this.intro?.login?.action, if (!skipPhone) this.intro?.login?.phone else null, this.intro?.login?.google, this.intro?.login?.back, this.intro?.login?.or, this.intro?.login?.popup, this.intro?.login?.blockPopup)
            }

            showSignUpButtons(false)
        }

        view?.setupTos(intro.tos)
        view?.setupSlides(intro.slides ?: arrayListOf(), intro.autoplay)
    }

    fun allowPhoneRegistration() = intro?.allowPhoneRegistration() ?: false

    fun showSignUpButtons(showBack: Boolean) {
        view?.setupButtons(intro?.buttons, showBack, intro?.allowPhoneRegistration() == true)
    }

    fun inviteCodeApplied() {
        view?.inviteCodeApplied()
    }

    fun skipPhone() {
        skipPhone = true
    }

    fun getBack() = intro?.login?.back?.label ?: "BACK"

    fun showInviteButtons() {
        // Callers must only reach this once intro and its invite are set, because the !! assertion
        // throws otherwise.
        view?.setUpInviteButtons(intro?.invite!!)
    }

}
