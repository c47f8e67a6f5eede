/*
 * Handles the reply to a new trip submission by doing nothing on success or error, so
 * CreateTripDataModel's submit reports no outcome to callers.
 */
package com.zalrito.components.discovering.trip.create

import com.zalrito.service.callback.ICServiceCallback
import com.zalrito.shared.pojo.ICServiceResponse
import retrofit2.Response

/**
 * Callback for submittion of new trip data
 */
class CreateTripCallback : ICServiceCallback<ICServiceResponse>() {
    override fun onSuccess(response: Response<ICServiceResponse>) {
        // nothing
    }

    override fun onError(response: Response<ICServiceResponse>, t: Throwable) {
        // nothing
    }

}
