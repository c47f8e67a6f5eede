package com.zalrito.components.discovering.trip.create

import com.zalrito.activity.BaseAPIActivity
import com.zalrito.service.callback.ICServiceCallback
import com.zalrito.shared.pojo.ICServiceResponse
import java.util.Date

/**
 * Model which submits new trip data
 */
class CreateTripDataModel(val activity: BaseAPIActivity) {

    /**
     * Callback holder
     */
    val callback : ICServiceCallback<ICServiceResponse> = CreateTripCallback()


    /**
     * Submit trip on service side
     */
    fun submit(id: String, date: Date, duration: String, description: String) {
        // The callback ignores both outcomes, so callers of submit get no success or failure
        // signal.
        activity.performApiCall(activity.service.addTrip(id, date, duration, description), callback)
    }


}
