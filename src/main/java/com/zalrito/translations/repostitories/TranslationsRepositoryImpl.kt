/*
 * Keeps the latest translations payload in memory and serves each screen's section from it. update
 * swaps the whole snapshot, and each getter reads the current one. Any getter called before update
 * throws, because it reads a lateinit field. Three social event sections fall back to FALLBACK
 * constants, the server error string may be null, and client errors default to an empty map. The
 * companion creates one shared instance that instance() returns.
 */
package com.zalrito.translations.repostitories

import com.zalrito.shared.models.translations.AuthSmsScreenTranslation
import com.zalrito.shared.models.translations.AuthTranslation
import com.zalrito.shared.models.translations.CalendarTranslation
import com.zalrito.shared.models.translations.DateAtEightTranslation
import com.zalrito.shared.models.translations.EditProfileScreenTranslation
import com.zalrito.shared.models.translations.HomeScreenTranslation
import com.zalrito.shared.models.translations.ICTranslationsData
import com.zalrito.shared.models.translations.IntroScreenTranslation
import com.zalrito.shared.models.translations.LifestylesTranslation
import com.zalrito.shared.models.translations.LikedYouScreenTranslation
import com.zalrito.shared.models.translations.MessagesScreenTranslation
import com.zalrito.shared.models.translations.NetworksTranslation
import com.zalrito.shared.models.translations.PaymentScreenTranslation
import com.zalrito.shared.models.translations.PreferencesTranslation
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import com.zalrito.shared.models.translations.SocialEventRsvpTranslation
import com.zalrito.shared.models.translations.TabBarTranslation
import com.zalrito.shared.models.translations.TrialScreenTranslation
import com.zalrito.shared.models.translations.UserProfileTranslation
import com.zalrito.shared.models.translations.WallGridTranslation
import com.zalrito.shared.models.translations.YouLikedScreenTranslation
import com.zalrito.translations.domain.repositories.TranslationsRepository

class TranslationsRepositoryImpl: TranslationsRepository {
  /**
   * Assigned only through update. Reads before that throw UninitializedPropertyAccessException.
   */
  private lateinit var data: ICTranslationsData

  /**
   * Checks the lateinit backing field directly, so it reports whether update has run without
   * triggering the exception.
   */
  override fun isInitialized(): Boolean = ::data.isInitialized

  /**
   * Stores the reference and merges nothing.
   */
  override fun update(data: ICTranslationsData) {
    this.data = data
  }

  /**
   * Pass-through getters that return whatever the current payload holds for that section.
   */
  override fun homeScreenTranslation(): HomeScreenTranslation = data.homeScreenTranslation

  override fun tabBarTranslation(): TabBarTranslation = data.tabBarTranslation

  override fun wallGridTranslation(): WallGridTranslation = data.wallGridTranslation

  override fun editProfileScreenTranslation(): EditProfileScreenTranslation = data.editProfileScreenTranslation

  override fun userProfileTranslation(): UserProfileTranslation = data.userProfileTranslation

  override fun likedYouScreenTranslation(): LikedYouScreenTranslation = data.likedYouScreenTranslation

  override fun youLikedScreenTranslation(): YouLikedScreenTranslation = data.youLikedScreenTranslation

  override fun trialScreenTranslation(): TrialScreenTranslation = data.trialScreenTranslation

  override fun messagesScreenTranslation(): MessagesScreenTranslation = data.messagesScreenTranslation

  override fun onBoardingSurveyTranslation(): Map<String, String> = data.onBoardingSurveyTranslation

  /**
   * Several getters read payload fields with shorter names than the method (networks, lifestyles,
   * auth, intro, payment, preferences, dateAtEight, calendar).
   */
  override fun networksTranslation(): NetworksTranslation = data.networks

  override fun lifestylesTranslation(): LifestylesTranslation = data.lifestyles

  override fun authTranslation(): AuthTranslation = data.auth

  override fun introTranslation(): IntroScreenTranslation = data.intro

  override fun authSmsScreenTranslation(): AuthSmsScreenTranslation = data.authSmsScreenTranslation

  override fun paymentScreenTranslation(): PaymentScreenTranslation = data.payment

  override fun preferencesTranslation(): PreferencesTranslation = data.preferences

  override fun dateAtEightTranslation(): DateAtEightTranslation = data.dateAtEight

  /**
   * For example, if a payload lacks socialEventComments, this returns
   * SocialEventCommentsTranslation.FALLBACK instead of null.
   */
  override fun socialEventCommentsTranslation(): SocialEventCommentsTranslation = data.socialEventComments ?: SocialEventCommentsTranslation.FALLBACK

  override fun socialEventDetailsTranslation(): SocialEventDetailsTranslation = data.socialEventDetails ?: SocialEventDetailsTranslation.FALLBACK

  override fun socialEventRsvpTranslation(): SocialEventRsvpTranslation = data.socialEventRsvp ?: SocialEventRsvpTranslation.FALLBACK

  override fun calendarTranslation(): CalendarTranslation = data.calendar

  /**
   * Safe call, so a missing general section yields null rather than throwing.
   */
  override fun serverErrorTranslation(): String? = data.general?.serverError

  /**
   * A missing map becomes emptyMap(), so lookups return null for any key instead of failing on the
   * map itself.
   */
  override fun clientErrorsTranslation(): Map<String, String> = data.clientErrors ?: emptyMap()

  companion object {
    // Created once, when the companion object is initialized.
    private val singleton = TranslationsRepositoryImpl()

    // Every call returns the same object, so an update made through it is visible to every holder
    // of that reference.
    fun instance(): TranslationsRepository = singleton
  }
}
