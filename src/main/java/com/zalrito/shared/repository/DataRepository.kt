/*
 * Declares the data-access contract that screens and view models call for each server-backed
 * feature: sign-in and session, purchases and consumables, likes and the wall, profile and photo
 * editing, messaging, networks, spots and trips, surveys and lifestyle questions. Every method is
 * a suspend function, so it must be called from a coroutine and may suspend while its request
 * runs. Most methods return a retrofit2 Response, leaving the caller to check isSuccessful() and
 * handle a null body(). The rest return the parsed model directly, so their callers get no HTTP
 * status to inspect. The interface holds no state and imposes no call order; any sequencing lives
 * in implementations and callers.
 */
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
import com.zalrito.shared.models.registering.ICConfigResponse
import com.zalrito.shared.models.registering.ICConnectEmailResponse
import com.zalrito.shared.models.registering.ICConnectSmsResponse
import com.zalrito.shared.models.registering.ICFaceVerificationSession
import com.zalrito.shared.models.registering.ICRegisterResponse
import com.zalrito.shared.models.registering.ICRegistrationStateResponse
import com.zalrito.shared.models.registering.ICRekognitionSessionResult
import com.zalrito.shared.models.registering.ICUpdateProfileResponse
import com.zalrito.shared.models.registering.ICUploadProfilePhotoResponse
import com.zalrito.shared.models.spots.ICSpotCommentsData
import com.zalrito.shared.models.survey.ICSurveyResponse
import com.zalrito.shared.models.survey.OnboardingSurveyResponse
import com.zalrito.shared.models.translations.ICTranslationsResponse
import com.zalrito.shared.models.userlists.ICUserListResponse
import com.zalrito.shared.pojo.ICAlternatePurchaseResponse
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
import com.zalrito.shared.pojo.NetworkQuestionAnswer
import com.zalrito.shared.service.ProgressRequestBody

import java.io.File
import java.util.Date

import okhttp3.RequestBody

import retrofit2.Response

/**
 * Any class implementing this interface must supply every method below, so adding or changing a
 * signature here breaks each implementation and each test fake until it is updated. No parameter
 * has a default value, so callers pass each argument explicitly, including null where a parameter
 * is nullable.
 */
interface DataRepository {

    /**
     * getSession yields ICSession directly, while getSessionResponse wraps the same type in
     * Response so its caller can read the status code and error body; use the second where a
     * failed request must be told apart from a parsed one.
     */
    suspend fun getSession(): ICSession
    suspend fun getSessionResponse(): Response<ICSession>
    /**
     * Both social logins take a provider token followed by the FCM token and return
     * Response<ICSession>, the same wrapper hideAccount returns, so one session-handling path can
     * read all three results.
     */
    suspend fun sendFacebookLogin(facebookToken: String, fcmToken: String): Response<ICSession>
    suspend fun sendLinkedInLogin(accessToken: String, fcmToken: String): Response<ICSession>
    /**
     * Network or parse errors reach the caller as exceptions.
     */
    suspend fun instagramPhotos(): ICPhotos
    /**
     * The main flag here is an Int, whereas savePhoto takes isMain as a Boolean, so code moving
     * between the two must convert the value itself.
     */
    suspend fun importInstagramPhoto(id: String, main: Int): ICPhoto
    suspend fun loadParams(): ICParamsResponse
    suspend fun legacySync(appStart: Boolean): Response<ICLegacyResponse>
    suspend fun trial(trigger: String, guid: String, c: String, plan: String): Response<ICTrialResponse>
    suspend fun plans(): ICSubscriptionsResponse
    /**
     * iap returns ICPurchaseResponse directly, while submitReceipt wraps it in Response and adds
     * price and currency; both take trigger, token, signature and payload as strings in the same
     * order, so swapping two of them still compiles.
     */
    suspend fun iap(trigger: String, token: String, signature: String, payload: String): ICPurchaseResponse
    suspend fun submitReceipt(trigger: String, token: String, signature: String, payload: String, price: String, currency: String): Response<ICPurchaseResponse>
    /**
     * The plain and consumable alternative-receipt methods share one signature and one response
     * type, so only the method chosen tells them apart, and calling the wrong one compiles without
     * complaint.
     */
    suspend fun submitAlternativeReceipt(trigger: String, iap: String, token: String): Response<ICAlternatePurchaseResponse>
    suspend fun submitAlternativeConsumableReceipt(trigger: String, iap: String, token: String): Response<ICAlternatePurchaseResponse>
    /**
     * Latitude comes before longitude; because both are Double, passing them in the wrong order
     * still type-checks.
     */
    suspend fun location(latitude: Double, longitude: Double): ICServiceResponse

