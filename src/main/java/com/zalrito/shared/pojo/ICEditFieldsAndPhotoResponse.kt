/*
 * Holds a service response with id, profile fullness, a reload flag and an ICPhoto that
 * handleNewPhoto replaces.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICEditFieldsAndPhotoResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("profile_fullness")
    val profileFullness: Double,
    val reload: Boolean,
    var icPhoto: ICPhoto
) : ICServiceResponse() {

    /**
     * Each call replaces icPhoto with a new ICPhoto built from id and photo, then returns it.
     */
    public fun handleNewPhoto() : ICPhoto {
        icPhoto = ICPhoto().also {
            it.id = id
        }.also {
            it.photo = photo
        }

        return icPhoto
    }
}
