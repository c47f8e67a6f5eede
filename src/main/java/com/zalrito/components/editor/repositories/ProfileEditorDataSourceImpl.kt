/*
 * Wraps each profile editor call on the injected DataRepository in a Result, running it on the IO
 * dispatcher so that callers in any coroutine context do not block their thread. Every method
 * takes the same path: call the repository, put a successful response's body into Result.Success,
 * and put an unsuccessful response's message into Result.Error. Any exception thrown along the way
 * also becomes Result.Error. Only saveProfile and savePhoto put the server's error body text in
 * Result.Error's second argument; all the others pass null. No state is kept between calls apart
 * from the repository reference, so the methods can be called in any order.
 */
package com.zalrito.components.editor.repositories

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICProfileActionResponse
import com.zalrito.shared.pojo.ICEditFieldsAndPhotoResponse
import com.zalrito.shared.pojo.ICEditProfileResponse
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import java.io.File

class ProfileEditorDataSourceImpl(
    private val service: DataRepository
) : ProfileEditorDataSource {

    /**
     * Fetches the editable profile. The try, success check and catch here are repeated in every
     * method below, so a change to the error mapping has to be made in each copy.
     */
    override suspend fun getEditProfile(): Result<ICEditProfileResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.getEditProfile()
                // If a successful response has no body, the !! throws a NullPointerException,
                // which the catch below turns into Result.Error instead of letting it escape.
                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), null
                )
            } catch (e: Exception) {
                // Network failures, parsing failures and the null-body case above all end here,
                // with null as the second argument.
                Result.Error(e, null)
            }
        }
    }


    override suspend fun getEditPhotos(): Result<ICPhotos> {
        return withContext(Dispatchers.IO) {
            try {
                // Uses the same success, failure and exception mapping as getEditProfile, but
                // returns the photo collection.
                val response = service.getEditPhotos()
                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), null
                )
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun profileAction(action: String, params: HashMap<String, String>): Result<ICProfileActionResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // The action and params are forwarded unchanged; nothing here checks them, so an
                // empty map is sent as it is.
                val response = service.profileAction(action, params)


                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), null
                )
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun saveProfileMultiselect(name: String, values: List<String>): Result<ICProfileResponse>{
        return withContext(Dispatchers.IO) {
            try {
                // All the selected values go to the repository in a single call.
                val response = service.saveProfileMutliselect(name, values)
                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), null
                )
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }


    override suspend fun saveProfile(name: String, value: String): Result<ICEditFieldsAndPhotoResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.saveProfile(name, value)
                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), response.errorBody()?.string()
                )
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

   override suspend fun deletePhoto(photoId: Long, toast: Int): Result<ICPhotos> {
        return withContext(Dispatchers.IO) {
            try {
                // photoId and toast are passed straight through, and on success the response's
                // ICPhotos is returned.
                val response = service.deletePhoto(photoId, toast)
                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), null
                )
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun orderPhotos(params: Map<String, RequestBody>): Result<ICPhotos> {
        return withContext(Dispatchers.IO) {
            try {
                // Each map entry pairs a part name with a RequestBody that the caller has already
                // built; this method does not build or change the parts.
                val response = service.orderPhotos(params)
                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), null
                )
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun savePhoto(file: File, isMain: Boolean): Result<ICPhoto>{
        return withContext(Dispatchers.IO) {
            try {
                val response = service.savePhoto(file, isMain)
                if (response.isSuccessful) return@withContext Result.Success(
                    response.body()!!
                ) else return@withContext Result.Error(
                    Exception(response.message()), response.errorBody()?.string()
                )
            } catch (e: Exception) {
                // An exception thrown during the upload call ends here, without any error body
                // text.
                Result.Error(e, null)
            }
        }
    }
}
