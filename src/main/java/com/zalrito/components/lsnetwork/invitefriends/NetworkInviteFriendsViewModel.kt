/*
 * Holds the translations repository that the invite sheet reads all its texts from.
 */
package com.zalrito.components.lsnetwork.invitefriends

import androidx.lifecycle.ViewModel
import com.zalrito.translations.domain.repositories.TranslationsRepository

class NetworkInviteFriendsViewModel(
        val translationsRepository: TranslationsRepository
) : ViewModel()