    suspend fun savePhoto(file: File, isMain: Boolean): Response<ICPhoto>

    suspend fun removeLike(id: String, source: String): Response<ICLikeResponse>

    suspend fun endpointAction(action: String, params: Map<String, String>): Response<ICServiceResponse>

    /**
     * getWall, findMatch and getMatchRecommendations declare HashMap rather than Map, so a map
     * built with mapOf must be copied, for example with HashMap(map) or hashMapOf, before it can
     * be passed.
     */
    suspend fun getWall(params: HashMap<String, String>): Response<ICWallResponse>

    /**
     * saveLike and saveSuperlike share an identical parameter list; popup is the only nullable
     * argument, so a caller with no popup value passes null explicitly.
     */
    suspend fun saveLike(id: String, type: Int, source: String, origin: String, popup: Int?, conversion: String, likesEventPayload: String): Response<ICLikeResponse>

    suspend fun saveSuperlike(id: String, type: Int, source: String, origin: String, popup: Int?, conversion: String, likesEventPayload: String): Response<ICLikeResponse>

    suspend fun swapFavorite(userId: String): Response<ICServiceResponse>

    /**
     * Unlike swapFavorite, which returns Response, swapFavoriteSpot returns ICServiceResponse
     * directly, so its caller gets no status code.
     */
    suspend fun swapFavoriteSpot(spotId: String): ICServiceResponse

    suspend fun swapIgnore(userId: String, trigger: String): Response<ICServiceResponse>

    suspend fun getConsumablesUndos(trigger: String): Response<ConsumableResponse>

    suspend fun getConsumablesBoosts(id: String, trigger: String): Response<ConsumableResponse>

    suspend fun getConsumablesDateCoins(trigger: String): Response<ConsumableResponse>

    suspend fun getConsumablesSuperlikes(trigger: String): Response<ConsumableResponse>

    suspend fun consume(params: Map<String, String>): Response<ICUndoConsumeResponse>

    suspend fun findMatch(params: HashMap<String, String>): Response<ICWallResponse>

    suspend fun loadFilters(source: String): Response<ICSearchFormResponse>

    /**
     * updateFilters is the only method whose map values are typed Any?, so filter values of mixed
     * types, nulls included, can sit in one HashMap.
     */
    suspend fun updateFilters(params: HashMap<String, Any?>): Response<ICServiceResponse>

    suspend fun getFavorites(): Response<ICViewsResponse>

    suspend fun getDailyPicks(): Response<ICDailyPicksResponse>

    suspend fun getInvites(trigger: String): Response<ICInviteScreenResponse>

    suspend fun applyInviteCode(code: String): Response<ICApplyInviteCodeResponse>

    suspend fun getUserData(id: String, source: String, updated: Int, viewed: String): Response<ICMemberResponse>

    suspend fun getSettings(): Response<ICSettingsResponse>

    suspend fun saveSettingsField(key: String, value: String): Response<ICServiceResponse>

    suspend fun getDiscovering(type: String, id: String): Response<ICDiscoveringResponse>

    suspend fun discoveringSearch(cityId: String, query: String, type: String): Response<ICDiscoveringResponse>

    suspend fun applyFilter(networkId: Int, members: String): Response<ICApplyNetworkFilterResponse>

    suspend fun networkBanner(id: Int): Response<ICNetworkBannerResponse>

    suspend fun joinNetwork(id: Int, code: String): Response<ICJoinNetworkResponse>

    suspend fun getNetwork(id: Int, pagination: String): Response<ICNetworkResponse>

    /**
     * authWithSocial and attachSocial take the same three strings in the same order but return
     * different types, ICSignInResponse and ICConnectSocialResponse, so the result type shows
     * which of the two was called.
     */
    suspend fun authWithSocial(type: String, token: String, deviceToken: String): Response<ICSignInResponse>

    /**
     * The SMS code is an Int, so leading zeros cannot survive: the text "0123" parsed with toInt()
     * becomes 123. The same holds for attachSms, verifyEmailCode and both ToConnect verifications.
     */
    suspend fun authWithSms(code: Int, phone: String, deviceToken: String): Response<ICVerifyCodeResponse>

