/*
 * Loads a member's full profile through ICService and keeps the latest result. loadUser cancels
 * any pending request, starts a new one through the activity, and increments the stored view
 * count. The callback stores the response, copies its photos into originalPhotos and hands the
 * response to listener. The other methods read or flip values on the stored response, and each
 * does nothing until a response has arrived.
 */
package com.zalrito.components.fullprofile

import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerPropertyNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.service.callback.ICSimpleKotlinServiceCallback
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICWallResponse
import com.zalrito.shared.service.ICService
import com.zalrito.shared.storage.ICDataStorage
import retrofit2.Call

class UserDataModel(
    val source: LikeSource,
    val service: ICService,
    val activity: BaseAPIActivity,
    val listener: (ICMemberResponse) -> Unit,
    val analyzer: AnalyzerTool?
) {
    /**
     * Only the member response is handled. Other responses and errors are ignored, so a failed
     * load keeps the previous fullProfile and never calls listener.
     */
    val callback = object : ICSimpleKotlinServiceCallback() {
        override fun successResponse(memberResponse: ICMemberResponse) {
            fullProfile = memberResponse
            // The list is cleared before refilling so photos from an earlier profile do not
            // remain; a null photo list leaves it empty.
            originalPhotos.clear()
            originalPhotos.addAll(fullProfile?.user?.photos ?: emptyList())
            listener.invoke(memberResponse)
        }

        override fun successResponse(response: ICWallResponse?) {
            // do nothing
        }

        override fun successResponse(session: ICSession?) {
            // do nothing
        }

        override fun errorResponse() {
            // do nothing
        }
    }
    var fullProfile: ICMemberResponse? = null
    var userCall: Call<ICMemberResponse>? = null
    var originalPhotos: ArrayList<String> = arrayListOf()

    fun profileUuid(): String {
        // Returns an empty string until a profile with a user has loaded.
        return fullProfile?.user?.uuid ?: ""
    }

    fun loadUser(id: String, updated: Boolean) {
        // Any earlier call is cancelled so the model keeps at most one request in flight.
        userCall?.cancel()

        // The number of viewed profiles is only sent once it is above zero
        val profileViews = ICDataStorage.getInstance().profilesViewed
        val views = if (profileViews == 0) null else profileViews.toString()

        // With updated set, the overload that takes an extra argument of 1 is used. Both branches
        // pass the same id, source value and view count.
        userCall = if (updated) {
            service.user(id, source.value, 1, views).also {
                activity.performApiCall(it, callback)
            }
        } else {
            service.user(id, source.value, views).also {
                activity.performApiCall(it, callback)
            }
        }

        // The count is stored after the request is built, so each request carries the count from
        // before this view. For example, a stored 0 sends null and then stores 1, and the next
        // load sends "1".
        ICDataStorage.getInstance().profilesViewed = profileViews + 1
        analyzer?.incrementUserProperty(AnalyzerPropertyNames.User.ProfileViews)
    }

    fun swapFavorite() {
        fullProfile?.let {
            it.setIsFavorite(!it.isFavorite)
        }
    }

    fun swapIgnore() {
        fullProfile?.let {
            it.setIsIgnore(!it.isIgnore)
        }
    }

    fun shouldShowLikePopup(): Boolean {
        return fullProfile?.user?.shouldShowLikePopup() ?: false
    }

    fun swapFavoritePlace(id: String, isFavorite: Boolean) {
        // Only the first spot with a matching id is changed; if no spot matches, nothing happens.
        fullProfile?.user?.spots?.firstOrNull { it.id == id }?.swapFavoriteTo(isFavorite)
    }
}
