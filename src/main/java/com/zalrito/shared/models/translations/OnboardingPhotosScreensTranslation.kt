/*
 * Groups the translation objects for the onboarding photo screens into one model that Gson
 * deserializes, reading each nested object from its own snake_case JSON key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingPhotosScreensTranslation(
    @SerializedName("photo_selection_menu") val photoSelectionMenuTranslation: PhotoSelectionMenuTranslation,
    @SerializedName("profile_photo_intro_screen") val profilePhotoIntroScreenTranslation: PhotoIntroScreenTranslation,
    @SerializedName("profile_photo_success_screen") val profilePhotoResultScreenTranslation: PhotoResultScreenTranslation,
    @SerializedName("more_photos_screen") val morePhotosScreenTranslation: PhotoMoreScreenTranslation,
    @SerializedName("profile_photo_error_screen") val profilePhotoErrorScreenTranslation: PhotoErrorScreenTranslation,
    @SerializedName("photo_validation") val photoValidation: PhotoValidationTranslation
)
