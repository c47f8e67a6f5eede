/*
 * Implements DataRepository by forwarding nearly every call to a Retrofit Api proxy that the
 * constructor builds once from stored settings. The init block builds an OkHttp client with two
 * interceptors, a converter chain with Gson first and a coroutine call adapter. It then keeps only
 * the resulting proxy in apiService. Most methods are one-line delegations; what they add is
 * repackaging parameters into request objects, multipart bodies or joined strings, and mapping a
 * few flags to fixed values. reporting alone answers locally, parsing a JSON literal instead of
 * calling the network.
 */
package com.zalrito.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalrito.logger.ICErrorLogger
import com.zalrito.logger.ICLogger
import com.zalrito.service.ICBackendResponseInterceptor
import com.zalrito.shared.models.activity.likes.ICViewsResponse
import com.zalrito.shared.models.auth.ICSignInResponse
import com.zalrito.shared.models.consumable.ConsumableResponse
import com.zalrito.shared.models.consumable.ICUndoConsumeResponse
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
import com.zalrito.shared.models.lifestyles.ICLifestyleDeleteAnswerResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileDataResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreenResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionResponse
import com.zalrito.shared.models.lifestyles.ICSaveLifestyleQuestionResponse
import com.zalrito.shared.models.lifestyles.LifestylesTextAnswerRequest
import com.zalrito.shared.models.matcher.ICMatchRecommendations
import com.zalrito.shared.models.matcher.ICMatchRecommendationsScreen
import com.zalrito.shared.models.membership.ICPlansResponse
import com.zalrito.shared.models.membership.ICUserSubscriptions
import com.zalrito.shared.models.profile.ICEditEmailResponse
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
import com.zalrito.shared.service.ProgressRequestBody
import com.zalrito.shared.storage.DataStorage

import java.io.File
import java.util.Date

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import org.koin.core.component.KoinComponent

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The three constructor arguments are plain parameters, not properties, so the class declares no
 * field for them and reads them only while init runs; the interceptors created there keep their
 * own references to the loggers.
 */