    /**
     * edit is nullable with no default, so a caller with no edit value passes null itself;
     * requestSmsCodeToConnect follows the same pattern.
     */
    suspend fun requestSmsCode(phoneNumber: String, deviceToken: String, captchaToken: String, signature: String, edit: Int?): Response<ICVerifyPhoneResponse>

    suspend fun attachSms(code: Int, phone: String, deviceToken: String): Response<ICVerifyCodeResponse>

    suspend fun attachSocial(type: String, token: String, deviceToken: String): Response<ICConnectSocialResponse>

    suspend fun requestEmailCode(email: String, token: String): Response<AuthWithEmailResponse>

    suspend fun verifyEmailCode(email: String, code: Int, token: String): Response<AuthWithEmailAndCodeResponse>

    suspend fun getEmailCodeScreen(): Response<ICEmailCodeScreenResponse>

    suspend fun verifyEmailCodeToConnect(email: String, code: Int, token: String): Response<ICConnectEmailResponse>

    suspend fun verifySmsCodeToConnect(phone: String, code: Int, token: String): Response<ICConnectSmsResponse>

    suspend fun requestSmsCodeToConnect(phone: String, token: String, captchaToken: String, signature: String, edit: Int?): Response<ICVerifyPhoneResponse>

    /**
     * Every field is nullable, so callers can update a subset by passing null for the fields
     * they are not changing (the request leaves nulls out).
     */
    suspend fun updateProfile(
            name: String?,
            job: String?,
            homeCity: String?,
            birthday: String?,
            gender: Int?,
            showTo: Int?,
            show: Boolean?,
            interestedIn: Int?,
            height: Int?,
            children: Int?,
            familyPlans: String?,
            datingIntentions: String?,
            surveyAnswered: Boolean?
    ): Response<ICUpdateProfileResponse>

    suspend fun getRegistrationState(): Response<ICRegistrationStateResponse>

    suspend fun faceRegister(success: Boolean): Response<FaceRegistrationResponse>

    suspend fun getMessagesInfo(): Response<ICMessagesInfoResponse>

    suspend fun getMessagesList(firstId: String, init: String): Response<ICMessagesResponse>

    suspend fun getMatchesList(lastMatches: String): Response<ICMatchesWidget>

    suspend fun loadMoreMatches(lastId: String): Response<ICMessagesResponse>

    suspend fun getNetworks(cursor: String): Response<ICNetworksOverviewResponse>

    suspend fun setUserExtra(name: String, value: String): ICUserExtraResponse

    suspend fun getProfile(): Response<ICProfileResponse>

    suspend fun submitForApproval(): Response<ICRegisterResponse>

    /**
     * The upload and replace methods both take the file together with a
     * ProgressRequestBody.UploadCallbacks object. The replace variant also needs main as an Int
     * and a name string, and deleteProfilePhoto likewise identifies its target by a name string.
     */
    suspend fun uploadProfilePhoto(confidence: Float, faces: Int, file: File, callbacks: ProgressRequestBody.UploadCallbacks): Response<ICUploadProfilePhotoResponse>

    suspend fun replaceProfilePhoto(main: Int, confidence: Float, faces: Int, name: String, file: File, callbacks: ProgressRequestBody.UploadCallbacks): Response<ICUploadProfilePhotoResponse>

    suspend fun deleteProfilePhoto(name: String): Response<ICRegisterResponse>

    /**
     * saveProfileFields returns ICProfileResponse directly, while saveProfileMutliselect returns
     * the same model inside Response, so only the second lets its caller inspect a status code.
     */
    suspend fun saveProfileFields(map: HashMap<String, String>): ICProfileResponse

    suspend fun spotDetails(id: String): Response<ICSpotDetailsResponse>

    /**
     * page and limit are plain Ints and this signature enforces no range on them, so any check for
     * negative or zero values falls to the caller or the implementation.
     */
    suspend fun getSpotComments(spotId: Int, page: Int, limit: Int): Response<ICSpotCommentsData>

    suspend fun addTrip(id: String, date: Date, duration: String, description: String): Response<ICServiceResponse>

    suspend fun tripDetails(link: String): Response<ICTripDetailsResponse>

    suspend fun declineChat(id: String): Response<ICServiceResponse>

