/*
 * Implements the DataRepository contract as a thin HTTP layer: the constructor builds one OkHttp
 * client and one Retrofit instance, and every override after it forwards its arguments to a method
 * of the generated Api proxy. Most methods pass values through unchanged. A few reshape them
 * first, by wrapping arguments in request objects, joining lists into strings, turning booleans
 * into 0/1 flags, pulling filter values out of an untyped map, or wrapping files as multipart
 * uploads. No method catches exceptions, so network failures reach the caller, and so do non-2xx
 * statuses for methods that return a bare body. The only state is the apiService proxy, set once
 * in init and read by every method.
 */
package com.zalrito.network

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalrito.logger.ICErrorLogger
import com.zalrito.service.ICBackendResponseInterceptor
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
import com.zalrito.shared.pojo.NetworkQuestionAnswer
import com.zalrito.shared.repository.Api
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.service.ICServiceInterceptor
import com.zalrito.shared.service.ProgressRequestBody
import com.zalrito.shared.storage.DataStorage

import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The three collaborators are plain constructor parameters, not properties, so only init can reach
 * them. The cookie jar is handed to the OkHttp client, the error logger is passed to the response
 * interceptor, and dataStorage is read once for the base URL.
 */
class BackendRepository(cookieJar: ClearableCookieJar, dataStorage: DataStorage, errorLogger: ICErrorLogger) :
    DataRepository,
    KoinComponent {
    /**
     * Retrofit proxy for the Api interface. It is assigned exactly once in init, so it is set
     * before any method can run, and all traffic from this class goes through it and through the
     * client configured below.
     */
    private val apiService: Api

    /**
     * Runs once per instance, so a second BackendRepository builds a second OkHttp client with its
     * own connection pool and dispatcher instead of sharing this one.
     */
    init {
        val gsonBuilder = GsonBuilder()
        // The Gson used for every JSON body comes from b, the builder returned here, because
        // b.create() is what gets passed to GsonConverterFactory below.
        val b = gsonBuilder.customBuilder()
        // All four timeouts are 30000 ms (30 s). callTimeout bounds the whole call, from
        // connecting to reading the body, so a request can fail at 30 s even when each connect,
        // read or write phase stays under its own limit. Application interceptors run in the order
        // added: ICServiceInterceptor sees each outgoing request first, and
        // ICBackendResponseInterceptor, being nearer the network, sees each response before
        // ICServiceInterceptor does.
        val httpClient = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .callTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .addInterceptor(ICServiceInterceptor())
            .addInterceptor(ICBackendResponseInterceptor(errorLogger))

        // The base URL is read only here, so a server change stored later has no effect on this
        // instance. Retrofit's baseUrl throws if the string is not a valid HTTP(S) URL, or if it
        // has a path that does not end in a slash.
        val url = dataStorage.getCurrentServerUrl("production")

        // Retrofit asks converter factories in the order they were added, so Gson is consulted
        // before Moshi for each request and response body type.
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(url)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(b.create()))
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())

        val retrofit = retrofitBuilder.build()
        // Every DataRepository method below shares this proxy, and so shares one OkHttp client,
        // one connection pool and one cookie jar.
        apiService = retrofit.create(Api::class.java)

    }

    /**
     * The result is the bare body, so a non-2xx status is thrown as a retrofit2 HttpException
     * rather than returned. The same holds for plans, iap, sendTrack, action, setUserExtra,
     * location, saveProfileFields, reporting, reportingReason, loadParams, swapFavoriteSpot,
     * unhide, instagramPhotos and importInstagramPhoto.
     */
    override suspend fun getSession(): ICSession {
        return apiService.getSession()
    }

    override suspend fun plans(): ICSubscriptionsResponse {
        return apiService.plans()
    }

    /**
     * The four strings go to the Api in the same order as they are declared here. All four are
     * String, so a swap on either side would still compile.
     */
    override suspend fun iap(trigger: String, token: String, signature: String
    , payload: String
    ): ICPurchaseResponse {
        return apiService.iap(trigger, token, signature, payload)
    }

    override suspend fun sendTrack(params: Map<String, String>): ICServiceResponse {
        return apiService.sendTrack(params)
    }

    /**
     * Whatever action string is passed, the body is parsed as ICUserListResponse. endpointAction
     * and activity forward the same pair of arguments but parse ICServiceResponse and
     * ICViewsResponse.
     */
    override suspend fun action(action: String, params: Map<String, String>): ICUserListResponse {
        return apiService.action(action, params)
    }

    override suspend fun setUserExtra(name: String, value: String): ICUserExtraResponse {
        return apiService.setUserExtra(name, value)
    }

    override suspend fun location(latitude: Double, longitude: Double): ICServiceResponse {
        return apiService.location(latitude, longitude)
    }

    override suspend fun saveProfileFields(map: HashMap<String, String>): ICProfileResponse {
        return apiService.saveProfileFields(map)
    }

    override suspend fun reporting(userId: String, trigger: String): ICReportingResponse {
        return apiService.reporting(userId, trigger)
    }

    override suspend fun reportingReason(userId: String, reason: String, trigger: String): ICReportingReasonResponse {
        return apiService.reportingReason(userId, reason, trigger)
    }

    /**
     * Unlike reporting and reportingReason, this returns Response. An HTTP error status therefore
     * comes back as a value whose isSuccessful is false and whose body() is null, and the caller
     * must check it. Every method below that returns Response behaves the same way, while I/O
     * failures still throw.
     */
    override suspend fun reportingSubmit(userId: String, reason: String, trigger: String, details: String, email: String): Response<ICReportingSubmitResponse> {
        return apiService.reportingSubmit(userId, reason, trigger, details, email)
    }

    override suspend fun loadParams(): ICParamsResponse {
        return apiService.loadParams()
    }

    override suspend fun swapFavoriteSpot(spotId: String): ICServiceResponse {
        return apiService.swapFavoriteSpot(spotId)
    }

    override suspend fun getInvites(trigger: String): Response<ICInviteScreenResponse> {
        return apiService.getInvites(trigger)

    }

    override suspend fun applyInviteCode(code: String): Response<ICApplyInviteCodeResponse> {
        return apiService.applyInviteCode(code)
    }

    /**
     * Passes null as the last Api argument. saveSuperlike below makes the same call with 1 in that
     * place, and that is the only difference between them. popup stays nullable and is forwarded
     * as given.
     */
    override suspend fun saveLike(
        id: String,
        type: Int,
        source: String,
        origin: String,
        popup: Int?,
        conversion: String,
        likesEventPayload: String
    ): Response<ICLikeResponse> {
        return apiService.saveLike(
            id,
            type,
            source,
            origin,
            popup,
            conversion,
            likesEventPayload,
            null
        )
    }

    /**
     * Same Api call as saveLike, with 1 as the final argument instead of null. Every other value
     * is forwarded unchanged.
     */
    override suspend fun saveSuperlike(
        id: String,
        type: Int,
        source: String,
        origin: String,
        popup: Int?,
        conversion: String,
        likesEventPayload: String
    ): Response<ICLikeResponse> {
        return apiService.saveLike(
            id,
            type,
            source,
            origin,
            popup,
            conversion,
            likesEventPayload,
            1
        )
    }

    override suspend fun removeLike(id: String, source: String): Response<ICLikeResponse> {
        return apiService.removeLike(id, source)
    }

    override suspend fun unhide(): ICServiceResponse {
        return apiService.unhide()
    }

    override suspend fun intro(): Response<ICIntro> {
        return apiService.getIntro()
    }

    /**
     * Only the boosts lookup takes an id. The superlike, date-coin and undo lookups below send
     * only the trigger, and all four parse into the same ConsumableResponse type.
     */
    override suspend fun getConsumablesBoosts(id: String, trigger: String): Response<ConsumableResponse> {
        return apiService.getConsumablesBoosts(id, trigger)
    }

    override suspend fun getConsumablesSuperlikes(trigger: String): Response<ConsumableResponse> {
        return apiService.getConsumablesSuperlikes(trigger)
    }

    override suspend fun getConsumablesDateCoins(trigger: String): Response<ConsumableResponse> {
        return apiService.getConsumablesDateCoins(trigger)
    }

    override suspend fun getConsumablesUndos(trigger: String): Response<ConsumableResponse> {
        return apiService.getConsumablesUndos(trigger)
    }

    /**
     * Served by the Api's genericAction. The action string and params map are forwarded unchanged,
     * and the result is parsed as a plain ICServiceResponse.
     */
    override suspend fun endpointAction(action: String, params: Map<String, String>): Response<ICServiceResponse> {
        return apiService.genericAction(action, params)
    }

    /**
     * The params map is forwarded as is; nothing here adds or checks keys before the consume call.
     */
    override suspend fun consume(params: Map<String, String>): Response<ICUndoConsumeResponse> {
        return apiService.consume(params)
    }

    /**
     * The six strings are forwarded in the same order as the parameters. Because all of them are
     * String, the Api declaration and this call must be kept in step by hand.
     */
    override suspend fun submitReceipt(
        trigger: String,
        token: String,
        signature: String,
        payload: String,
        price: String,
        currency: String
    ): Response<ICPurchaseResponse> {
        return apiService.submitReceipt(
            trigger,
            token,
            signature,
            payload,
            price,
            currency
        )
    }

    /**
     * The request object is built as (token, trigger, iap), which is a different order from this
     * method's parameters. All three are String, so the compiler cannot catch a swap against
     * SubmitAlternativeReceiptRequest's constructor.
     */
    override suspend fun submitAlternativeReceipt(
        trigger: String,
        iap: String,
        token: String
    ): Response<ICAlternatePurchaseResponse> {
        return apiService.submitAlternativeReceipt(
            SubmitAlternativeReceiptRequest(token, trigger, iap)
        )
    }

    /**
     * Builds the same request, in the same (token, trigger, iap) order as
     * submitAlternativeReceipt, but sends it through submitAlternativeConsumableReceipt on the
     * Api.
     */
    override suspend fun submitAlternativeConsumableReceipt(
        trigger: String,
        iap: String,
        token: String
    ): Response<ICAlternatePurchaseResponse> {
        return apiService.submitAlternativeConsumableReceipt(
            SubmitAlternativeReceiptRequest(token, trigger, iap)
        )
    }

    override suspend fun getSettings(): Response<ICSettingsResponse> {
        return apiService.getSettings()
    }

    override suspend fun saveSettingsField(key: String, value: String): Response<ICServiceResponse> {
        return apiService.saveSettingsField(key, value)
    }

    override suspend fun hideAccount(): Response<ICSession> {
        return apiService.hideAccount()
    }

    override suspend fun spotDetails(id: String): Response<ICSpotDetailsResponse> {
        return apiService.spotDetails(id)
    }

    override suspend fun tripDetails(link: String): Response<ICTripDetailsResponse> {
        return apiService.tripDetails(link)
    }

    override suspend fun addTrip(id: String, date: Date, duration: String, description: String): Response<ICServiceResponse> {
        return apiService.addTrip(id, date, duration, description)
    }

    override suspend fun sendIdfa(idfa: String): Response<ICServiceResponse> {
        return apiService.sendIdfa(idfa)
    }

    override suspend fun swapIgnore(userId: String, trigger: String): Response<ICServiceResponse> {
        return apiService.swapIgnore(userId, trigger)
    }

    override suspend fun swapFavorite(userId: String): Response<ICServiceResponse> {
        return apiService.swapFavorite(userId)
    }

    /**
     * Two-argument form. The three-argument overload below goes to a separate Api method,
     * deleteChatWithText, which also carries the text.
     */
    override suspend fun deleteChat(id: String, reasonId: String): Response<ICServiceResponse> {
        return apiService.deleteChat(id, reasonId)
    }

    override suspend fun deleteChat(id: String, reasonId: String, text: String): Response<ICServiceResponse> {
        return apiService.deleteChatWithText(id, reasonId, text)
    }

    /**
     * Reuses the two-argument deleteChat Api call with the fixed reason id "7" in place of a
     * caller-supplied one, so declining and deleting a chat share one Api method.
     */
    override suspend fun declineChat(id: String): Response<ICServiceResponse> {
        return apiService.deleteChat(id, "7")
    }

    override suspend fun openAlert(id: String): Response<ICServiceResponse> {
        return apiService.openAlert(id)
    }

    override suspend fun pinChat(id: String): Response<ICServiceResponse> {
        return apiService.pinChat(id)
    }

    override suspend fun unpinChat(id: String): Response<ICServiceResponse> {
        return apiService.unpinChat(id)
    }

    override suspend fun faceRegister(success: Boolean): Response<FaceRegistrationResponse> {
        return apiService.faceRegister(success)
    }

    /**
     * The image arrives already as a base64 string. Nothing here encodes, resizes or checks it
     * before it is forwarded with the success flag.
     */
    override suspend fun uploadSelfie(base64: String, success: Boolean): Response<UploadVerificationSelfieResponse> {
        return apiService.uploadSelfie(base64, success)
    }

    override suspend fun reportFeature(feature: Int): Response<ICServiceResponse> {
        return apiService.reportFeature(feature)
    }

    override suspend fun getSurvey(name: String): Response<ICSurveyResponse> {
        return apiService.getSurvey(name)
    }

    override suspend fun activity(action: String, params: Map<String, String>): Response<ICViewsResponse> {
        return apiService.activity(action, params)
    }

    override suspend fun getFavorites(): Response<ICViewsResponse> {
        return apiService.getFavorites()
    }

    override suspend fun savePushToken(value: String): Response<ICServiceResponse> {
        return apiService.savePushToken(value)
    }

    override suspend fun loadMoreMatches(lastId: String): Response<ICMessagesResponse> {
        return apiService.loadMoreMatches(lastId)
    }

    override suspend fun loadProfilePromptsOptions(): Response<ICProfilePromptsOptions> {
        return apiService.loadProfilePromptsOptions()
    }

    override suspend fun saveProfilePrompt(sectionId: String, optionId: String, value: String): Response<ICServiceResponse> {
        return apiService.saveProfilePrompt(sectionId, optionId, value)
    }

    override suspend fun replaceProfilePrompt(
        sectionId: String,
        optionId: String,
        value: String,
        oldSectionId: String,
        oldOptionId: String
    ): Response<ICServiceResponse> {
        return apiService.replaceProfilePrompt(sectionId, optionId, value, oldSectionId, oldOptionId)
    }

    override suspend fun getOffers(trigger: String, guid: String): Response<ICOffersResponse> {
        return apiService.getOffers(trigger, guid)
    }

    override suspend fun trial(trigger: String, guid: String, c: String, plan: String): Response<ICTrialResponse> {
        return apiService.trial(trigger, guid, c, plan)
    }

    override suspend fun sendFacebookLogin(facebookToken: String, fcmToken: String): Response<ICSession> {
        return apiService.sendFacebookLogin(facebookToken, fcmToken)
    }

    override suspend fun sendLinkedInLogin(accessToken: String, fcmToken: String): Response<ICSession> {
        return apiService.sendLinkedInLogin(accessToken, fcmToken)
    }

    override suspend fun instagramPhotos(): ICPhotos {
        return apiService.getInstagramPhotos()
    }

    override suspend fun importInstagramPhoto(id: String, main: Int): ICPhoto {
        return apiService.importInstagramPhoto(id, main)
    }

    override suspend fun getProfile(): Response<ICProfileResponse> {
        return apiService.getProfile()
    }

    override suspend fun getMessagesList(firstId: String, init: String): Response<ICMessagesResponse> {
        return apiService.messagesList(firstId, init)
    }

    override suspend fun getMatchesList(lastMatches: String): Response<ICMatchesWidget> {
        return apiService.matchesList(lastMatches)
    }

    /**
     * Served by messagesListExtra on the Api, while getMessagesList above is served by
     * messagesList.
     */
    override suspend fun getMessagesInfo(): Response<ICMessagesInfoResponse> {
        return apiService.messagesListExtra()
    }

    override suspend fun getLifestyles(): Response<ICLifestyleGroupsResponse> {
        return apiService.lifestyles()
    }

    /**
     * The ids are sent as one comma-separated string, so [3, 7, 12] becomes "3,7,12". joinToString
     * adds no spaces or brackets here, and an empty list gives an empty string.
     */
    override suspend fun saveLifestyles(ids: List<Int>): Response<ICMyLifestylesResponse> {
        return apiService.saveLifestyles(ids.joinToString(separator = "," ))
    }

    override suspend fun getMyLifestyles(): Response<ICMyLifestylesResponse> {
        return apiService.myLifestyles()
    }

    override suspend fun getLifestyleRandomQuestion(lifestyleId: Int): Response<ICLifestyleQuestionResponse> {
        return apiService.getLifestyleRandomQuestion(lifestyleId)
    }

    override suspend fun getLifestyleQuestion(questionId: Int): Response<ICLifestyleQuestionResponse> {
        return apiService.getLifestyleQuestion(questionId)
    }

    /**
     * Saving and updating both wrap the text answer in LifestylesTextAnswerRequest. They differ
     * only in the Api method used: saveLifestyleQuestion here, updateLifestyleQuestion in
     * updateLifestyleQuestionAnswer.
     */
    override suspend fun saveLifestyleQuestion(questionId: Int, value: String): Response<ICSaveLifestyleQuestionResponse> {
        return apiService.saveLifestyleQuestion(questionId, LifestylesTextAnswerRequest(value))
    }

    override suspend fun getLifestylesOnboardingAction(): Response<ICServiceResponse> {
        return apiService.lifestylesOnboardingAction()
    }

    override suspend fun getLifestylesEditProfileScreen(): Response<ICLifestyleEditProfileScreenResponse> {
        return apiService.lifestylesEditProfileScreen()
    }

    override suspend fun getLifestylesEditProfileData(): Response<ICLifestyleEditProfileDataResponse> {
        return apiService.lifestylesEditProfileData()
    }

    override suspend fun deleteLifestyleQuestionAnswer(questionId: Int): Response<ICLifestyleDeleteAnswerResponse> {
        return apiService.deleteLifestylesQuestionAnswer(questionId)
    }

    override suspend fun updateLifestyleQuestionAnswer(questionId: Int, value: String): Response<ICSaveLifestyleQuestionResponse> {
        return apiService.updateLifestyleQuestion(questionId, LifestylesTextAnswerRequest(value))
    }

    override suspend fun getLifestyleAnsweredQuestionsIds(lifestyleId: Int): Response<ICLifestyleAnsweredQuestionsIdsResponse> {
        return apiService.getLifestyleAnsweredQuestionsIds(lifestyleId)
    }

    override suspend fun getEditPhotos(): Response<ICPhotos> {
        return apiService.editPhotos()
    }

    override suspend fun getEditProfile(): Response<ICEditProfileResponse> {
        return apiService.editProfile()
    }

    override suspend fun profileAction(action: String, map: HashMap<String, String>): Response<ICProfileActionResponse> {
        return apiService.profileAction(action, map)
    }

    /**
     * The values list is forwarded as a List, not joined into one string as in saveLifestyles, so
     * how it is encoded is left to the Api declaration.
     */
    override suspend fun saveProfileMutliselect(
        name: String,
        values: List<String>
    ): Response<ICProfileResponse> {
        return apiService.saveProfileMultiSelect(name, values)
    }

    override suspend fun deletePhoto(photoId: Long, toast: Int): Response<ICPhotos> {
        return apiService.deletePhoto(photoId, toast)
    }

    /**
     * The caller must have built every RequestBody already. Nothing is converted here, unlike
     * savePhoto, which wraps a File itself.
     */
    override suspend fun orderPhotos(params: Map<String, RequestBody>): Response<ICPhotos> {
        return apiService.orderPhotos(params)
    }

    /**
     * Wraps the file in a ProgressRequestBody with three empty callbacks, so any progress, error
     * or finish event it reports is dropped here. Callers needing progress must use
     * replaceProfilePhoto or uploadProfilePhoto, which take callbacks.
     */
    override suspend fun savePhoto(file: File, isMain: Boolean): Response<ICPhoto> {
        val fileBody = ProgressRequestBody(file, object : ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
            }

            override fun onError(message: String) {
            }

            override fun onFinish() {
            }
        })

        // The part is sent under the form field name "upload" with the file's own name, as in
        // replaceProfilePhoto and uploadProfilePhoto. Its content type is whatever fileBody
        // reports.
        val filePart = MultipartBody.Part.createFormData("upload", file.name, fileBody)

        // isMain becomes an integer flag: true sends 1 and false sends 0.
        return apiService.savePhoto(if (isMain) 1 else 0, filePart)
    }

    override suspend fun saveProfile(name: String, value: String): Response<ICEditFieldsAndPhotoResponse> {
        return apiService.saveProfile(name, value)
    }

    /**
     * Shares the ICWallResponse result type with getWall below but goes through a different Api
     * method. The params map is forwarded unchanged.
     */
    override suspend fun findMatch(params: HashMap<String, String>): Response<ICWallResponse> {
        return apiService.findMatch(params)
    }

    /**
     * Served by getUserProfile on the Api. The four values are forwarded in the order declared,
     * with updated as an Int and viewed as a String.
     */
    override suspend fun getUserData(
        id: String,
        source: String,
        updated: Int,
        viewed: String
    ): Response<ICMemberResponse> {
        return apiService.getUserProfile(id, source, updated, viewed)
    }

    /**
     * Served by getUpcomingEvents on the Api. getHomeScreenContentWidget below is served by
     * getDiscoverContent.
     */
    override suspend fun getHomeScreenEventsWidget(): Response<ICHomeScreenEventsWidget> {
        return apiService.getUpcomingEvents()
    }

    override suspend fun getHomeScreenContentWidget(): Response<ICHomeContentWidget> {
        return apiService.getDiscoverContent()
    }

    override suspend fun getMatchRecommendations(params: HashMap<String, String>): Response<ICMatchRecommendations> {
        return apiService.getMatchRecommendations(params)
    }

    override suspend fun getMatchRecommendationsScreen(): Response<ICMatchRecommendationsScreen> {
        return apiService.getMatchRecommendationsScreen()
    }

    override suspend fun legacySync(appStart: Boolean): Response<ICLegacyResponse> {
        return apiService.syncLegacy(appStart)
    }

    override suspend fun getUserEmailSettings(): Response<ICEditEmailResponse> {
        return apiService.getUserEmailSettings()
    }

    /**
     * The three Boolean flags follow the email in a fixed order. Since they share a type, a swap
     * against the Api declaration would compile, so the order here must be kept in line with it by
     * hand.
     */
    override suspend fun saveUserEmailSettings(
        email: String,
        receiveEmail: Boolean,
        receiveAnnouncements: Boolean,
        receivePromotions: Boolean
    ): Response<ICEditEmailResponse> {
        return apiService.saveUserEmailSettings(email, receiveEmail, receiveAnnouncements, receivePromotions)
    }

    override suspend fun getOnboardingSurvey(): Response<OnboardingSurveyResponse> {
        return apiService.getOnboardingSurvey()
    }

    override suspend fun getHomeSections(): Response<ICHomeSections> {
        return apiService.getHomeSections()
    }

    override suspend fun getHomeTrips(): Response<ICHomeTripsResponse> {
        return apiService.getHomeTrips()
    }

    override suspend fun getHomeSpots(): Response<ICHomeSpotsResponse> {
        return apiService.getHomeSpots()
    }

    override suspend fun getHomeNetworkBanners(): Response<ICHomeNetworkBannersResponse> {
        return apiService.getHomeNetworkBanners()
    }

    override suspend fun getHomeWhoIsUpFor(): Response<ICHomeWhoIsUpForResponse> {
        return apiService.getHomeWhoIsUpFor()
    }

    override suspend fun getNetworks(cursor: String): Response<ICNetworksOverviewResponse> {
        return apiService.getNetworks(cursor)
    }

    override suspend fun getDailyPicks(): Response<ICDailyPicksResponse> {
        return apiService.getDailyPicks()
    }

    override suspend fun getWall(params: HashMap<String, String>): Response<ICWallResponse> {
        return apiService.getWall(params)
    }

    override suspend fun getDiscovering(type: String, id: String): Response<ICDiscoveringResponse> {
        return apiService.getDiscovering(type, id)
    }

    override suspend fun discoveringSearch(cityId: String, query: String, type: String): Response<ICDiscoveringResponse> {
        return apiService.discoveringSearch(cityId, query, type)
    }

    override suspend fun getSpotComments(spotId: Int, page: Int, limit: Int): Response<ICSpotCommentsData> {
        return apiService.getSpotComments(spotId, page, limit)
    }

    override suspend fun loadFilters(source: String): Response<ICSearchFormResponse> {
        return apiService.getSearchForm(source)
    }

    /**
     * Unpacks the untyped map into 23 Api arguments in a fixed order: 13 strings, then 10 lists.
     * Each value is read with an as? cast, so a missing key, a null value or a value of another
     * type all become null. For example, an age_from stored as the Int 25 is sent as null, not
     * "25". Keys not named here are ignored.
     */
    override suspend fun updateFilters(params: HashMap<String, Any?>): Response<ICServiceResponse> {
        return apiService.updateFilters(
            params["init"] as? String,
            params["search"] as? String,
            params["reset"] as? String,
            params["age_from"] as? String,
            params["age_to"] as? String,
            params["age_filter"] as? String,
            params["height_from"] as? String,
            params["height_to"] as? String,
            params["city"] as? String,
            params["gender"] as? String,
            params["text"] as? String,
            params["education_name"] as? String,
            params["job_title"] as? String,
            params["zodiac"] as? List<String>,
            params["politics"] as? List<String>,
            params["religion"] as? List<String>,
            params["education"] as? List<String>,
            params["smoker"] as? List<String>,
            params["children"] as? List<String>,
            params["nationality"] as? List<String>,
            params["industry"] as? List<String>,
            params["dating_intentions"] as? List<String>,
            params["lifestyles"] as? List<String>
        )
    }

    /**
     * The open and close calls take the same trigger and guid and both parse into ICPlansResponse,
     * going to membership and membershipClose on the Api respectively.
     */
    override suspend fun getMembership(trigger: String, guid: String): Response<ICPlansResponse> {
        return apiService.membership(trigger, guid)
    }

    override suspend fun closeMembership(trigger: String, guid: String): Response<ICPlansResponse> {
        return apiService.membershipClose(trigger, guid)
    }

    override suspend fun getSubscription(): Response<ICUserSubscriptions> {
        return apiService.userSubscription()
    }

    /**
     * Always sends a CancelSubscriptionRequest built with null. Callers have no way to supply that
     * value through this method.
     */
    override suspend fun cancelSubscription(): Response<ICUserSubscriptions> {
        return apiService.cancelSubscription(CancelSubscriptionRequest(null))
    }

    override suspend fun getTranslation(): Response<ICTranslationsResponse> {
        return apiService.getTranslation()
    }

    override suspend fun getNetworkQuestions(id: Int): Response<ICNetworkQuestionsResponse> {
        return apiService.getNetworkQuestions(id)
    }

    override suspend fun getNetworkWaitingList(id: Int): Response<ICNetworkWaitingListResponse> {
        return apiService.getNetworkWaitingList(id)
    }

    override suspend fun getNetworkWelcome(id: Int): Response<ICNetworkWelcomeResponse> {
        return apiService.getNetworkWelcome(id)
    }

    override suspend fun joinNetwork(id: Int, code: String): Response<ICJoinNetworkResponse> {
        return apiService.joinNetwork(id, code)
    }

    /**
     * Sends only the code, with no network id, and parses a different response type from
     * joinNetwork above.
     */
    override suspend fun joinSomeNetwork(code: String): Response<ICJoinSomeNetworkResponse> {
        return apiService.joinSomeNetwork(code)
    }

    /**
     * The answers and the showOnProfile flag travel together in one ICSaveNetworkQuestionsRequest
     * body. The network id is passed to the Api as a separate argument.
     */
    override suspend fun saveNetworkQuestions(
        id: Int,
        answers: List<NetworkQuestionAnswer>,
        showOnProfile: Boolean
    ): Response<ICSaveNetworkQuestionsResponse> {
        return apiService.saveNetworkQuestions(
            id, ICSaveNetworkQuestionsRequest(answers, showOnProfile)
        )
    }

    override suspend fun getNetwork(id: Int, pagination: String): Response<ICNetworkResponse> {
        return apiService.getNetwork(id, pagination)
    }

    override suspend fun leaveNetwork(id: Int): Response<ICLeaveNetworkResponse> {
        return apiService.leaveNetwork(id)
    }

    /**
     * Calls getHomeNetworkBanner with a single network id. This is separate from the parameterless
     * getHomeNetworkBanners call above, and the two parse different response types.
     */
    override suspend fun networkBanner(id: Int): Response<ICNetworkBannerResponse> {
        return apiService.getHomeNetworkBanner(id)
    }

    /**
     * The members string is wrapped in ICApplyNetworkFilterRequest, while the network id goes to
     * applyNetworkFilter as a separate argument.
     */
    override suspend fun applyFilter(
        networkId: Int,
        members: String
    ): Response<ICApplyNetworkFilterResponse> {
        return apiService.applyNetworkFilter(networkId, ICApplyNetworkFilterRequest(members))
    }

    /**
     * Builds the same AuthWithSocialRequest as attachSocial below. The two differ only in the Api
     * method and the response type: ICSignInResponse here, ICConnectSocialResponse there.
     */
    override suspend fun authWithSocial(
        type: String,
        token: String,
        deviceToken: String
    ): Response<ICSignInResponse> {
        return apiService.authWithSocial(AuthWithSocialRequest(type, token, deviceToken))
    }

    override suspend fun attachSocial(
        type: String,
        token: String,
        deviceToken: String
    ): Response<ICConnectSocialResponse> {
        return apiService.attachSocial(AuthWithSocialRequest(type, token, deviceToken))
    }

    /**
     * edit is reduced to a Boolean by edit == 1. Only 1 becomes true, and null, 0, 2 or any other
     * value becomes false.
     */
    override suspend fun requestSmsCode(
        phoneNumber: String,
        deviceToken: String,
        captchaToken: String,
        signature: String,
        edit: Int?
    ): Response<ICVerifyPhoneResponse> {
        return apiService.requestSmsCode(
            AuthSmsCodeRequest(phoneNumber, deviceToken, captchaToken, signature, edit == 1)
        )
    }

    /**
     * Builds AuthWithSmsCodeRequest with the code first, then the phone, then the device token,
     * which differs from this method's parameter order. The same request layout serves attachSms
     * and verifySmsCodeToConnect.
     */
    override suspend fun authWithSms(code: Int, phone: String, deviceToken: String): Response<ICVerifyCodeResponse> {
        return apiService.authWithSms(
            AuthWithSmsCodeRequest(code, phone, deviceToken)
        )
    }

    override suspend fun attachSms(code: Int, phone: String, deviceToken: String): Response<ICVerifyCodeResponse> {
        return apiService.attachSms(
            AuthWithSmsCodeRequest(code, phone, deviceToken)
        )
    }

    /**
     * Unlike getSession, this returns Response, so HTTP errors come back as a value. It always
     * passes 1 to the Api's getSessionResponse.
     */
    override suspend fun getSessionResponse(): Response<ICSession> {
        return apiService.getSessionResponse(1)
    }

    /**
     * Served by loginWithEmail on the Api, with the email and token wrapped in
     * AuthWithEmailRequest.
     */
    override suspend fun requestEmailCode(email: String, token: String): Response<AuthWithEmailResponse> {
        return apiService.loginWithEmail(AuthWithEmailRequest(email, token))
    }

    override suspend fun getEmailCodeScreen(): Response<ICEmailCodeScreenResponse> {
        return apiService.getEmailCodeScreen()
    }

    /**
     * verifyEmailCode and verifyEmailCodeToConnect build identical AuthWithEmailCodeRequest
     * bodies. Only the Api method and the parsed response type differ.
     */
    override suspend fun verifyEmailCode(
        email: String,
        code: Int,
        token: String
    ): Response<AuthWithEmailAndCodeResponse> {
        return apiService.loginWithEmailAndCode(
            AuthWithEmailCodeRequest(email, code, token)
        )
    }

    override suspend fun verifyEmailCodeToConnect(
        email: String,
        code: Int,
        token: String
    ): Response<ICConnectEmailResponse> {
        return apiService.verifyEmailCodeToConnect(
            AuthWithEmailCodeRequest(email, code, token)
        )
    }

    override suspend fun getAppConfig(): Response<ICConfigResponse> {
        return apiService.getConfig()

    }

    override suspend fun getFaceVerificationSession(): Response<ICFaceVerificationSession> {
        return apiService.getFaceVerificationSession()

    }

    override suspend fun getRekognitionSessionResult(sessionId: String): Response<ICRekognitionSessionResult> {
        return apiService.getRekognitionSessionResult(sessionId)

    }

    override suspend fun getRegistrationState(): Response<ICRegistrationStateResponse> {
        return apiService.getRegistrationState()

    }

    /**
     * Every field is nullable and forwarded as given, so a caller can leave any of them null. The
     * request object takes height before interestedIn, while this method lists interestedIn first.
     * Both are Int?, so the compiler would not catch a mismatch with ICUpdateProfileRequest's
     * constructor order.
     */
    override suspend fun updateProfile(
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
    ): Response<ICUpdateProfileResponse> {
        return apiService.updateProfile(
            ICUpdateProfileRequest(
                name, job, homeCity, birthday, gender, showTo, show, height,
                interestedIn, children, familyPlans, datingIntentions, surveyAnswered
            )
        )
    }

    /**
     * Calls the same Api method, requestSmsCode, as the sign-in flow, with the same
     * AuthSmsCodeRequest layout and the same edit == 1 rule. Only the parameter names differ, with
     * token standing where requestSmsCode has deviceToken.
     */
    override suspend fun requestSmsCodeToConnect(phone: String, token: String, captchaToken: String, signature: String,  edit: Int?): Response<ICVerifyPhoneResponse> {
        return apiService.requestSmsCode(AuthSmsCodeRequest(phone, token, captchaToken, signature, edit == 1))
    }

    /**
     * Uses the same (code, phone, token) request order as authWithSms but goes to
     * verifySmsCodeToConnect and parses ICConnectSmsResponse.
     */
    override suspend fun verifySmsCodeToConnect(phone: String, code: Int, token: String): Response<ICConnectSmsResponse> {
        return apiService.verifySmsCodeToConnect(AuthWithSmsCodeRequest(code, phone, token))
    }

    override suspend fun submitForApproval(): Response<ICRegisterResponse> {
        return apiService.submitForApproval()
    }

    /**
     * Identifies the photo by a name string and parses ICRegisterResponse, the same result type as
     * submitForApproval.
     */
    override suspend fun deleteProfilePhoto(name: String): Response<ICRegisterResponse> {
        return apiService.deleteProfilePhoto(name)
    }

    /**
     * Unlike savePhoto, the caller's UploadCallbacks are passed to ProgressRequestBody, so the
     * caller gets whatever progress, error and finish events it reports. confidence and faces are
     * forwarded as given, and nothing here checks their range.
     */
    override suspend fun replaceProfilePhoto(
        main: Int,
        confidence: Float,
        faces: Int,
        name: String,
        file: File,
        callbacks: ProgressRequestBody.UploadCallbacks
    ): Response<ICUploadProfilePhotoResponse> {
        val fileBody = ProgressRequestBody(file, callbacks)

        val filePart = MultipartBody.Part.createFormData("upload", file.name, fileBody)

        // The Api receives main, name, confidence, faces and then the file part, an order that
        // differs from this method's parameters.
        return apiService.replaceProfilePhoto(main, name, confidence, faces, filePart)
    }

    /**
     * Same upload path as replaceProfilePhoto but without main or name. uploadProfilePhoto on the
     * Api receives only confidence, faces and the file part.
     */
    override suspend fun uploadProfilePhoto(
        confidence: Float,
        faces: Int,
        file: File,
        callbacks: ProgressRequestBody.UploadCallbacks
    ): Response<ICUploadProfilePhotoResponse> {

        val fileBody = ProgressRequestBody(file, callbacks)

        val filePart = MultipartBody.Part.createFormData("upload", file.name, fileBody)

        return apiService.uploadProfilePhoto(confidence, faces, filePart)
    }

}
