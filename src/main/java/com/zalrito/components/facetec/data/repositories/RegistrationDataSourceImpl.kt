/*
 * Wraps each registration call on the injected DataRepository (face registration, selfie upload,
 * profile update, email and SMS connect codes, profile photos, face verification sessions) in a
 * Result. Every method switches to Dispatchers.IO, makes exactly one service call and catches any
 * exception into Result.Error(e, null), so callers never see a throw. Methods share no state
 * beyond the service and may be called in any order. They differ only in what they attach to an
 * error: nothing, the raw response body, or the error body parsed as ICErrorResponse with Gson.
 */
package com.zalrito.components.facetec.data.repositories

import com.google.gson.Gson
import com.zalrito.components.auth.signature.SignatureBuilder
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.facetec.FaceRegistrationResponse
import com.zalrito.shared.models.facetec.UploadVerificationSelfieResponse
import com.zalrito.shared.models.intro.AuthWithEmailResponse
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse
import com.zalrito.shared.models.registering.ICConfigResponse
import com.zalrito.shared.models.registering.ICConnectEmailResponse
import com.zalrito.shared.models.registering.ICConnectSmsResponse
import com.zalrito.shared.models.registering.ICFaceVerificationSession
import com.zalrito.shared.models.registering.ICRegisterResponse
import com.zalrito.shared.models.registering.ICRegistrationStateResponse
import com.zalrito.shared.models.registering.ICRekognitionSessionResult
import com.zalrito.shared.models.registering.ICUpdateProfileResponse
import com.zalrito.shared.models.registering.ICUploadProfilePhotoResponse
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.service.ProgressRequestBody
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless adapter, so one instance can serve concurrent coroutines as far as this class is
 * concerned.
 */
