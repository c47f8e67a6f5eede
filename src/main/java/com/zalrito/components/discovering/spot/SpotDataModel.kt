package com.zalrito.components.discovering.spot

import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.shared.pojo.ICSpotDetailsResponse
import retrofit2.Response

/**
 * Model which loads and interpretates spot details data
 */
class SpotDataModel(val activity: BaseAPIActivity) {


    /**
     * Listener for data load event
     */
    var listener: ((success: Boolean) -> Unit)? = null

    /**
     * Details of spot
     */
    private var details: ICSpotDetailsResponse? = null


    /**
     * Spot details callback
     */
    private val callback = object : SpotsServiceCallback() {

        // Details are stored before the listener runs, so the listener can read spotDetails()
        // straight away.
        override fun successResponse(r: ICSpotDetailsResponse?) {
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
     * Callback for swap spot favorite request
     */
    private val swapCallback = SpotSwapCallback()


    /**
     * Load details with specified id
     */
    fun loadSpot(id: String) {
        activity.performApiCall(activity.service.spotDetails(id), this.callback)
    }


    /**
     * Provide spot details
     */
    fun spotDetails(): ICSpotDetailsResponse? = details


    /**
     * Swap favorite state
     */
    fun swapFavorite(spotId: String) {
        // prepare value
        val v = if (details?.favorite == 1) 0 else 1
        // Any value other than 1 becomes 1. The local flag changes before the request returns and
        // stays changed whatever it returns. With no details loaded, nothing is stored but the
        // request is still sent.
        details?.favorite = v
        // perform api call
        activity.performApiCall(activity.service.swapFavoritePlace(spotId), swapCallback)
        // log event
        val title = details?.title ?: ""
        // The title falls back to an empty string when no details are loaded.
        activity.mAnalyzer.value.logEvent(AnalyzerEventNames.Approved.AddUpdateSpots, mapOf("Source" to "Discover details", "What spots" to title))
    }

}
