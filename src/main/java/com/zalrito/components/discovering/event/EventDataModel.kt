package com.zalrito.components.discovering.event

import com.zalrito.activity.BaseAPIActivity
import com.zalrito.shared.pojo.ICEventDetailsResponse
import retrofit2.Response

/**
 * Model which loads and interpretates event details data
 */
class EventDataModel(val activity: BaseAPIActivity) {

    /**
     * Listener for data load event
     */
    var listener: ((success: Boolean) -> Unit)? = null

    /**
     * Details of event
     */
    private var details: ICEventDetailsResponse? = null


    /**
     * Event details callback
     */
    val callback = object : EventServiceCallback() {

        // Details are stored before the listener runs, so the listener can read eventDetails()
        // straight away.
        override fun successResponse(r: ICEventDetailsResponse?) {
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
    fun loadEvent(id: String) {
        activity.performApiCall(activity.service.eventDetails(id), this.callback)
    }


    /**
     * Provide event details
     */
    fun eventDetails(): ICEventDetailsResponse? = details

}
