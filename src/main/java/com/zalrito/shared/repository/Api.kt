package com.zalrito.shared.repository

import com.zalrito.shared.models.activity.likes.ICViewsResponse
import com.zalrito.shared.models.auth.ICSignInResponse
import com.zalrito.shared.models.consumable.ConsumableResponse
import com.zalrito.shared.models.consumable.ICUndoConsumeResponse
import com.zalrito.shared.models.editprofile.ICProfilePromptsOptions
import com.zalrito.shared.models.facetec.FaceRegistrationResponse
import com.zalrito.shared.models.facetec.UploadVerificationSelfieResponse
import com.zalrito.shared.models.home.ICDailyPicksResponse
import com.zalrito.shared.models.home.ICHomeContentWidget
import com.zalrito.shared.models.home.ICHomeScreenEventsWidget
import com.zalrito.shared.models.home.ICHomeSections
import com.zalrito.shared.models.home.ICLegacyResponse
import com.zalrito.shared.models.intro.AuthWithEmailAndCodeResponse
import com.zalrito.shared.models.intro.AuthWithEmailResponse
import com.zalrito.shared.models.intro.ICConnectSocialResponse
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse
import com.zalrito.shared.models.intro.ICVerifyCodeResponse
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse
import com.zalrito.shared.models.invite.ICApplyInviteCodeResponse
import com.zalrito.shared.models.invite.ICInviteScreenResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleAnsweredQuestionsIdsResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleDeleteAnswerResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileDataResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreenResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleGroupsResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionResponse
import com.zalrito.shared.models.lifestyles.ICMyLifestylesResponse
import com.zalrito.shared.models.lifestyles.ICSaveLifestyleQuestionResponse
import com.zalrito.shared.models.lifestyles.LifestylesTextAnswerRequest
import com.zalrito.shared.models.matcher.ICMatchRecommendations
import com.zalrito.shared.models.matcher.ICMatchRecommendationsScreen
import com.zalrito.shared.models.membership.ICPlansResponse
import com.zalrito.shared.models.membership.ICUserSubscriptions
import com.zalrito.shared.models.messages.ICMatchesWidget
import com.zalrito.shared.models.messages.ICMessagesInfoResponse
import com.zalrito.shared.models.messages.ICMessagesResponse
import com.zalrito.shared.models.offers.ICOffersResponse
import com.zalrito.shared.models.profile.ICEditEmailResponse
import com.zalrito.shared.models.profile.ICProfileActionResponse
import com.zalrito.shared.models.registering.AuthSmsCodeRequest
import com.zalrito.shared.models.registering.AuthWithEmailCodeRequest
import com.zalrito.shared.models.registering.AuthWithEmailRequest
import com.zalrito.shared.models.registering.AuthWithSmsCodeRequest
import com.zalrito.shared.models.registering.AuthWithSocialRequest
import com.zalrito.shared.models.registering.CancelSubscriptionRequest
import com.zalrito.shared.models.registering.ICConfigResponse
import com.zalrito.shared.models.registering.ICConnectEmailResponse
import com.zalrito.shared.models.registering.ICConnectSmsResponse
import com.zalrito.shared.models.registering.ICFaceVerificationSession
import com.zalrito.shared.models.registering.ICRegisterResponse
import com.zalrito.shared.models.registering.ICRegistrationStateResponse
import com.zalrito.shared.models.registering.ICRekognitionSessionResult
import com.zalrito.shared.models.registering.ICUpdateProfileRequest
import com.zalrito.shared.models.registering.ICUpdateProfileResponse
import com.zalrito.shared.models.registering.ICUploadProfilePhotoResponse
import com.zalrito.shared.models.registering.SubmitAlternativeReceiptRequest
import com.zalrito.shared.models.spots.ICSpotCommentsData
import com.zalrito.shared.models.survey.ICSurveyResponse
import com.zalrito.shared.models.survey.OnboardingSurveyResponse
import com.zalrito.shared.models.translations.ICTranslationsResponse
import com.zalrito.shared.models.userlists.ICUserListResponse
import com.zalrito.shared.pojo.ICAlternatePurchaseResponse
import com.zalrito.shared.pojo.ICApplyNetworkFilterRequest
import com.zalrito.shared.pojo.ICApplyNetworkFilterResponse
import com.zalrito.shared.pojo.ICDiscoveringResponse
import com.zalrito.shared.pojo.ICEditFieldsAndPhotoResponse
import com.zalrito.shared.pojo.ICEditProfileResponse
import com.zalrito.shared.pojo.ICHomeNetworkBannersResponse
import com.zalrito.shared.pojo.ICHomeSpotsResponse
import com.zalrito.shared.pojo.ICHomeTripsResponse
import com.zalrito.shared.pojo.ICHomeWhoIsUpForResponse
import com.zalrito.shared.pojo.ICIntro
import com.zalrito.shared.pojo.ICJoinNetworkResponse
import com.zalrito.shared.pojo.ICJoinSomeNetworkResponse
import com.zalrito.shared.pojo.ICLeaveNetworkResponse
import com.zalrito.shared.pojo.ICLikeResponse
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.pojo.ICNetworkBannerResponse
import com.zalrito.shared.pojo.ICNetworkQuestionsResponse
import com.zalrito.shared.pojo.ICNetworkResponse
import com.zalrito.shared.pojo.ICNetworkWaitingListResponse
import com.zalrito.shared.pojo.ICNetworkWelcomeResponse
import com.zalrito.shared.pojo.ICNetworksOverviewResponse
import com.zalrito.shared.pojo.ICParamsResponse
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.shared.pojo.ICPurchaseResponse
import com.zalrito.shared.pojo.ICReportingReasonResponse
import com.zalrito.shared.pojo.ICReportingResponse
import com.zalrito.shared.pojo.ICReportingSubmitResponse
import com.zalrito.shared.pojo.ICSaveNetworkQuestionsRequest
import com.zalrito.shared.pojo.ICSaveNetworkQuestionsResponse
import com.zalrito.shared.pojo.ICSearchFormResponse
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICSettingsResponse
import com.zalrito.shared.pojo.ICSpotDetailsResponse
import com.zalrito.shared.pojo.ICSubscriptionsResponse
import com.zalrito.shared.pojo.ICTrialResponse
import com.zalrito.shared.pojo.ICTripDetailsResponse
import com.zalrito.shared.pojo.ICUserExtraResponse
import com.zalrito.shared.pojo.ICWallResponse

