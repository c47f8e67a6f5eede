/*
 * Declares the suspend calls of the registration flow: registration state and app config, profile
 * updates, email and SMS connect codes, uploading, replacing and deleting profile photos,
 * submission for approval, face verification sessions and the reporting of a face scan. Every call
 * returns the shared Result type around its response model, so callers handle success and failure
 * the same way.
 */
package com.zalrito.components.facetec.data.repositories

import com.zalrito.shared.Result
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
import com.zalrito.shared.service.ProgressRequestBody
import java.io.File

/**
 * The registration and face verification calls, implemented by RegistrationDataSourceImpl. The
 * parameter names are the ones the use cases pass by name.
 */
interface RegistrationDataSource {
    /**
     * FaceVerificationRegistrationUseCase calls this with the scan's outcome;
     * FaceVerificationActivity passes true only after its selfie upload has succeeded.
     */
    suspend fun faceRegister(success: Boolean): Result<FaceRegistrationResponse>

    /**
     * base64 holds the selfie image; FaceVerificationActivity sends a JPEG encoded with
     * Base64.NO_WRAP and success true.
     */
    suspend fun uploadSelfie(base64: String, success: Boolean): Result<UploadVerificationSelfieResponse>

    suspend fun getRegistrationState(): Result<ICRegistrationStateResponse>

    suspend fun getAppConfig(): Result<ICConfigResponse>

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
    ): Result<ICUpdateProfileResponse>

    suspend fun requestEmailConnectCode(email: String?, captchaToken: String?): Result<AuthWithEmailResponse>

    suspend fun verifyEmailConnectCode(
        email: String?,
        emailConnectCode: Int,
        captchaToken: String?
    ): Result<ICConnectEmailResponse>

    suspend fun requestSmsConnectCode(
        phone: String?,
        signature: String?,
        captchaToken: String?,
        sendSMS: Int?
    ): Result<ICVerifyPhoneResponse>

    suspend fun verifySmsConnectCode(
        phone: String?,
        smsConnectCode: Int,
        signature: String?
    ): Result<ICConnectSmsResponse>

    suspend fun submitForApproval(): Result<ICRegisterResponse>

    suspend fun deleteProfilePhoto(name: String?): Result<ICRegisterResponse>

    /**
     * The progress callbacks are of type
     * com.zalrito.shared.service.ProgressRequestBody.UploadCallbacks, not the Listener of the
     * facetec ProgressRequestBody.
     */
    suspend fun replaceProfilePhoto(
        main: Int,
        faceScannerConfidence: Float,
        faceCount: Int,
        photoIdToReplace: String?,
        photoFile: File?,
        callbacks: ProgressRequestBody.UploadCallbacks?
    ): Result<ICUploadProfilePhotoResponse>

    suspend fun uploadProfilePhoto(
        faceScannerConfidence: Float,
        faceCount: Int,
        photoFile: File?,
        callbacks: ProgressRequestBody.UploadCallbacks?
    ): Result<ICUploadProfilePhotoResponse>

    suspend fun getFaceVerificationSession(): Result<ICFaceVerificationSession>

    suspend fun getRekognitionSessionResult(sessionId: String?): Result<ICRekognitionSessionResult>
}
