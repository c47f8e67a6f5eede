package com.zalrito.components.discovering.trip

import com.zalrito.activity.BaseAPIActivity
import com.zalrito.shared.pojo.ICTripDetailsResponse
import retrofit2.Response

/**
 * Model which loads and interpretates trip details data
 */
class TripDataModel(val activity: BaseAPIActivity) {

    /**
     * Listener for data load event
     */
    var listener: ((success: Boolean) -> Unit)? = null

    /**
     * Details of trip
     */
    private var details: ICTripDetailsResponse? = null


    /**
     * Trip details callback
     */
    val callback = object : TripsServiceCallback() {

        // Details are stored before the listener runs, so the listener can read tripDetails()
        // straight away.
        override fun successResponse(r: ICTripDetailsResponse?) {
            // save data
            details = r
            // pass event
            listener?.invoke(true)
        }

        // Details are not cleared on failure, so an earlier result stays readable; the listener
        // gets false after the base handling.
        override fun onError(response: Response<*>, t: Throwable) {
            super.onError(response, t)
            listener?.invoke(false)
        }

    }


    /**
     * Load details with specified id
     */
    fun loadTrip(id: String) {
        activity.performApiCall(activity.service.tripDetails(id), this.callback)
    }


    /**
     * Provide trip details
     */
    fun tripDetails(): ICTripDetailsResponse? = details


}