import java.util.Date
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Methods declared as Response<T> return non-2xx replies as a Response that the caller must check
 * with isSuccessful. Methods declared with a bare body type throw retrofit2.HttpException instead,
 * so their callers need a try/catch. Paths have no leading slash, so they resolve under the base
 * URL's own path.
 */
interface Api
{
    /**
     * Like action
     */
    @GET("v4/savelike")
    suspend fun saveLike(
        @Query("id") id: String,
        @Query("type") type: Int,
        @Query("source") source: String,
        @Query("origin") origin: String,
        @Query("popup") popup: Int?,
        @Query("conversion") conversion: String,
        @Query("likes-event-payload") likesEventPayload: String,
        @Query("is-super") superlike: Int?
    ): Response<ICLikeResponse>

    @GET("v4/remove-like")
    suspend fun removeLike(@Query("id") id: String, @Query("source") source: String): Response<ICLikeResponse>

    @GET("v4/swapfavorite")
    suspend fun swapFavorite(@Query("id") userId: String): Response<ICServiceResponse>

    @GET("v4/swapignore")
    suspend fun swapIgnore(@Query("id") userId: String, @Query("trigger") trigger: String): Response<ICServiceResponse>

    @GET("v4/discovering")
    suspend fun discoveringSearch(
        @Query("city") city: String,
        @Query("search") search: String,
        @Query("type") type: String
    ): Response<ICDiscoveringResponse>

    // This uses the same endpoint as discoveringSearch, but selects by id instead of city and
    // search.
    @GET("v4/discovering")
    suspend fun getDiscovering(
        @Query("type") type: String,
        @Query("id") id: String
    ): Response<ICDiscoveringResponse>

    @GET("v4/spot")
    suspend fun spotDetails(@Query("id") id: String): Response<ICSpotDetailsResponse>

    @GET("v5/spot-comments-list")
    suspend fun getSpotComments(@Query("spot_id") spotId: Int, @Query("page") page: Int, @Query("limit") limit: Int): Response<ICSpotCommentsData>

    // Unlike swapFavorite, this returns the bare body, so an HTTP error throws HttpException.
    @GET("v4/place-favorite")
    suspend fun swapFavoriteSpot(@Query("id") id: String): ICServiceResponse

    @GET("v4/trip")
    suspend fun tripDetails(@Query("link") id: String): Response<ICTripDetailsResponse>

    // This write goes through a GET with both values in the URL, and an HTTP error throws.
    @GET("v4/set-user-extra")
    suspend fun setUserExtra(
        @Query("name") name: String,
        @Query("value") value: String
    ): ICUserExtraResponse