    /**
     * reportingReason and reporting return their models directly, while reportingSubmit returns
     * Response; reportingSubmit repeats reportingReason's userId, reason, trigger order and
     * appends details and email.
     */
    suspend fun reportingReason(userId: String, reason: String, trigger: String): ICReportingReasonResponse

    suspend fun reportingSubmit(userId: String, reason: String, trigger: String, details: String, email: String): Response<ICReportingSubmitResponse>

    suspend fun reporting(userId: String, trigger: String): ICReportingResponse

    suspend fun sendTrack(params: Map<String, String>): ICServiceResponse

    suspend fun replaceProfilePrompt(sectionId: String, optionId: String, value: String, oldSectionId: String, oldOptionId: String): Response<ICServiceResponse>

    suspend fun saveProfilePrompt(sectionId: String, optionId: String, value: String): Response<ICServiceResponse>

    /**
     * photoId is a Long, unlike the String ids used elsewhere, and toast is an Int; deletePhoto,
     * orderPhotos and getEditPhotos all return Response<ICPhotos>, so one handler can refresh the
     * photo list from any of them.
     */
    suspend fun deletePhoto(photoId: Long, toast: Int): Response<ICPhotos>

    /**
     * orderPhotos takes ready-made okhttp3 RequestBody values keyed by name, so the caller builds
     * each part body itself.
     */
    suspend fun orderPhotos(params: Map<String, RequestBody>): Response<ICPhotos>

    suspend fun getEditPhotos(): Response<ICPhotos>

    /**
     * hideAccount returns a session inside Response, while unhide returns a bare ICServiceResponse
     * with no status code.
     */
    suspend fun hideAccount(): Response<ICSession>

    suspend fun unhide(): ICServiceResponse

    suspend fun pinChat(id: String): Response<ICServiceResponse>

    suspend fun unpinChat(id: String): Response<ICServiceResponse>

    /**
     * The two deleteChat overloads differ only by the text argument: a call with two strings
     * resolves to this one, a call with three strings to the next.
     */
    suspend fun deleteChat(id: String, reasonId: String): Response<ICServiceResponse>

    suspend fun deleteChat(id: String, reasonId: String, text: String): Response<ICServiceResponse>

    suspend fun getMatchRecommendationsScreen(): Response<ICMatchRecommendationsScreen>

    suspend fun getMatchRecommendations(params: HashMap<String, String>): Response<ICMatchRecommendations>

    suspend fun loadProfilePromptsOptions(): Response<ICProfilePromptsOptions>

    suspend fun getTranslation(): Response<ICTranslationsResponse>

    suspend fun getHomeSections(): Response<ICHomeSections>

    suspend fun getHomeScreenContentWidget(): Response<ICHomeContentWidget>

    suspend fun getHomeScreenEventsWidget(): Response<ICHomeScreenEventsWidget>

    suspend fun getSurvey(name: String): Response<ICSurveyResponse>

    /**
     * closeMembership, getMembership and getOffers all take trigger then guid, and the first two
     * share the return type Response<ICPlansResponse>, so mixing them up compiles.
     */
    suspend fun closeMembership(trigger: String, guid: String): Response<ICPlansResponse>

    suspend fun openAlert(id: String): Response<ICServiceResponse>

    suspend fun reportFeature(feature: Int): Response<ICServiceResponse>

    suspend fun getMembership(trigger: String, guid: String): Response<ICPlansResponse>

    suspend fun getOnboardingSurvey(): Response<OnboardingSurveyResponse>

    suspend fun getOffers(trigger: String, guid: String): Response<ICOffersResponse>

    /**
     * action returns ICUserListResponse directly and takes a read-only Map, while the similar
     * action-string methods endpointAction, profileAction and activity wrap their results in
     * Response, and profileAction alone requires a HashMap.
     */
    suspend fun action(action: String, params: Map<String, String>): ICUserListResponse

    suspend fun getSubscription(): Response<ICUserSubscriptions>

    suspend fun cancelSubscription(): Response<ICUserSubscriptions>

    suspend fun getHomeWhoIsUpFor(): Response<ICHomeWhoIsUpForResponse>

    suspend fun intro(): Response<ICIntro>

    suspend fun saveProfile(name: String, value: String): Response<ICEditFieldsAndPhotoResponse>

    suspend fun getFaceVerificationSession(): Response<ICFaceVerificationSession>

    /**
     * The selfie is passed as a base64 string, so the caller encodes the image before the call; it
     * takes the same kind of Boolean success flag as faceRegister.
     */
    suspend fun uploadSelfie(base64: String, success: Boolean): Response<UploadVerificationSelfieResponse>