class RegistrationDataSourceImpl(private val service: DataRepository) :
    RegistrationDataSource {
    /**
     * Success needs three things: an HTTP success status, a non-null body, and isSuccess true in
     * that body. A 2xx reply whose body has isSuccess false still becomes Result.Error, carrying
     * the HTTP status message.
     */
    override suspend fun faceRegister(success: Boolean): Result<FaceRegistrationResponse> = withContext(Dispatchers.IO) {
        try {
            val res = service.faceRegister(success)
            if (res.isSuccessful && res.body() != null && res.body()!!.isSuccess)
                Result.Success(res.body()!!)
            else Result.Error(Exception(res.message()), null)
        } catch (e: Exception) {
            // Network failures land here, and so does a NullPointerException from the service,
            // always with a null payload.
            Result.Error(e, null)
        }
    }

    /**
     * Follows the same three-part success rule as faceRegister, checking the body's own isSuccess
     * flag as well as the HTTP status.
     */
    override suspend fun uploadSelfie(
        base64: String,
        success: Boolean
    ): Result<UploadVerificationSelfieResponse> = withContext(Dispatchers.IO) {
        try {
            val res = service.uploadSelfie(base64, success)
            if (res.isSuccessful && res.body() != null && res.body()!!.isSuccess)
                Result.Success(res.body()!!)
            else Result.Error(Exception(res.message()), null)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Only the HTTP status decides success. A 2xx reply with no body makes body()!! throw, and the
     * catch below turns that into Result.Error(e, null).
     */
    override suspend fun getRegistrationState(): Result<ICRegistrationStateResponse> = withContext(Dispatchers.IO) {
        try {
            val res = service.getRegistrationState()
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else Result.Error(Exception(res.message()), res.body())
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Same status-only mapping as getRegistrationState; on failure whatever body() returns is
     * passed along as the error payload.
     */
    override suspend fun getAppConfig(): Result<ICConfigResponse> = withContext(Dispatchers.IO) {
        try {
            val res = service.getAppConfig()
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else Result.Error(Exception(res.message()), res.body())
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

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
    ): Result<ICUpdateProfileResponse> = withContext(Dispatchers.IO) {
        try {
            // All thirteen nullable fields go to the service unchanged, so null handling for
            // unchanged fields depends on the service layer.
            val res = service.updateProfile(name, job, homeCity, birthday, gender, showTo, show, interestedIn, height, children, familyPlans, datingIntentions, surveyAnswered)
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                // The error body is read once and parsed as JSON. If it is absent, the payload is
                // null. If it is not valid JSON, Gson throws, and the catch replaces the HTTP
                // error with the parse exception.
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun requestEmailConnectCode(
        email: String?,
        token: String?
    ): Result<AuthWithEmailResponse> = withContext(Dispatchers.IO) {
        try {
            // A null email throws here before any request is made, giving Result.Error(e, null). A
            // null token is sent as an empty string.
            val res = service.requestEmailCode(email!!, token ?: "")
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else Result.Error(Exception(res.message()), res.body())
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun verifyEmailConnectCode(
        email: String?,
        code: Int,
        token: String?
    ): Result<ICConnectEmailResponse> = withContext(Dispatchers.IO) {
        try {
            // Same nullability contract as requestEmailConnectCode: email is required, and a
            // missing token becomes an empty string.
            val res = service.verifyEmailCodeToConnect(email!!, code, token ?: "")
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else Result.Error(Exception(res.message()), res.body())
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun requestSmsConnectCode(
        phone: String?,
        token: String?,
        captchaToken: String?,
        edit: Int?
    ): Result<ICVerifyPhoneResponse> = withContext(Dispatchers.IO) {
        try {
            // Integer division gives whole seconds since the epoch, for example 1_700_000_000_999
            // ms becomes 1_700_000_000.
            val time = System.currentTimeMillis() / 1000
            // The signature is built from the same phone and captcha value that are sent below,
            // with a null captcha becoming an empty string in both places. A null phone throws
            // here and ends in the catch.
            val signature = SignatureBuilder.make(phone!!, captchaToken ?: "", time)
            val res =
                service.requestSmsCodeToConnect(phone, token ?: "", captchaToken ?: "", signature, edit)
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                // Failed SMS requests expose the server's structured error through
                // ICErrorResponse, so callers can read it rather than rely on the status message
                // alone.
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun verifySmsConnectCode(
        phone: String?,
        code: Int,
        token: String?
    ): Result<ICConnectSmsResponse> = withContext(Dispatchers.IO) {
        try {
            // A null phone throws before the request; a null token is sent as an empty string.
            val res = service.verifySmsCodeToConnect(phone!!, code, token ?: "")
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Takes no input, so only the server response or a thrown exception decides the outcome.
     */
    override suspend fun submitForApproval(): Result<ICRegisterResponse> = withContext(Dispatchers.IO) {
        try {
            val res = service.submitForApproval()
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun deleteProfilePhoto(name: String?): Result<ICRegisterResponse> = withContext(Dispatchers.IO) {
        try {
            // A null name throws here, and the catch returns Result.Error(e, null).
            val res = service.deleteProfilePhoto(name!!)
            if (res.isSuccessful) {
                // This is the only method that accepts a successful reply with no body,
                // substituting ICRegisterResponse(null) so a bodiless 2xx still counts as success.
                val result = res.body() ?: ICRegisterResponse(null)
                Result.Success(result)
            } else Result.Error(Exception(res.message()), res.body())
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun replaceProfilePhoto(
        main: Int,
        confidence: Float,
        faces: Int,
        replaceName: String?,
        file: File?,
        callbacks: ProgressRequestBody.UploadCallbacks?
    ): Result<ICUploadProfilePhotoResponse> = withContext(Dispatchers.IO) {
        try {
            // The file and callbacks are required, and a null either one throws into the catch. A
            // null replaceName is sent as an empty string. The confidence and faces values pass
            // through unchecked.
            val res =
                service.replaceProfilePhoto(main, confidence, faces, replaceName ?: "", file!!, callbacks!!)
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun uploadProfilePhoto(
        confidence: Float,
        faces: Int,
        file: File?,
        callbacks: ProgressRequestBody.UploadCallbacks?
    ): Result<ICUploadProfilePhotoResponse> = withContext(Dispatchers.IO) {
        try {
            // Same as replaceProfilePhoto without the main flag or replace name; a null file or
            // callbacks ends in Result.Error(e, null).
            val res = service.uploadProfilePhoto(confidence, faces, file!!, callbacks!!)
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Takes no arguments, so any failure comes from the service call or a missing body on a 2xx
     * reply.
     */
    override suspend fun getFaceVerificationSession(): Result<ICFaceVerificationSession> = withContext(Dispatchers.IO) {
        try {
            val res = service.getFaceVerificationSession()
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun getRekognitionSessionResult(sessionId: String?): Result<ICRekognitionSessionResult> = withContext(Dispatchers.IO) {
        try {
            // A null sessionId throws before the request; errors are parsed into ICErrorResponse
            // the same way as the other upload and verification calls.
            val res = service.getRekognitionSessionResult(sessionId!!)
            if (res.isSuccessful) {
                Result.Success(res.body()!!)
            } else {
                val gson = Gson()
                val failureResponse = res.errorBody()?.string()?.let { gson.fromJson(it, ICErrorResponse::class.java) }
                Result.Error(Exception(res.message()), failureResponse)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

}