    // The coordinates are written with Double.toString(), so very small values can appear in
    // exponent form, e.g. 1.0E-4.
    @GET("v4/location")
    suspend fun location(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): ICServiceResponse

    @GET("v4/alert-open")
    suspend fun openAlert(@Query("alert_id") id: String): Response<ICServiceResponse>

    // isMain goes in the query and the file as the single part. The part's name and file name come
    // from how the caller built the MultipartBody.Part.
    @Multipart
    @POST("v4/save-photo")
    suspend fun savePhoto(
        @Query("main") isMain: Int,
        @Part file: MultipartBody.Part
    ): Response<ICPhoto>

    // Without this annotation, Kotlin compiles the map's value type as a wildcard of RequestBody,
    // and Retrofit cannot pick a part converter for it. Each key becomes a part name. A null key
    // or value makes Retrofit throw before anything is sent.
    @JvmSuppressWildcards
    @Multipart
    @POST("v4/order-photos")
    suspend fun orderPhotos(@PartMap map: Map<String, RequestBody>): Response<ICPhotos>

    // This deletes through a GET, and the id is a Long, unlike the String ids used elsewhere.
    @GET("v4/delete-photo")
    suspend fun deletePhoto(
        @Query("id") photoId: Long,
        @Query("toast") toast: Int
    ): Response<ICPhotos>

    // The query fixed in the path is sent on every call, and any added @Query values are appended
    // after it. Retrofit allows a static query here, but not a {} placeholder inside it.
    @GET("v5/daily-picks?ttl=300")
    suspend fun getDailyPicks(): Response<ICDailyPicksResponse>

    // A null value in the map makes Retrofit throw instead of skipping the entry. Keys and values
    // are URL-encoded. findMatch parses its reply into the same model from a different endpoint.
    @GET("v4/wall")
    suspend fun getWall(@QueryMap params: Map<String, String>): Response<ICWallResponse>

    @GET("v4/match")
    suspend fun findMatch(@QueryMap params: Map<String, String>): Response<ICWallResponse>

    @GET("v4/profile?showallwidgets=1")
    suspend fun getProfile(): Response<ICProfileResponse>

    @FormUrlEncoded
    @POST("v4/save-profile")
    suspend fun saveProfile(
        @Field("name") name: String,
        @Field("val") value: String
    ): Response<ICEditFieldsAndPhotoResponse>

    // With the "[]" name, a List sends one val[] field per element. For example, ["a","b"] gives
    // val[]=a&val[]=b, and an empty list sends no val[] at all.
    @FormUrlEncoded
    @POST("v4/save-profile")
    suspend fun saveProfileMultiSelect(
        @Field("name") name: String,
        @Field("val[]") value: List<String>
    ): Response<ICProfileResponse>

    // This uses the same endpoint as saveProfile, but every map entry becomes its own form field,
    // and the call throws on HTTP errors. A null key or value in the map makes Retrofit throw
    // before sending.
    @FormUrlEncoded
    @POST("v4/save-profile")
    suspend fun saveProfileFields(@FieldMap fieldsMap: HashMap<String, String>): ICProfileResponse

    // This write goes through a GET, with trigger=settings fixed in the path. Both the key and the
    // value travel in the URL.
    @GET("v4/save-profile?trigger=settings")
    suspend fun saveSettingsField(
        @Query("name") key: String,
        @Query("val") value: String
    ): Response<ICServiceResponse>

    @GET("v4/edit-photos")
    suspend fun editPhotos(): Response<ICPhotos>

    @GET("v4/settings")
    suspend fun getSettings(): Response<ICSettingsResponse>

    // The name fills one path segment under v4/ and is percent-encoded, and Retrofit rejects "."
    // and "..". genericAction, activity and profileAction use the same pattern and differ only in
    // the model the reply is parsed into.
    @GET("v4/{action}")
    suspend fun action(@Path("action") name: String, @QueryMap params: Map<String, String>): ICUserListResponse

    @GET("v4/get-session")
    suspend fun getSession(): ICSession

    // Facebook and LinkedIn sign-in; the answer is the new session.
    @GET("v4/login-fb")
    suspend fun sendFacebookLogin(@Query("token") token: String, @Query("device_token") deviceToken: String): Response<ICSession>

    @GET("v4/login-linkedin")
    suspend fun sendLinkedInLogin(@Query("code") code: String, @Query("device_token") deviceToken: String): Response<ICSession>

