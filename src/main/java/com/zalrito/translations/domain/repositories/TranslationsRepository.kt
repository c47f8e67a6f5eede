/*
 * Read side of the translations: update stores one payload, and the getters hand each screen its
 * section of it.
 */
package com.zalrito.translations.domain.repositories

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

/**
 * TranslationsRepositoryImpl backs this with one in-memory payload, so all getters reflect the
 * latest update call.
 */
interface TranslationsRepository {
  /**
   * In TranslationsRepositoryImpl this turns true after the first update and never false again.
   * Callers can check it before calling the getters.
   */
  fun isInitialized(): Boolean
  /**
   * Replaces the stored payload as a whole. Sections absent from the new data are not kept from
   * the previous one.
   */
  fun update(data: ICTranslationsData)
  /**
   * In TranslationsRepositoryImpl, calling any getter before update throws
   * UninitializedPropertyAccessException, because it reads a lateinit field.
   */
  fun homeScreenTranslation(): HomeScreenTranslation
  fun tabBarTranslation(): TabBarTranslation
  fun wallGridTranslation(): WallGridTranslation
  fun editProfileScreenTranslation(): EditProfileScreenTranslation
  fun userProfileTranslation(): UserProfileTranslation
  fun likedYouScreenTranslation(): LikedYouScreenTranslation
  fun youLikedScreenTranslation(): YouLikedScreenTranslation
  fun trialScreenTranslation(): TrialScreenTranslation
  fun messagesScreenTranslation(): MessagesScreenTranslation
  /**
   * Returns a plain string map rather than a typed section.
   */
  fun onBoardingSurveyTranslation(): Map<String, String>
  fun networksTranslation(): NetworksTranslation
  fun lifestylesTranslation(): LifestylesTranslation
  fun authTranslation(): AuthTranslation
  fun introTranslation(): IntroScreenTranslation
  fun authSmsScreenTranslation(): AuthSmsScreenTranslation
  fun paymentScreenTranslation(): PaymentScreenTranslation
  fun preferencesTranslation(): PreferencesTranslation
  fun dateAtEightTranslation(): DateAtEightTranslation
  /**
   * In TranslationsRepositoryImpl these three social event getters never return null. A missing
   * section yields that type's FALLBACK constant.
   */
  fun socialEventCommentsTranslation(): SocialEventCommentsTranslation
  fun socialEventDetailsTranslation(): SocialEventDetailsTranslation
  fun socialEventRsvpTranslation(): SocialEventRsvpTranslation
  fun calendarTranslation(): CalendarTranslation
  /**
   * Null either when the payload has no general section or when its serverError is null.
   */
  fun serverErrorTranslation(): String?
  fun clientErrorsTranslation(): Map<String, String>
}
