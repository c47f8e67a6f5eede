/*
 * Runs two background requests, fetching a session token and registering a face, each as a
 * LiveData stream of Event values built with liveData on the IO dispatcher. Each stream emits a
 * loading event, then turns the use case's Result into a success or error event. getSessionToken
 * also reads the initialized flag, which must be true when the LiveData is first observed, or the
 * stream emits only null.
 */
package com.zalrito.components.facetec

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.components.facetec.domain.usecases.FaceVerificationRegistrationUseCase
import com.zalrito.components.facetec.domain.usecases.FacetecSessionTokenUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.facetec.FaceRegistrationResponse
import com.zalrito.shared.models.facetec.FacetecSessionResponse
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FacetecViewModel : ViewModel(), KoinComponent {

    private val facetecSessionTokenUseCase: FacetecSessionTokenUseCase by inject()
    private val faceVerificationRegistrationUseCase: FaceVerificationRegistrationUseCase by inject()
    var initialized = false

    fun getSessionToken(
        sessionId: String,
        facetecApiUrl: String,
        facetecDeviceKey: String
    ): LiveData<Event<FacetecSessionResponse>?> {
        return liveData(Dispatchers.IO) {
            if (!initialized) {
                emit(null)
                // Returning here skips the loading event, so observers get one null and no request
                // is made.
                return@liveData
            }
            try {
                emit(Event.loading())

                val result = facetecSessionTokenUseCase.invoke(
                    sessionId,
                    facetecApiUrl,
                    facetecDeviceKey
                )

                // An error keeps its exception as the cause of a new Error, with no data.
                when (result) {
                    is Result.Success -> emit(Event.success(result.data))

                    is Result.Error -> emit(Event.error(Error(result.exception), null))
                }
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    fun faceRegister(
    ): LiveData<Event<FaceRegistrationResponse>?> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Event.loading())

                val result = faceVerificationRegistrationUseCase.invoke(
                    true
                )

                when (result) {
                    is Result.Success -> emit(Event.success(result.data))

                    is Result.Error -> emit(Event.error(Error(result.exception), null))
                }
            } catch (e: Exception) {
                // A thrown exception ends the stream with null, as in getSessionToken.
                emit(null)
            }
        }
    }
}