    // This uses the same endpoint as getSession and also sends skip-intro-slide. It returns the
    // Response, so an HTTP error does not throw.
    @GET("v4/get-session")
    suspend fun getSessionResponse(@Query("skip-intro-slide") skipIntroSlide: Int): Response<ICSession>

    @GET("v4/user")
    suspend fun getUserProfile(
        @Query("id") id: String,
        @Query("source") source: String,
        @Query("updated") updated: Int,
        @Query("profiles-viewed") viewed: String
    ): Response<ICMemberResponse>

    // The map is URL-encoded into the query string, and a null value in it makes Retrofit throw.
    @GET("v4/{action}")
    suspend fun profileAction(@Path("action") action: String, @QueryMap map: HashMap<String, String>): Response<ICProfileActionResponse>

    @GET("v4/report")
    suspend fun reporting(
        @Query("user_id") userId: String,
        @Query("trigger") trigger: String
    ): ICReportingResponse

    @GET("v4/params")
    suspend fun loadParams(): ICParamsResponse

    @GET("v4/messages")
    suspend fun loadMoreMatches(@Query("last-matches") lastId: String): Response<ICMessagesResponse>

    @GET("v4/pin-chat")
    suspend fun pinChat(@Query("id") id: String): Response<ICServiceResponse>

    @GET("v4/unpin-chat")
    suspend fun unpinChat(@Query("id") id: String): Response<ICServiceResponse>

    @GET("v4/deleteconversation")
    suspend fun deleteChat(
        @Query("id") id: String,
        @Query("reason_id") reasonId: String
    ): Response<ICServiceResponse>

    // deleteChat reaches the same endpoint by GET. This POST form variant carries the free text in
    // the body rather than the URL.
    @FormUrlEncoded
    @POST("v4/deleteconversation")
    suspend fun deleteChatWithText(
        @Field("id") id: String,
        @Field("reason_id") reasonId: String,
        @Field("text") text: String
    ): Response<ICServiceResponse>

    @GET("v4/messages/list-extra-info")
    suspend fun messagesListExtra(): Response<ICMessagesInfoResponse>

    @GET("v4/matches/list")
    suspend fun matchesList(@Query("last-matches") lastMatches: String): Response<ICMatchesWidget>

    @GET("v4/messages")
    suspend fun messagesList(
        @Query("first_id") firstId: String,
        @Query("init") init: String
    ): Response<ICMessagesResponse>

    // This shares v4/iap with submitReceipt. It sends no price or currency and throws on HTTP
    // errors.
    @FormUrlEncoded
    @POST("v4/iap")
    suspend fun iap(
        @Field("trigger") trigger: String,
        @Field("token") token: String,
        @Field("signature") signature: String,
        @Field("payload") payload: String
    ): ICPurchaseResponse

    // This is the same form as iap plus price and currency. It returns the Response, so the caller
    // can inspect failures.
    @FormUrlEncoded
    @POST("v4/iap")
    suspend fun submitReceipt(
        @Field("trigger") trigger: String,
        @Field("token") token: String,
        @Field("signature") signature: String,
        @Field("payload") payload: String,
        @Field("price") price: String,
        @Field("currency") currency: String
    ): Response<ICPurchaseResponse>

    // A null date or duration leaves that field out of the form. A non-null Date goes through a
    // registered string converter for Date if one exists, otherwise through Date.toString(). Its
    // text form therefore depends on that setup.
    @FormUrlEncoded
    @POST("v4/trip")
    suspend fun addTrip(
        @Field("link") id: String,
        @Field("date") date: Date?,
        @Field("duration") duration: String?,
        @Field("text") description: String
    ): Response<ICServiceResponse>

    @GET("v4/trial")
    suspend fun trial(
        @Query("trigger") trigger: String,
        @Query("guid") guid: String,
        @Query("c") c: String,
        @Query("plan") plan: String
    ): Response<ICTrialResponse>

    @GET("v4/unhide")
    suspend fun unhide(): ICServiceResponse

    @GET("v4/hide")
    suspend fun hideAccount(): Response<ICSession>

    @GET("v4/plans")
    suspend fun plans(): ICSubscriptionsResponse

    @GET("v4/{action}")
    suspend fun genericAction(@Path("action") action: String, @QueryMap params: Map<String, String>): Response<ICServiceResponse>

    @GET("v4/{action}")
    suspend fun activity(@Path("action") action: String, @QueryMap params: Map<String, String>): Response<ICViewsResponse>

    @GET("v4/favorites")
    suspend fun getFavorites(): Response<ICViewsResponse>

