/*
 * Implements AuthDataSource by forwarding each call to DataRepository on the IO dispatcher and
 * turning the HTTP response into a Result. Every method takes the same path. A successful response
 * yields Result.Success with its body, and an unsuccessful one yields Result.Error with the status
 * message and an error payload parsed from the error body with Gson. A thrown exception yields
 * Result.Error with no payload. Only the SMS code request adds a signature.
 */
package com.zalrito.components.auth.data.repositories

import com.google.gson.Gson
import com.zalrito.components.auth.signature.SignatureBuilder
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.ICPhoneErrorResponse
import com.zalrito.shared.models.auth.ICSignInResponse
import com.zalrito.shared.models.intro.ICConnectSocialResponse
import com.zalrito.shared.models.intro.ICVerifyCodeResponse
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own beyond the injected repository.
 */
class AuthDataSourceImpl(private val service: DataRepository) : AuthDataSource {
    override suspend fun requestSmsCode(phoneNumber: String, deviceId: String, captchaToken: String, edit: Int?): Result<ICVerifyPhoneResponse> {
        // Moves the network call and the error body read off the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            return@withContext try {
                // Unix time in whole seconds, because integer division drops the milliseconds; for
                // example, 1234567 ms becomes 1234.
                val timestamp = System.currentTimeMillis() / 1000
                // The signature is built from the phone number, captcha token and this timestamp,
                // and is sent to the repository alongside the phone number and captcha token.
                val signature = SignatureBuilder.make(phoneNumber, captchaToken, timestamp)

                service.requestSmsCode(phoneNumber, deviceId, captchaToken, signature, edit).let {
                    if (it.isSuccessful) {
                        // A successful response with no body makes !! throw, and the catch below
                        // turns that into Result.Error with a null payload.
                        Result.Success(it.body()!!)
                    } else {
                        // The error body is read as a string once; if it is absent the payload is
                        // null, and malformed JSON throws into the catch.
                        val errorResponse = it.errorBody()?.string()?.let { body -> Gson().fromJson(body, ICPhoneErrorResponse::class.java) }
                        // The exception message is the HTTP status message, not the parsed server
                        // error.
                        Result.Error(Exception(it.message()), errorResponse)
                    }
                }
            } catch (e: Exception) {
                // Network failures, body parsing errors and the !! above all end here without an
                // error payload.
                Result.Error(e, null)
            }
        }
    }

    override suspend fun authWithSms(code: Int, phone: String, deviceId: String): Result<ICVerifyCodeResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                service.authWithSms(code, phone, deviceId).let {
                    if (it.isSuccessful) {
                        Result.Success(it.body()!!)
                    } else {
                        // Code verification errors are parsed with the same phone error model used
                        // for requesting the code.
                        val errorResponse = it.errorBody()?.string()?.let { body -> Gson().fromJson(body, ICPhoneErrorResponse::class.java) }
                        Result.Error(Exception(it.message()), errorResponse)
                    }
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun attachSms(code: Int, phone: String, deviceId: String): Result<ICVerifyCodeResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                service.attachSms(code, phone, deviceId).let {
                    if (it.isSuccessful) {
                        Result.Success(it.body()!!)
                    } else {
                        // Attaching a phone parses failures the same way as signing in with SMS.
                        val errorResponse = it.errorBody()?.string()?.let { body -> Gson().fromJson(body, ICPhoneErrorResponse::class.java) }
                        Result.Error(Exception(it.message()), errorResponse)
                    }
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun authWithSocial(type: String, token: String, deviceToken: String): Result<ICSignInResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                service.authWithSocial(type, token, deviceToken).let {
                    if (it.isSuccessful) {
                        Result.Success(it.body()!!)
                    } else {
                        // Social sign-in errors use the generic ICErrorResponse model rather than
                        // the phone one.
                        val errorResponse = it.errorBody()?.string()?.let { body -> Gson().fromJson(body, ICErrorResponse::class.java) }
                        Result.Error(Exception(it.message()), errorResponse)
                    }
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun getSession(): Result<ICSession> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                service.getSessionResponse().let {
                    if (it.isSuccessful) {
                        Result.Success(it.body()!!)
                    } else {
                        // Session errors are parsed as ICErrorResponse, the same model the social
                        // calls use.
                        val errorResponse = it.errorBody()?.string()?.let { body -> Gson().fromJson(body, ICErrorResponse::class.java) }
                        Result.Error(Exception(it.message()), errorResponse)
                    }
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    override suspend fun attachSocial(type: String, token: String, deviceToken: String): Result<ICConnectSocialResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                service.attachSocial(type, token, deviceToken).let {
                    if (it.isSuccessful) {
                        Result.Success(it.body()!!)
                    } else {
                        // Linking a social account reports errors the same way as social sign-in,
                        // through ICErrorResponse.
                        val errorResponse = it.errorBody()?.string()?.let { body -> Gson().fromJson(body, ICErrorResponse::class.java) }
                        Result.Error(Exception(it.message()), errorResponse)
                    }
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
