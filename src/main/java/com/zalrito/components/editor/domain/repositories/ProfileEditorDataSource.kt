/*
 * Declares the suspend operations the profile editor relies on. They load editable photos and
 * profile data; upload, delete and reorder photos; run a named profile action; and save fields
 * with one or several values. Each call returns a Result wrapping its response type, so callers
 * deal with outcomes through that wrapper.
 */
package com.zalrito.components.editor.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICProfileActionResponse
import com.zalrito.shared.pojo.ICEditFieldsAndPhotoResponse
import com.zalrito.shared.pojo.ICEditProfileResponse
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.ICProfileResponse
import okhttp3.RequestBody
import java.io.File

interface ProfileEditorDataSource {
    suspend fun getEditPhotos(): Result<ICPhotos>
    suspend fun getEditProfile(): Result<ICEditProfileResponse>
    suspend fun savePhoto(file: File, isMain: Boolean): Result<ICPhoto>
    suspend fun deletePhoto(photoId: Long, toast: Int): Result<ICPhotos>
    suspend fun orderPhotos(params: Map<String, RequestBody>): Result<ICPhotos>
    suspend fun profileAction(action: String, params: HashMap<String, String>): Result<ICProfileActionResponse>
    suspend fun saveProfile(name: String, value: String): Result<ICEditFieldsAndPhotoResponse>
    suspend fun saveProfileMultiselect(name: String, values: List<String>): Result<ICProfileResponse>
}