    @GET("v4/device")
    suspend fun savePushToken(@Query("device_token") value: String): Response<ICServiceResponse>

    @GET("v4/device")
    suspend fun sendIdfa(@Query("idfa") idfa: String): Response<ICServiceResponse>

    @GET("v4/track")
    suspend fun sendTrack(@QueryMap params: Map<String, String>): ICServiceResponse

    @FormUrlEncoded
    @POST("v4/feature-toggle-report")
    suspend fun reportFeature(@Field("feature_id") feature: Int): Response<ICServiceResponse>

    @GET("v4/consume")
    suspend fun consume(@QueryMap params: Map<String, String>): Response<ICUndoConsumeResponse>

    @GET("v4/superlikes")
    suspend fun getConsumablesSuperlikes(@Query("trigger") trigger: String): Response<ConsumableResponse>

    @GET("v4/undos")
    suspend fun getConsumablesUndos(@Query("trigger") trigger: String): Response<ConsumableResponse>

    @GET("v4/date-coins")
    suspend fun getConsumablesDateCoins(@Query("trigger") trigger: String): Response<ConsumableResponse>

    @GET("v4/consumable")
    suspend fun getConsumablesBoosts(@Query("id") id: String, @Query("trigger") trigger: String): Response<ConsumableResponse>

    @GET("v4/offers")
    suspend fun getOffers(@Query("trigger") trigger: String, @Query("guid") guid: String): Response<ICOffersResponse>

    @GET("v4/report")
    suspend fun reportingReason(
        @Query("user_id") userId: String,
        @Query("reason") reason: String,
        @Query("trigger") trigger: String
    ): ICReportingReasonResponse

    // The fixed submit=1 is the only path-level difference from reporting and reportingReason,
    // which call the same v4/report.
    @GET("v4/report?submit=1")
    suspend fun reportingSubmit(
        @Query("user_id") userId: String,
        @Query("reason") reason: String,
        @Query("trigger") trigger: String,
        @Query("details") details: String,
        @Query("email") email: String
    ): Response<ICReportingSubmitResponse>

    @GET("v4/email-auth/screen")
    suspend fun getEmailCodeScreen(): Response<ICEmailCodeScreenResponse>

    @GET("v4/membership")
    suspend fun membership(@Query("trigger") trigger: String, @Query("guid") guid: String): Response<ICPlansResponse>

    @GET("v4/membership-close")
    suspend fun membershipClose(@Query("trigger") trigger: String, @Query("guid") guid: String): Response<ICPlansResponse>

    @GET("v4/lifestyles/main-categories-and-items")
    suspend fun lifestyles(): Response<ICLifestyleGroupsResponse>

    @GET("v4/lifestyles/selected-items")
    suspend fun myLifestyles(): Response<ICMyLifestylesResponse>

    // The selected ids go out as one field holding a single string, not as repeated "[]" fields.
    @FormUrlEncoded
    @POST("v4/lifestyles/save-selected-items")
    suspend fun saveLifestyles(@Field("selected_items") ids: String): Response<ICMyLifestylesResponse>

    @GET("v4/lifestyles/get-lifestyle-edit-profile-section")
    suspend fun lifestylesEditProfileData(): Response<ICLifestyleEditProfileDataResponse>

    @GET("v4/lifestyles/get-lifestyle-edit-profile-section-text")
    suspend fun lifestylesEditProfileScreen(): Response<ICLifestyleEditProfileScreenResponse>

    // This path has no version prefix, unlike the rest, so it resolves directly under the base
    // URL.
    @GET("survey/{name}")
    suspend fun getSurvey(@Path("name") name: String): Response<ICSurveyResponse>

    @GET("v4/get-lifestyles-onboarding-action")
    suspend fun lifestylesOnboardingAction(): Response<ICServiceResponse>

    @GET("v4/lifestyles/get-question-answer")
    suspend fun getLifestyleQuestion(@Query("question_id") questionId: Int): Response<ICLifestyleQuestionResponse>

    @GET("v4/lifestyles/get-random-question")
    suspend fun getLifestyleRandomQuestion(@Query("lifestyle_item_id") lifestyleId: Int): Response<ICLifestyleQuestionResponse>

    @GET("v4/lifestyles/lifestyle-answered-question-ids")
    suspend fun getLifestyleAnsweredQuestionsIds(@Query("lifestyle_item_id") lifestyleId: Int): Response<ICLifestyleAnsweredQuestionsIdsResponse>