    suspend fun getRekognitionSessionResult(sessionId: String): Response<ICRekognitionSessionResult>

    suspend fun savePushToken(value: String): Response<ICServiceResponse>

    suspend fun sendIdfa(idfa: String): Response<ICServiceResponse>

    suspend fun getEditProfile(): Response<ICEditProfileResponse>

    /**
     * values is a List, so the caller controls its order and the type does not drop duplicates.
     */
    suspend fun saveProfileMutliselect(name: String, values: List<String>): Response<ICProfileResponse>

    suspend fun getNetworkWelcome(id: Int): Response<ICNetworkWelcomeResponse>

    suspend fun getNetworkQuestions(id: Int): Response<ICNetworkQuestionsResponse>

    /**
     * The single showOnProfile flag covers the whole call, not each NetworkQuestionAnswer in the
     * list.
     */
    suspend fun saveNetworkQuestions(id: Int, answers: List<NetworkQuestionAnswer>, showOnProfile: Boolean): Response<ICSaveNetworkQuestionsResponse>

    suspend fun getNetworkWaitingList(id: Int): Response<ICNetworkWaitingListResponse>

    suspend fun getHomeNetworkBanners(): Response<ICHomeNetworkBannersResponse>

    suspend fun getHomeTrips(): Response<ICHomeTripsResponse>

    suspend fun getHomeSpots(): Response<ICHomeSpotsResponse>

    suspend fun joinSomeNetwork(code: String): Response<ICJoinSomeNetworkResponse>

    suspend fun leaveNetwork(id: Int): Response<ICLeaveNetworkResponse>

    suspend fun saveUserEmailSettings(email: String, receiveEmail: Boolean, receiveAnnouncements: Boolean, receivePromotions: Boolean): Response<ICEditEmailResponse>

    suspend fun getUserEmailSettings(): Response<ICEditEmailResponse>

    suspend fun profileAction(action: String, map: HashMap<String, String>): Response<ICProfileActionResponse>

    suspend fun activity(action: String, params: Map<String, String>): Response<ICViewsResponse>

    suspend fun getMyLifestyles(): Response<ICMyLifestylesResponse>

    suspend fun getLifestyles(): Response<ICLifestyleGroupsResponse>

    /**
     * saveLifestyles takes Int ids and returns the same ICMyLifestylesResponse as getMyLifestyles,
     * so its result can stand in for a fresh getMyLifestyles call.
     */
    suspend fun saveLifestyles(ids: List<Int>): Response<ICMyLifestylesResponse>

    suspend fun getLifestylesOnboardingAction(): Response<ICServiceResponse>

    suspend fun getLifestylesEditProfileData(): Response<ICLifestyleEditProfileDataResponse>

    suspend fun getLifestylesEditProfileScreen(): Response<ICLifestyleEditProfileScreenResponse>

    /**
     * getLifestyleQuestion takes a questionId, but getLifestyleRandomQuestion and
     * getLifestyleAnsweredQuestionsIds take a lifestyleId; all three are Int, so passing the wrong
     * kind of id compiles silently.
     */
    suspend fun getLifestyleQuestion(questionId: Int): Response<ICLifestyleQuestionResponse>

    suspend fun getLifestyleRandomQuestion(lifestyleId: Int): Response<ICLifestyleQuestionResponse>

    suspend fun getLifestyleAnsweredQuestionsIds(lifestyleId: Int): Response<ICLifestyleAnsweredQuestionsIdsResponse>

    /**
     * saveLifestyleQuestion and updateLifestyleQuestionAnswer have identical parameters and return
     * type, so only the method chosen tells them apart; deleteLifestyleQuestionAnswer needs just
     * the question id.
     */
    suspend fun saveLifestyleQuestion(questionId: Int, value: String): Response<ICSaveLifestyleQuestionResponse>

    suspend fun updateLifestyleQuestionAnswer(questionId: Int, value: String): Response<ICSaveLifestyleQuestionResponse>

    suspend fun deleteLifestyleQuestionAnswer(questionId: Int): Response<ICLifestyleDeleteAnswerResponse>

    /**
     * getAppConfig returns a Response, so the caller must check isSuccessful() before trusting
     * body(), which is null on an unsuccessful reply.
     */
    suspend fun getAppConfig(): Response<ICConfigResponse>
}