class MockRepository(
    dataStorage: DataStorage,
    logger: ICLogger,
    errorLogger: ICErrorLogger,
) : DataRepository, KoinComponent {

    /**
     * Assigned exactly once in init and read by every delegating method. The client and Retrofit
     * instance are locals of init, so this proxy is the only part of the network stack the object
     * keeps.
     */
    private val apiService: Api

    init {
        // customBuilder receives a fresh GsonBuilder, and its result must still be a builder,
        // because create() is called on it when the converter factory is registered below.
        val gson = customBuilder(GsonBuilder())
        val interceptor = MockInterceptor(logger)
        // OkHttp runs application interceptors in the order they are added, so
        // ICBackendResponseInterceptor wraps MockInterceptor. It sees each request before
        // MockInterceptor does and receives whatever response MockInterceptor returns; swapping
        // the two addInterceptor calls changes which one observes the other's output.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(ICBackendResponseInterceptor(errorLogger))
            .addInterceptor(interceptor)
            .build()

        // The base URL comes from storage, with "production" passed as the argument. Retrofit's
        // baseUrl rejects a URL whose path does not end in a slash, so an unsuitable stored value
        // makes this constructor throw.
        val serverUrl = dataStorage.getCurrentServerUrl("production")

        // Retrofit asks converter factories in the order they were added. Gson's factory accepts
        // any type, so the Gson built from customBuilder converts the request and response bodies;
        // the Moshi factory sits after it in the chain.
        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson.create()))
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .build()

        // Creates the dynamic proxy for Api. Each delegating method below becomes an HTTP call
        // described by the annotations on the matching Api method.
        apiService = retrofit.create(Api::class.java)
    }

    override suspend fun getSession(): ICSession {
        TODO("Not yet implemented")
    }

    override suspend fun plans(): ICSubscriptionsResponse {
        TODO("Not yet implemented")
    }

    override suspend fun iap(
        trigger: String,
        token: String,
        signature: String,
        payload: String,
    ): ICPurchaseResponse {
        TODO("Not yet implemented")
    }

    override suspend fun sendTrack(params: Map<String, String>): ICServiceResponse {
        TODO("Not yet implemented")
    }

    override suspend fun action(
        name: String,
        params: Map<String, String>,
    ): ICUserListResponse {
        TODO("Not yet implemented")
    }

    override suspend fun trial(
        trigger: String,
        guid: String,
        c: String,
        plan: String,
    ): Response<ICTrialResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun setUserExtra(
        name: String,
        value: String,
    ): ICUserExtraResponse {
        TODO("Not yet implemented")
    }

    override suspend fun location(
        latitude: Double,
        longitude: Double,
    ): ICServiceResponse {
        TODO("Not yet implemented")
    }

    override suspend fun saveProfileFields(map: HashMap<String, String>): ICProfileResponse {
        TODO("Not yet implemented")
    }

    /**
     * Answers without any network traffic. After checking userId it deserializes a fixed report
     * screen, so the result is identical for every id that passes the check.
     */
    override suspend fun reporting(userId: String, trigger: String): ICReportingResponse {

        // Accepts only ids that parse as a Kotlin Int. "42" and "-3" pass. "abc" and "12a" go to
        // the early return, as do values beyond Int range such as "3000000000", because
        // toIntOrNull returns null on overflow.
        if (userId.isEmpty() || userId.toIntOrNull() == null) {
            return Gson().fromJson("", ICReportingResponse::class.java)
        }

        // The literal is a JSON object with a title, a text, a report_options array and a buttons
        // array, plus success set to true. Each report_options entry holds a title, a description
        // and items that pair a numeric reason code with a label. The doubled backslashes put \/
        // escapes into the JSON, which the parser reads as plain slashes.
        val input = "{\"title\":\"Report profile\",\"text\":\"Alex wont know you reported them\",\"report_options\":[{\"title\":\"Inappropriate behavior\",\"description\":\"Their behavior is not ok\",\"items\":[{\"reason\":11,\"title\":\"Rude \\/ aggressive messages\"},{\"reason\":12,\"title\":\"Inappropriate messages\"},{\"reason\":13,\"title\":\"Sexual harassment during a date\"},{\"reason\":14,\"title\":\"I think this is an escort profile\"},{\"reason\":15,\"title\":\"Other issue\"}]},{\"title\":\"Fake profile\",\"description\":\"They are not who they say they are\",\"items\":[{\"reason\":21,\"title\":\"Suspicious behaviour \\/ scam\"},{\"reason\":22,\"title\":\"Picture of a public figure\"},{\"reason\":23,\"title\":\"Limited profile information\"},{\"reason\":24,\"title\":\"This is my friend\"},{\"reason\":25,\"title\":\"This member looks under 18\"},{\"reason\":26,\"title\":\"Does not match my search\"},{\"reason\":27,\"title\":\"Other issue\"}]},{\"title\":\"Wrong picture\",\"description\":\"What are you reporting\",\"items\":[{\"reason\":31,\"title\":\"Inappropriate photo\"},{\"reason\":32,\"title\":\"Fake photo\"},{\"reason\":33,\"title\":\"Does not contain a face\"},{\"reason\":34,\"title\":\"Photo of a minor\"},{\"reason\":35,\"title\":\"Does not match my search\"},{\"reason\":36,\"title\":\"Other issue\"}]},{\"title\":\"Commercial abuse\",\"description\":\"They are using their profile to sell or advertise\",\"items\":[{\"reason\":41,\"title\":\"Sending me commercial messages\"},{\"reason\":42,\"title\":\"Advertisement on profile\"}]},{\"title\":\"Offline issue\",\"description\":\"Something happened on my date\",\"items\":[{\"reason\":51,\"title\":\"Bad behaviour on date\"},{\"reason\":52,\"title\":\"Did not show up on date\"},{\"reason\":53,\"title\":\"Sexual harassment during a date\"}]},{\"title\":\"Not what I searched for\",\"description\":\"What are you reporting\",\"items\":[{\"reason\":61,\"title\":\"I don't like this profile\"},{\"reason\":62,\"title\":\"Other issue\"}]},{\"title\":\"Discrimination\",\"description\":\"What are you reporting\",\"items\":[{\"reason\":71,\"title\":\"Hate speech\"},{\"reason\":72,\"title\":\"LGBTphobia\"},{\"reason\":73,\"title\":\"Racism\"}]},{\"title\":\"Other\",\"description\":\"Other issue\",\"items\":[{\"reason\":91,\"title\":\"Other issue\"}]}],\"buttons\":[{\"action\":\"cancel\",\"button-label\":\"Cancel\",\"colors\":null,\"text-color\":\"#8C8C91\"}],\"success\":true}"

        // A fresh Gson is used rather than the one configured through customBuilder, so adapters
        // or naming policies set up there do not apply to this payload. JSON keys that match no
        // ICReportingResponse field are ignored, and fields with no matching key keep their
        // defaults.
        return Gson().fromJson(input, ICReportingResponse::class.java)
    }

    override suspend fun reportingReason(
        userId: String,
        reason: String,
        trigger: String,
    ): ICReportingReasonResponse {
        TODO("Not yet implemented")
    }

    override suspend fun reportingSubmit(
        userId: String,
        reason: String,
        trigger: String,
        details: String,
        email: String,
    ): Response<ICReportingSubmitResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun loadParams(): ICParamsResponse {
        TODO("Not yet implemented")
    }

    override suspend fun swapFavoriteSpot(spotId: String): ICServiceResponse {
        TODO("Not yet implemented")
    }

    /**
     * As with the other delegations that return a Retrofit Response, a non-2xx status arrives as a
     * Response to inspect rather than as an exception. Transport and conversion failures still
     * throw from the suspend call.
     */
    override suspend fun getInvites(trigger: String): Response<ICInviteScreenResponse> = apiService.getInvites(trigger)

    override suspend fun applyInviteCode(code: String): Response<ICApplyInviteCodeResponse> = apiService.applyInviteCode(code)

    /**
     * Passes null as the final argument, which is what separates a plain like from saveSuperlike
     * below; both go to the same Api method.
     */
    override suspend fun saveLike(
        id: String,
        type: Int,
        source: String,
        origin: String,
        popup: Int?,
        conversion: String,
        likesEventPayload: String?,
    ): Response<ICLikeResponse> = apiService.saveLike(id, type, source, origin, popup, conversion, likesEventPayload, null)

    /**
     * Same Api call as saveLike, but with 1 in the last position; every other argument is
     * forwarded unchanged.
     */
    override suspend fun saveSuperlike(
        id: String,
        type: Int,
        source: String,
        origin: String,
        popup: Int?,
        conversion: String,
        likesEventPayload: String?,
    ): Response<ICLikeResponse> = apiService.saveLike(id, type, source, origin, popup, conversion, likesEventPayload, 1)

    override suspend fun removeLike(
        id: String,
        source: String,
    ): Response<ICLikeResponse> = apiService.removeLike(id, source)

    override suspend fun unhide(): ICServiceResponse {
        TODO("Not yet implemented")
    }

    override suspend fun intro(): Response<ICIntro> = apiService.getIntro()

    /**
     * Only the boosts variant takes an id. The superlike, undo and date-coin variants send just
     * the trigger, and all four parse into ConsumableResponse.
     */
    override suspend fun getConsumablesBoosts(id: String, trigger: String): Response<ConsumableResponse> = apiService.getConsumablesBoosts(id, trigger)

    override suspend fun getConsumablesSuperlikes(trigger: String): Response<ConsumableResponse> = apiService.getConsumablesSuperlikes(trigger)

    override suspend fun getConsumablesUndos(trigger: String): Response<ConsumableResponse> = apiService.getConsumablesUndos(trigger)

    override suspend fun getConsumablesDateCoins(trigger: String): Response<ConsumableResponse> = apiService.getConsumablesDateCoins(trigger)

    /**
     * The action name selects what genericAction calls and params travel with it. The result is
     * typed only as the generic ICServiceResponse, whatever the action.
     */
    override suspend fun endpointAction(action: String, params: Map<String, String>): Response<ICServiceResponse>  = apiService.genericAction(action, params)

    override suspend fun consume(params: Map<String, String>): Response<ICUndoConsumeResponse> = apiService.consume(params)

    /**
     * Forwards the six purchase fields by position. All of them are Strings, so their order must
     * match Api.submitReceipt's parameter list, and a swap would still compile.
     */
    override suspend fun submitReceipt(
        trigger: String,
        token: String,
        signature: String,
        payload: String,
        price: String,
        currency: String,
    ): Response<ICPurchaseResponse> = apiService.submitReceipt(trigger, token, signature, payload, price, currency)

    /**
     * SubmitAlternativeReceiptRequest takes token first, then trigger, then iap, which is not this
     * method's parameter order. Because all three are Strings, the compiler would not catch a
     * reordering. The consumable variant below builds the same request for a different endpoint.
     */
    override suspend fun submitAlternativeReceipt(
        trigger: String,
        iap: String,
        token: String,
    ): Response<ICAlternatePurchaseResponse> = apiService.submitAlternativeReceipt(SubmitAlternativeReceiptRequest(
        token,
        trigger,
        iap
    ))

    override suspend fun submitAlternativeConsumableReceipt(
        trigger: String,
        iap: String,
        token: String,
    ): Response<ICAlternatePurchaseResponse> = apiService.submitAlternativeConsumableReceipt(SubmitAlternativeReceiptRequest(
        token,
        trigger,
        iap
    ))

    override suspend fun getSettings(): Response<ICSettingsResponse> = apiService.getSettings()

    override suspend fun saveSettingsField(key: String, value: String): Response<ICServiceResponse>  = apiService.saveSettingsField(key, value)

    override suspend fun hideAccount(): Response<ICSession>  = apiService.hideAccount()

    override suspend fun spotDetails(id: String): Response<ICSpotDetailsResponse>  = apiService.spotDetails(id)

    override suspend fun tripDetails(link: String): Response<ICTripDetailsResponse>  = apiService.tripDetails(link)

    /**
     * date is passed as a java.util.Date. How it is written into the request depends on the Api
     * annotation and the converters set up in init.
     */
    override suspend fun addTrip(
        id: String,
        date: Date,
        duration: String,
        description: String,
    ): Response<ICServiceResponse>  = apiService.addTrip(id, date, duration, description)

    override suspend fun sendIdfa(idfa: String): Response<ICServiceResponse>  = apiService.sendIdfa(idfa)
    override suspend fun swapIgnore(userId: String, trigger: String): Response<ICServiceResponse> =  apiService.swapIgnore(userId, trigger)
    override suspend fun swapFavorite(userId: String): Response<ICServiceResponse> = apiService.swapFavorite(userId)
    /**
     * The two deleteChat overloads go to different Api methods. This one sends only the id and the
     * reason; the three-argument one calls deleteChatWithText and may pass a null text.
     */
    override suspend fun deleteChat(id: String, reasonId: String): Response<ICServiceResponse> = apiService.deleteChat(id, reasonId)
    override suspend fun deleteChat(id: String, reasonId: String, text: String?): Response<ICServiceResponse> = apiService.deleteChatWithText(id, reasonId, text)
    /**
     * Declining reuses the plain deleteChat endpoint with a fixed reason id instead of one
     * supplied by the caller.
     */
    override suspend fun declineChat(id: String): Response<ICServiceResponse> = apiService.deleteChat(id, "7")
    override suspend fun openAlert(id: String): Response<ICServiceResponse> = apiService.openAlert(id)
    override suspend fun pinChat(id: String): Response<ICServiceResponse> = apiService.pinChat(id)
    override suspend fun unpinChat(id: String): Response<ICServiceResponse> = apiService.unpinChat(id)
    override suspend fun faceRegister(success: Boolean): Response<FaceRegistrationResponse> = apiService.faceRegister(success)
    /**
     * The selfie travels as a base64 String argument rather than as a multipart file, unlike the
     * photo uploads further down.
     */
    override suspend fun uploadSelfie(base64: String, success: Boolean): Response<UploadVerificationSelfieResponse>  = apiService.uploadSelfie(base64, success)
    override suspend fun reportFeature(feature: Int): Response<ICServiceResponse>  = apiService.reportFeature(feature)
    override suspend fun getSurvey(name: String): Response<ICSurveyResponse> = apiService.getSurvey(name)
    /**
     * action picks the activity list, and the optional params map is forwarded unchanged, so a
     * null map reaches Api.activity as null.
     */
    override suspend fun activity(action: String, params: Map<String, String>?): Response<ICViewsResponse> = apiService.activity(action, params)
    override suspend fun getFavorites(): Response<ICViewsResponse> = apiService.getFavorites()
    override suspend fun savePushToken(value: String): Response<ICServiceResponse> = apiService.savePushToken(value)

    /**
     * Methods with no declared return type take it from the Api method they call. Changing an Api
     * signature silently changes theirs too, and the inferred type must still match what
     * DataRepository declares.
     */
    override suspend fun loadMoreMatches(lastId: String) = apiService.loadMoreMatches(lastId)

    override suspend fun loadProfilePromptsOptions() = apiService.loadProfilePromptsOptions()

    override suspend fun saveProfilePrompt(sectionId: String, optionId: String, value: String) = apiService.saveProfilePrompt(sectionId, optionId, value)
    override suspend fun replaceProfilePrompt(sectionId: String, optionId: String, value: String, oldSectionId: String?, oldOptionId: String?) = apiService.saveProfilePrompt(sectionId, optionId, value)

    override suspend fun getOffers(trigger: String, guid: String) = apiService.getOffers(trigger, guid)

    override suspend fun getProfile() = apiService.getProfile()

    override suspend fun getMessagesList(firstId: String, init: String) = apiService.messagesList(firstId, init)

    override suspend fun getMatchesList(lastMatches: String) = apiService.matchesList(lastMatches)

    override suspend fun getMessagesInfo() = apiService.messagesListExtra()

    override suspend fun getLifestyles() = apiService.lifestyles()

    /**
     * Joins the ids into one comma-separated String with no spaces; for example, listOf(3, 7, 12)
     * becomes "3,7,12". Order is kept, and duplicates are sent as given.
     */
    override suspend fun saveLifestyles(ids: List<Int>) = apiService.saveLifestyles(ids.joinToString(","))

    override suspend fun getMyLifestyles() = apiService.myLifestyles()

    override suspend fun getLifestyleRandomQuestion(lifestyleId: Int) = apiService.getLifestyleRandomQuestion(lifestyleId)

    override suspend fun getLifestyleQuestion(questionId: Int): Response<ICLifestyleQuestionResponse> = apiService.getLifestyleQuestion(questionId)

    /**
     * Wraps the answer text in LifestylesTextAnswerRequest, while questionId is passed as its own
     * argument. updateLifestyleQuestionAnswer builds the same wrapper for the update endpoint.
     */
    override suspend fun saveLifestyleQuestion(
        questionId: Int,
        value: String,
    ): Response<ICSaveLifestyleQuestionResponse> = apiService.saveLifestyleQuestion(questionId, LifestylesTextAnswerRequest(value))

    override suspend fun getLifestylesOnboardingAction(): Response<ICServiceResponse> = apiService.lifestylesOnboardingAction()

    override suspend fun getLifestylesEditProfileScreen(): Response<ICLifestyleEditProfileScreenResponse> = apiService.lifestylesEditProfileScreen()

    override suspend fun getLifestylesEditProfileData(): Response<ICLifestyleEditProfileDataResponse> = apiService.lifestylesEditProfileData()

    override suspend fun deleteLifestyleQuestionAnswer(questionId: Int): Response<ICLifestyleDeleteAnswerResponse> = apiService.deleteLifestylesQuestionAnswer(questionId)

    override suspend fun updateLifestyleQuestionAnswer(
        questionId: Int,
        value: String,
    ): Response<ICSaveLifestyleQuestionResponse> = apiService.updateLifestyleQuestion(questionId, LifestylesTextAnswerRequest(value))

    override suspend fun getLifestyleAnsweredQuestionsIds(lifestyleId: Int) = apiService.getLifestyleAnsweredQuestionsIds(lifestyleId)

    override suspend fun getEditPhotos() = apiService.editPhotos()

    override suspend fun instagramPhotos() = apiService.getInstagramPhotos()

    override suspend fun importInstagramPhoto(id: String, main: Int) = apiService.importInstagramPhoto(id, main)

    override suspend fun getEditProfile() = apiService.editProfile()

    /**
     * The nullable map is forwarded with the action name and is not copied or filtered. findMatch
     * and getMatchRecommendations also pass the caller's maps straight through.
     */
    override suspend fun profileAction(
        action: String,
        map: HashMap<String, String>?,
    ) = apiService.profileAction(action, map)

    /**
     * values may be null and is passed to Api.saveProfileMultiSelect without conversion.
     */
    override suspend fun saveProfileMutliselect(
        name: String,
        values: List<String>?,
    ) = apiService.saveProfileMultiSelect(name, values)

    override suspend fun deletePhoto(photoId: Long, toast: Int) = apiService.deletePhoto(photoId, toast)

    /**
     * params maps part names to ready-made RequestBody values, so the caller builds all of the
     * multipart content and this method adds nothing.
     */
    override suspend fun orderPhotos(params: Map<String, RequestBody>) = apiService.orderPhotos(params)

    /**
     * Streams the file through ProgressRequestBody with callbacks that do nothing, so callers get
     * no progress, error or finish notifications. replaceProfilePhoto and uploadProfilePhoto
     * instead take the callbacks from the caller.
     */
    override suspend fun savePhoto(
        file: File,
        isMain: Boolean,
    ): Response<ICPhoto> {
        val requestFile = ProgressRequestBody(file, object : ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) { }
            override fun onError(message: String) { }
            override fun onFinish() { }
        })
        // The part is named "upload" and uses the file's own name as its filename. The two
        // profile-photo uploads at the end use the same part name.
        val body = MultipartBody.Part.createFormData("upload", file.name, requestFile)
        // isMain becomes the Int 1 when true and 0 when false.
        return apiService.savePhoto(if (isMain) 1 else 0, body)
    }

    override suspend fun saveProfile(
        name: String,
        value: String,
    ) : Response<ICEditFieldsAndPhotoResponse> = apiService.saveProfile(name, value)


    /**
     * The search parameters map is passed through unmodified; this layer adds no defaults.
     */
    override suspend fun findMatch(params: HashMap<String, String>) = apiService.findMatch(params)

    override suspend fun getUserData(
        id: String,
        source: String,
        updated: Int,
        viewed: String
    ): Response<ICMemberResponse> = apiService.getUserProfile(id, source, updated, viewed)

    override suspend fun getHomeScreenEventsWidget(): Response<ICHomeScreenEventsWidget> = apiService.getUpcomingEvents()

    /**
     * The interface name differs from the Api name here: the content widget calls
     * getDiscoverContent, just as the events widget above calls getUpcomingEvents.
     */
    override suspend fun getHomeScreenContentWidget(): Response<ICHomeContentWidget> {
        return apiService.getDiscoverContent()
    }

    override suspend fun getMatchRecommendations(params: HashMap<String, String>?): Response<ICMatchRecommendations> {
        return apiService.getMatchRecommendations(params)
    }

    override suspend fun getMatchRecommendationsScreen(): Response<ICMatchRecommendationsScreen> {
        return apiService.getMatchRecommendationsScreen()
    }

    /**
     * appStart is forwarded as a Boolean to syncLegacy, and the Api annotation decides how it is
     * encoded.
     */
    override suspend fun legacySync(
        appStart: Boolean,
    ): Response<ICLegacyResponse> {
        return apiService.syncLegacy(appStart)
    }

    override suspend fun getUserEmailSettings(): Response<ICEditEmailResponse> {
        return apiService.getUserEmailSettings()
    }

    /**
     * Sends the address and three independent opt-in flags in one call. The response has the same
     * type as getUserEmailSettings, so a caller can refresh its state from either call.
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

    /**
     * cursor is passed through as a String for paging. getNetwork further down does the same with
     * its pagination argument.
     */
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

    /**
     * page and limit are forwarded unchanged, with no range checks here, so zero or negative
     * values reach the server as given.
     */
    override suspend fun getSpotComments(spotId: Int, page: Int, limit: Int): Response<
        ICSpotCommentsData
        > {
        return apiService.getSpotComments(spotId, page, limit)
    }

    /**
     * The interface calls this loadFilters while Api calls it getSearchForm; source is the only
     * argument.
     */
    override suspend fun loadFilters(source: String): Response<ICSearchFormResponse> {
        return apiService.getSearchForm(source)
    }

    override suspend fun updateFilters(params: HashMap<String, Any?>): Response<ICServiceResponse> {
        TODO("Not yet implemented")
    }

    /**
     * Opening and closing the membership screen both send trigger and guid and both return
     * ICPlansResponse. They differ only in which Api method they call.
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

    override suspend fun cancelSubscription(): Response<ICUserSubscriptions> {
        // Builds CancelSubscriptionRequest with null as its only argument, so this layer supplies
        // no value for that field.
        return apiService.cancelSubscription(CancelSubscriptionRequest(null))
    }

    override suspend fun getTranslation(): Response<ICTranslationsResponse> {
        return apiService.getTranslation()
    }

    override suspend fun getNetworkQuestions(id: Int): Response<ICNetworkQuestionsResponse> = apiService.getNetworkQuestions(id)

    override suspend fun getNetworkWaitingList(id: Int): Response<ICNetworkWaitingListResponse> = apiService.getNetworkWaitingList(id)

    override suspend fun getNetworkWelcome(id: Int): Response<ICNetworkWelcomeResponse> = apiService.getNetworkWelcome(id)

    override suspend fun joinNetwork(id: Int, code: String): Response<ICJoinNetworkResponse> = apiService.joinNetwork(id, code)

    override suspend fun joinSomeNetwork(code: String): Response<ICJoinSomeNetworkResponse> = apiService.joinSomeNetwork(code)

    /**
     * The answers list and the showOnProfile flag are bundled into ICSaveNetworkQuestionsRequest,
     * while the network id stays a separate argument.
     */
    override suspend fun saveNetworkQuestions(
        id: Int,
        answers: List<NetworkQuestionAnswer>,
        showOnProfile: Boolean
    ): Response<ICSaveNetworkQuestionsResponse> = apiService.saveNetworkQuestions(
        id,
        ICSaveNetworkQuestionsRequest(
            answers,
            showOnProfile
        )
    )

    override suspend fun getNetwork(id: Int, pagination: String): Response<ICNetworkResponse> = apiService.getNetwork(id, pagination)

    override suspend fun leaveNetwork(id: Int): Response<ICLeaveNetworkResponse> = apiService.leaveNetwork(id)

    override suspend fun networkBanner(id: Int): Response<ICNetworkBannerResponse> = apiService.getHomeNetworkBanner(id)

    /**
     * members is wrapped in ICApplyNetworkFilterRequest; the interface name applyFilter maps to
     * Api.applyNetworkFilter.
     */
    override suspend fun applyFilter(networkId: Int, members: String): Response<ICApplyNetworkFilterResponse> = apiService.applyNetworkFilter(networkId, ICApplyNetworkFilterRequest(members))

    /**
     * authWithSocial and attachSocial build an identical AuthWithSocialRequest from type, token
     * and deviceToken. Only the Api endpoint and the response type differ.
     */
    override suspend fun authWithSocial(type: String, token: String, deviceToken: String): Response<ICSignInResponse> {
        return apiService.authWithSocial(AuthWithSocialRequest(
            type,
            token,
            deviceToken
        ))
    }

    override suspend fun attachSocial(type: String, token: String, deviceToken: String): Response<ICConnectSocialResponse> {
        return apiService.attachSocial(AuthWithSocialRequest(
            type,
            token,
            deviceToken
        ))
    }

    /**
     * Converts the nullable Int edit to a Boolean before it goes into the request. 1 gives true,
     * while 0, 2 or null give false.
     */
    override suspend fun requestSmsCode(
        phoneNumber: String,
        deviceToken: String,
        captchaToken: String,
        signature: String?,
        edit: Int?
    ): Response<ICVerifyPhoneResponse> {
        return apiService.requestSmsCode(AuthSmsCodeRequest(
            phoneNumber,
            deviceToken,
            captchaToken,
            signature,
            edit == 1
        ))
    }

    /**
     * AuthWithSmsCodeRequest takes code before phone. This method's parameters already come in
     * that order, whereas verifySmsCodeToConnect receives phone first and reorders them.
     */
    override suspend fun authWithSms(
        code: Int,
        phone: String,
        deviceToken: String,
    ): Response<ICVerifyCodeResponse> {
        return apiService.authWithSms(AuthWithSmsCodeRequest(
            code,
            phone,
            deviceToken
        ))
    }

    /**
     * Sends the same request as authWithSms to the attach endpoint and gets the same response type
     * back.
     */
    override suspend fun attachSms(
        code: Int,
        phone: String,
        deviceToken: String,
    ): Response<ICVerifyCodeResponse> {
        return apiService.attachSms(AuthWithSmsCodeRequest(
            code,
            phone,
            deviceToken
        ))
    }

    /**
     * Always passes 1 to getSessionResponse; callers cannot choose another value.
     */
    override suspend fun getSessionResponse(): Response<ICSession> {
        return apiService.getSessionResponse(1)
    }

    /**
     * The email request carries the address and a token. The code step that follows uses
     * AuthWithEmailCodeRequest, which adds the code.
     */
    override suspend fun requestEmailCode(
        email: String,
        token: String,
    ): Response<AuthWithEmailResponse> {
        return apiService.loginWithEmail(AuthWithEmailRequest(
            email,
            token
        ))
    }

    override suspend fun getEmailCodeScreen(): Response<ICEmailCodeScreenResponse> {
        return apiService.getEmailCodeScreen()
    }

    /**
     * verifyEmailCode and verifyEmailCodeToConnect build the same AuthWithEmailCodeRequest from
     * email, code and token. They differ only in endpoint and response type.
     */
    override suspend fun verifyEmailCode(
        email: String,
        code: Int,
        token: String,
    ): Response<AuthWithEmailAndCodeResponse> {
        return apiService.loginWithEmailAndCode(AuthWithEmailCodeRequest(
            email,
            code,
            token
        ))
    }

    override suspend fun verifyEmailCodeToConnect(
        email: String,
        code: Int,
        token: String,
    ): Response<ICConnectEmailResponse> {
        return apiService.verifyEmailCodeToConnect(AuthWithEmailCodeRequest(
            email,
            code,
            token
        ))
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
     * All thirteen values go by position into ICUpdateProfileRequest, so their order must match
     * its constructor. Neighbours of the same type, such as name, job, homeCity and birthday as
     * Strings, would compile silently if swapped. The nine nullable arguments are forwarded with
     * no defaults applied.
     */
    override suspend fun updateProfile(
        name: String,
        job: String,
        homeCity: String,
        birthday: String,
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
        return apiService.updateProfile(ICUpdateProfileRequest(
            name,
            job,
            homeCity,
            birthday,
            gender,
            showTo,
            show,
            interestedIn,
            height,
            children,
            familyPlans,
            datingIntentions,
            surveyAnswered
        ))
    }

    /**
     * Sends the same AuthSmsCodeRequest to the same Api.requestSmsCode endpoint as requestSmsCode,
     * including the edit == 1 conversion; only the parameter names differ.
     */
    override suspend fun requestSmsCodeToConnect(
        phone: String,
        token: String,
        captchaToken: String,
        signature: String?,
        edit: Int?
    ): Response<ICVerifyPhoneResponse> {
        return apiService.requestSmsCode(AuthSmsCodeRequest(
            phone,
            token,
            captchaToken,
            signature,
            edit == 1
        ))
    }

    /**
     * Receives phone before code but builds AuthWithSmsCodeRequest as code, phone, token to match
     * its constructor. code is an Int, so the compiler would catch a swap of those two.
     */
    override suspend fun verifySmsCodeToConnect(
        phone: String,
        code: Int,
        token: String,
    ): Response<ICConnectSmsResponse> {
        return apiService.verifySmsCodeToConnect(AuthWithSmsCodeRequest(
            code,
            phone,
            token
        ))
    }

    override suspend fun submitForApproval(): Response<ICRegisterResponse> {
        return apiService.submitForApproval()
    }

    override suspend fun deleteProfilePhoto(name: String): Response<ICRegisterResponse> {
        return apiService.deleteProfilePhoto(name)
    }

    /**
     * Unlike savePhoto, this reports upload progress through the caller's callbacks. The Api call
     * takes main, then name, then confidence and faces, then the file part, which is not this
     * method's parameter order.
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
        val body = MultipartBody.Part.createFormData("upload", file.name, fileBody)
        return apiService.replaceProfilePhoto(main, name, confidence, faces, body)
    }

    /**
     * Builds the multipart part the same way as replaceProfilePhoto, but with no main or name.
     * confidence and faces are forwarded alongside the file part.
     */
    override suspend fun uploadProfilePhoto(
        confidence: Float,
        faces: Int,
        file: File,
        callbacks: ProgressRequestBody.UploadCallbacks
    ): Response<ICUploadProfilePhotoResponse> {
        val fileBody = ProgressRequestBody(file, callbacks)
        val body = MultipartBody.Part.createFormData("upload", file.name, fileBody)
        return apiService.uploadProfilePhoto(confidence, faces, body)
    }
}