    // The answer travels as a body through the registered converter, while question_id stays in
    // the query. updateLifestyleQuestion follows the same shape on its own endpoint.
    @POST("v4/lifestyles/save-question-answer")
    suspend fun saveLifestyleQuestion(@Query("question_id") questionId: Int, @Body data: LifestylesTextAnswerRequest): Response<ICSaveLifestyleQuestionResponse>

    @POST("v4/lifestyles/update-question-answer")
    suspend fun updateLifestyleQuestion(@Query("question_id") questionId: Int, @Body data: LifestylesTextAnswerRequest): Response<ICSaveLifestyleQuestionResponse>

    // This DELETE carries its only argument in the query and sends no body.
    @DELETE("v4/lifestyles/delete-question-answer")
    suspend fun deleteLifestylesQuestionAnswer(@Query("question_id") questionId: Int): Response<ICLifestyleDeleteAnswerResponse>

    // The trailing slash is part of the relative path and is kept in the request URL.
    @GET("v4/profile-prompts/")
    suspend fun loadProfilePromptsOptions(): Response<ICProfilePromptsOptions>

    @FormUrlEncoded
    @POST("v4/profile-prompts/save")
    suspend fun saveProfilePrompt(@Field("slug") sectionId: String, @Field("option-id") optionId: String, @Field("value") value: String): Response<ICServiceResponse>

    @FormUrlEncoded
    @POST("v4/profile-prompts/replace")
    suspend fun replaceProfilePrompt(
        @Field("slug") sectionId: String, @Field("option-id") optionId: String, @Field("value") value: String,
        @Field("replaced-slug") oldSectionId: String, @Field("replaced-option-id") oldOptionId: String
    ): Response<ICServiceResponse>

    // A null social omits the field, and the token is still sent.
    @FormUrlEncoded
    @POST("v5/social-connect")
    suspend fun connectSocial(@Field("token") token: String, @Field("social") social: String?): Response<ICConnectSocialResponse>

    // submitAlternativeConsumableReceipt sends the same request type to a different endpoint, so
    // the two must not be swapped.
    @POST("v5/alternative-billing/subscribe")
    suspend fun submitAlternativeReceipt(@Body data: SubmitAlternativeReceiptRequest): Response<ICAlternatePurchaseResponse>

    @POST("v5/alternative-billing/purchase")
    suspend fun submitAlternativeConsumableReceipt(@Body data: SubmitAlternativeReceiptRequest): Response<ICAlternatePurchaseResponse>

    @GET("v5/config")
    suspend fun getConfig(): Response<ICConfigResponse>

    @POST("v5/user-subscription/cancel")
    suspend fun cancelSubscription(@Body data: CancelSubscriptionRequest): Response<ICUserSubscriptions>

    @GET("v5/user-subscription")
    suspend fun userSubscription(): Response<ICUserSubscriptions>

    @GET("v5/translations")
    suspend fun getTranslation(): Response<ICTranslationsResponse>

    // Onboarding Survey
    @GET("v5/onboarding-survey")
    suspend fun getOnboardingSurvey(): Response<OnboardingSurveyResponse>

    // Networks
    @GET("v5/networks")
    suspend fun getNetworks(
        @Query("cursor") cursor: String
    ): Response<ICNetworksOverviewResponse>

    // The id is an Int filled into the path, and pagination is sent even when it is an empty
    // string.
    @GET("v5/networks/{id}")
    suspend fun getNetwork(
        @Path("id") id: Int,
        @Query("pagination") pagination: String
    ): Response<ICNetworkResponse>

    @FormUrlEncoded
    @POST("v5/networks/{id}/apply-invite-code")
    suspend fun joinNetwork(
        @Path("id") id: Int,
        @Field("invite_code") code: String
    ): Response<ICJoinNetworkResponse>

    @FormUrlEncoded
    @POST("v5/networks/apply-invite-code")
    suspend fun joinSomeNetwork(
        @Field("invite_code") code: String
    ): Response<ICJoinSomeNetworkResponse>

    // This is a POST with no body parameter, so Retrofit sends an empty request body.
    @POST("v5/networks/{id}/leave")
    suspend fun leaveNetwork(
        @Path("id") id: Int
    ): Response<ICLeaveNetworkResponse>

    @POST("v5/networks/{id}/preferences")
    suspend fun applyNetworkFilter(
        @Path("id") id: Int,
        @Body data: ICApplyNetworkFilterRequest
    ): Response<ICApplyNetworkFilterResponse>

