/*
 * Resolves what the membership result screen displays and passes it to a single callback. Values
 * from the given screen or purchase info win, and payment confirmation translations fill the gaps.
 * Without a screen, the picture is null and the action is a fixed app URL.
 */
package com.zalrito.components.membership.result

import androidx.lifecycle.ViewModel
import com.zalrito.config.ConfigRepository
import com.zalrito.shared.pojo.IAPInfo
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.translations.domain.repositories.TranslationsRepository
import org.koin.core.component.KoinComponent

class MembershipResultViewModel(
    val translationsRepository: TranslationsRepository,
    val configRepository: ConfigRepository,
) : ViewModel(), KoinComponent {
    fun process(screen: ICScreen?, iapInfo: IAPInfo?, callback: (picture: String?, title: String, text: String, buttonText: String, action: String?, purchaseTitle: String?, planId: String?, tos: String?) -> Unit) {
        // Falls back to the confirmation subtitle when there is no purchase info or its title is
        // null.
        val purchaseTitle = iapInfo?.title ?: translationsRepository.paymentScreenTranslation().confirmation.subtitle
        val planId = iapInfo?.planId
        var tos = iapInfo?.tos ?: translationsRepository.paymentScreenTranslation().confirmation.tos
        // Placeholder substitution happens only when a screen is given; a missing config link
        // replaces its placeholder with an empty string.
        screen?.let { screen ->
            tos = tos.replace("%tos-url%", configRepository.data?.links?.get("tos") ?: "")
            tos = tos.replace("%privacy-url%", configRepository.data?.links?.get("privacy") ?: "")
            callback(screen.picture, screen.title, screen.text, screen.label, screen.url, purchaseTitle, planId, tos)
        } ?: run {
            callback(null, translationsRepository.paymentScreenTranslation().confirmation.title,
                    translationsRepository.paymentScreenTranslation().confirmation.text,
                    translationsRepository.paymentScreenTranslation().confirmation.button, "zalrito://wall",
                    purchaseTitle, planId, tos)
        }
    }
}
