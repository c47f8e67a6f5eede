/*
 * Holds one translations payload that Gson builds from JSON, grouped by screen or feature. Each
 * property is filled from the JSON key in its SerializedName annotation, or from the property name
 * itself for auth, intro, payment, preferences and calendar. Nested translation types take their
 * own sections, while onboarding_survey and client_errors stay flat key-to-text maps.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Only the social event sections, general and clientErrors are typed nullable. Gson sets fields by
 * reflection and does not check Kotlin nullability, so a missing key can still leave a
 * non-null-typed property null.
 */
data class ICTranslationsData(
    @SerializedName("home_screen")
    val homeScreenTranslation: HomeScreenTranslation,
    @SerializedName("tab_bar")
    val tabBarTranslation: TabBarTranslation,
    @SerializedName("wall_grid")
    val wallGridTranslation: WallGridTranslation,
    @SerializedName("edit_profile_screen")
    val editProfileScreenTranslation: EditProfileScreenTranslation,
    @SerializedName("user_profile")
    val userProfileTranslation: UserProfileTranslation,
    @SerializedName("liked_you_screen")
    val likedYouScreenTranslation: LikedYouScreenTranslation,
    @SerializedName("you_liked_screen")
    val youLikedScreenTranslation: YouLikedScreenTranslation,
    @SerializedName("trial_screen")
    val trialScreenTranslation: TrialScreenTranslation,
    @SerializedName("messages_screen")
    val messagesScreenTranslation: MessagesScreenTranslation,
    @SerializedName("onboarding_survey")
    val onBoardingSurveyTranslation: Map<String, String>,
    @SerializedName("networks")
    val networks: NetworksTranslation,
    @SerializedName("lifestyles")
    val lifestyles: LifestylesTranslation,
    @SerializedName("authentication_screen")
    val authSmsScreenTranslation: AuthSmsScreenTranslation,
    val auth: AuthTranslation,
    val intro: IntroScreenTranslation,
    val payment: PaymentScreenTranslation,
    val preferences: PreferencesTranslation,
    @SerializedName("date_feature")
    val dateAtEight: DateAtEightTranslation,
    @SerializedName("social_event_comments")
    val socialEventComments: SocialEventCommentsTranslation?,
    @SerializedName("social_event_details")
    val socialEventDetails: SocialEventDetailsTranslation?,
    @SerializedName("social_event_rsvp")
    val socialEventRsvp: SocialEventRsvpTranslation?,
    val calendar: CalendarTranslation,
    val general: GeneralTranslation?,
    @SerializedName("client_errors")
    val clientErrors: Map<String, String>?
)