    @GET("v5/networks/{id}/welcome")
    suspend fun getNetworkWelcome(
        @Path("id") id: Int
    ): Response<ICNetworkWelcomeResponse>

    @GET("v5/networks/{id}/waiting-list")
    suspend fun getNetworkWaitingList(
        @Path("id") id: Int
    ): Response<ICNetworkWaitingListResponse>

    @GET("v5/networks/{id}/info")
    suspend fun getHomeNetworkBanner(
        @Path("id") id: Int
    ): Response<ICNetworkBannerResponse>

    @GET("v5/home-screen/networks")
    suspend fun getHomeNetworkBanners(): Response<ICHomeNetworkBannersResponse>

    @GET("v5/networks/{id}/questions")
    suspend fun getNetworkQuestions(@Path("id") id: Int): Response<ICNetworkQuestionsResponse>

    @POST("v5/networks/{id}/answers")
    suspend fun saveNetworkQuestions(
        @Path("id") id: Int,
        @Body data: ICSaveNetworkQuestionsRequest
    ): Response<ICSaveNetworkQuestionsResponse>

    @GET("v5/face-verification/get-session")
    suspend fun getFaceVerificationSession(): Response<ICFaceVerificationSession>

    @GET("v5/face-verification/get-session-result/{sessionId}")
    suspend fun getRekognitionSessionResult(@Path("sessionId") sessionId: String): Response<ICRekognitionSessionResult>

    // A null success leaves is_liveness_confirmed out of the form; otherwise it is sent as "true"
    // or "false". The base64 text is percent-encoded in the form body, so '+', '/' and '=' each
    // grow to three characters.
    @FormUrlEncoded
    @POST("v4/registration-face-verification/upload-selfie")
    suspend fun uploadSelfie(@Field("selfie_base64") base64: String, @Field("is_liveness_confirmed") success: Boolean?): Response<UploadVerificationSelfieResponse>

    // Here success is non-null and always sent, as "true" or "false".
    @GET("v4/registration-face-verification/verify")
    suspend fun faceRegister(@Query("success") success: Boolean): Response<FaceRegistrationResponse>

    @GET("v5/upcoming-events")
    suspend fun getUpcomingEvents(): Response<ICHomeScreenEventsWidget>

    @GET("v5/home-widget/whoisupfor")
    suspend fun getHomeWhoIsUpFor(): Response<ICHomeWhoIsUpForResponse>

    @GET("v5/home-widget/trip")
    suspend fun getHomeTrips(): Response<ICHomeTripsResponse>

    @GET("v5/home-widget/spot")
    suspend fun getHomeSpots(): Response<ICHomeSpotsResponse>

    // Home screen Sections
    @POST("v5/home-screen-sections")
    suspend fun getHomeSections(): Response<ICHomeSections>

    @GET("v5/discover-content")
    suspend fun getDiscoverContent(): Response<ICHomeContentWidget>

    @GET("v5/user-settings/list-email-settings")
    suspend fun getUserEmailSettings(): Response<ICEditEmailResponse>

    // This POST sends every value in the query string with an empty body. Booleans are written as
    // "true" or "false".
    @POST("v5/user-settings/edit-email-settings")
    suspend fun saveUserEmailSettings(
        @Query("email") email: String,
        @Query("receive_email") receiveEmail: Boolean,
        @Query("receive_announcements") receiveAnnouncements: Boolean,
        @Query("receive_promotions") receivePromotions: Boolean
    ): Response<ICEditEmailResponse>

    // AUTH
    @POST("v5/auth/request-email-code")
    suspend fun loginWithEmail(@Body data: AuthWithEmailRequest): Response<AuthWithEmailResponse>

    @POST("v5/auth/auth-with-email")
    suspend fun loginWithEmailAndCode(@Body data: AuthWithEmailCodeRequest): Response<AuthWithEmailAndCodeResponse>

    @POST("v5/auth/auth-with-sms")
    suspend fun authWithSms(@Body data: AuthWithSmsCodeRequest): Response<ICVerifyCodeResponse>

    @POST("v5/auth/request-sms-code")
    suspend fun requestSmsCode(@Body data: AuthSmsCodeRequest): Response<ICVerifyPhoneResponse>

    @POST("v5/auth/attach-email")
    suspend fun verifyEmailCodeToConnect(@Body data: AuthWithEmailCodeRequest): Response<ICConnectEmailResponse>

    @POST("v5/auth/attach-sms")
    suspend fun verifySmsCodeToConnect(@Body data: AuthWithSmsCodeRequest): Response<ICConnectSmsResponse>

