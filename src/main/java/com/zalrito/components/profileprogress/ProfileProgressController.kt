/*
 * Computes a profile completion percentage from two API loads: profile fields and photos. loadData
 * stores the caller's callback, clears both done flags and starts both requests. Each reply,
 * success or error, sets its own flag and calls checkData, which computes only once both flags are
 * set. The score counts filled profile fields plus up to six photos, divides by the field count
 * plus six, and passes the result, 0 to 100, to the callback.
 */
package com.zalrito.components.profileprogress

import android.text.TextUtils
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.service.callback.ICEditPhotosServiceCallback
import com.zalrito.service.callback.ICEditProfileServiceCallback
import com.zalrito.shared.pojo.ICEditProfileResponse
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.service.ICService

/**
 * Controller which loads data for Profile Progress logic
 */
class ProfileProgressController(private val apiActivity: BaseAPIActivity) {


    /**
     * Callback which provide data
     */
    private var callback: ProfileProgressControllerCallback? = null


    /**
     * Service holder
     */
    private val service: ICService = apiActivity.service


    /**
     * Data holder
     */
    private var editProfile: ICEditProfileResponse? = null
    /**
     * Null after a failed photo load, which then counts as zero photos.
     */
    private var editPhotos: ICPhotos? = null


    /**
     * Flags to check if data is loaded
     */
    private var profileDone = false
    private var photosDone = false


    /**
     * Load bulk data and pass it to callback
     */
    fun loadData(callback: ProfileProgressControllerCallback) {
        // save callback
        this.callback = callback
        // reset flags
        profileDone = false
        // Resetting both flags makes a repeated loadData wait for two fresh replies instead of
        // finishing on old flags.
        photosDone = false
        // load profile
        apiActivity.performApiCall(service.editProfile(), object : ICEditProfileServiceCallback() {
            override fun successResponse(r: ICEditProfileResponse) {
                editProfile = r
                profileDone = true
                checkData()
            }

            override fun errorResponse(error: String?) {
                editProfile = null
                // An error still marks the load as done, so a failed profile request never blocks
                // the result; it only adds zero fields.
                profileDone = true
                checkData()
            }
        })
        // load photos
        apiActivity.performApiCall(service.editPhotos(), object : ICEditPhotosServiceCallback() {
            override fun errorResponse(error: String?) {
                editPhotos = null
                photosDone = true
                checkData()
            }

            override fun successResponse(r: ICPhotos) {
                editPhotos = r
                photosDone = true
                checkData()
            }
        })
    }


    /**
     * Check whether all data is loaded, if so -> process to complete state
     */
    @Synchronized
    fun checkData() {
        if (profileDone && photosDone) {
            var profileFields = 0
            if (editProfile?.profile != null) {
                profileFields = editProfile!!.profile!!.size
            } else {
                profileFields = 0
            }
            var completedProfile = 0
            var completedPhotos = 0
            if (editProfile?.profile != null) {
                if (editProfile != null) {
                    for (f in editProfile!!.profile!!) {
                        // A field counts as filled only when its value is non-empty and not the
                        // string "0".
                        if (!TextUtils.isEmpty(f.value) && "0" != f.value) {
                            completedProfile++
                        }
                    }
                }
            }
            if (editPhotos != null) {
                if (editPhotos != null) {
                    if (editPhotos!!.photos != null) {
                        // Photos are capped at six, matching the six photo slots added to the
                        // denominator.
                        if (editPhotos!!.photos!!.size > 6) {
                            completedPhotos = 6
                        } else {
                            completedPhotos = editPhotos!!.photos!!.size
                        }
                    }
                }
            }
            // Example: 10 profile fields with 7 filled and 8 photos gives (6+7)/(10+6) = 0.8125,
            // then 81.25 after scaling; if both loads fail, 0/6 gives 0.
            var completedPercentage = (completedPhotos + completedProfile).toFloat() / (profileFields + 6)
            completedPercentage *= 100
            // pass result
            callback?.dataLoaded(completedPercentage)
        }
    }

}