    // This uses the same endpoint and request type as verifySmsCodeToConnect. Only the model the
    // reply is parsed into differs.
    @POST("v5/auth/attach-sms")
    suspend fun attachSms(@Body data: AuthWithSmsCodeRequest): Response<ICVerifyCodeResponse>

    @POST("v5/auth/auth-with-social")
    suspend fun authWithSocial(@Body data: AuthWithSocialRequest): Response<ICSignInResponse>

    @POST("v5/auth/attach-social")
    suspend fun attachSocial(@Body data: AuthWithSocialRequest): Response<ICConnectSocialResponse>

    // Profile
    @Multipart
    @POST("v5/profile-photos")
    suspend fun uploadProfilePhoto(
        @Query("confidence") confidence: Float,
        @Query("faces") faces: Int,
        @Part file: MultipartBody.Part
    ): Response<ICUploadProfilePhotoResponse>

    // The photo to remove is named in the query; the DELETE has no body.
    @DELETE("v5/profile-photos")
    suspend fun deleteProfilePhoto(
        @Query("photo") name: String
    ): Response<ICRegisterResponse>

    // This is the same POST endpoint as uploadProfilePhoto, with main and replace added to the
    // query. Confidence goes out as Float.toString(), so 0.85f becomes "0.85".
    @Multipart
    @POST("v5/profile-photos")
    suspend fun replaceProfilePhoto(
        @Query("main") main: Int,
        @Query("replace") name: String,
        @Query("confidence") confidence: Float,
        @Query("faces") faces: Int,
        @Part file: MultipartBody.Part
    ): Response<ICUploadProfilePhotoResponse>

    @GET("v5/registration/me")
    suspend fun getRegistrationState(): Response<ICRegistrationStateResponse>

    // No parameters are sent; the request body is empty.
    @POST("v5/register")
    suspend fun submitForApproval(): Response<ICRegisterResponse>

    @GET("v4/intro")
    suspend fun getIntro(): Response<ICIntro>

    // A null trigger omits the parameter.
    @GET("v4/invite")
    suspend fun getInvites(@Query("trigger") trigger: String?): Response<ICInviteScreenResponse>

    @GET("v4/invite/verify")
    suspend fun applyInviteCode(@Query("code") code: String): Response<ICApplyInviteCodeResponse>

    @GET("v5/match-recommendations/screen")
    suspend fun getMatchRecommendationsScreen(): Response<ICMatchRecommendationsScreen>

    @GET("v5/match-recommendations")
    suspend fun getMatchRecommendations(@QueryMap params: Map<String, String>): Response<ICMatchRecommendations>

    @GET("v4/edit-profile")
    suspend fun editProfile(): Response<ICEditProfileResponse>

    @PATCH("v5/profile")
    suspend fun updateProfile(@Body request: ICUpdateProfileRequest): Response<ICUpdateProfileResponse>

    // A null source omits the parameter.
    @GET("v4/search-filters")
    suspend fun getSearchForm(@Query("source") source: String?): Response<ICSearchFormResponse>

    // Every null argument is left out of the form, so only the filters being set need values. The
    // list arguments follow the "[]" rule: one field per element, none for an empty list.
    @FormUrlEncoded
    @POST("v5/update-search-filters")
    suspend fun updateFilters(
        @Field("init") init: String?,
        @Field("search") search: String?,
        @Field("reset") reset: String?,
        @Field("age_from") ageFrom: String?,
        @Field("age_to") ageTo: String?,
        @Field("age_filter") ageFilter: String?,
        @Field("height_from") heightFrom: String?,
        @Field("height_to") heightTo: String?,
        @Field("city") city: String?,
        @Field("gender") gender: String?,
        @Field("text") text: String?,
        @Field("education_name") educationName: String?,
        @Field("job_title") jobTitle: String?,
        @Field("zodiac[]") zodiac: List<String>?,
        @Field("politics[]") politics: List<String>?,
        @Field("religion[]") religion: List<String>?,
        @Field("education[]") education: List<String>?,
        @Field("smoker[]") smoker: List<String>?,
        @Field("children[]") children: List<String>?,
        @Field("nationality[]") nationality: List<String>?,
        @Field("industry[]") industry: List<String>?,
        @Field("dating_intentions[]") datingIntentions: List<String>?,
        @Field("lifestyles[]") lifestyles: List<String>?
    ): Response<ICServiceResponse>

    @GET("v5/sync-legacy")
    suspend fun syncLegacy(@Query("app_start") appStart: Boolean): Response<ICLegacyResponse>
}
