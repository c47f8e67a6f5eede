/*
 * Holds the discovering screen's data. loadDiscovering or changeCityTo sends a request through the
 * activity's performApiCall and stores the response in data. It then tells the attached listener,
 * which reads the content back through the header, navigation, widget, search and tooltip getters.
 * Only one request runs at a time, because isLoading blocks further calls until a callback clears
 * it. Attach the listener before loading, since a result that arrives with no listener is stored
 * without notice.
 */
package com.zalrito.components.discovering.model

import com.zalrito.activity.BaseAPIActivity
import com.zalrito.service.callback.ICDiscoveringServiceCallback
import com.zalrito.shared.pojo.ICDiscoveringNavigation
import com.zalrito.shared.pojo.ICDiscoveringResponse
import com.zalrito.shared.pojo.ICDiscoveringSearch
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard
import com.zalrito.shared.pojo.ICTextTooltip
import com.zalrito.shared.service.ICService

class DiscoveringModel(val apiActivity: BaseAPIActivity) {

    private val service: ICService = apiActivity.getService()
    private var data: ICDiscoveringResponse? = null
    private var searchData: ICDiscoveringResponse? = null
    private var isLoading: Boolean = false
    private var listener: DiscoveringModelListener? = null

    fun loadDiscovering(type: String?, id:String?) {

        // A call made while any request is pending, including a city change, is dropped, not
        // queued.
        if (isLoading)
            return

        isLoading = true
        this.apiActivity.performApiCall(
            service.getDiscovering(type, id),
            object : ICDiscoveringServiceCallback() {

                override fun successResponse(r: ICDiscoveringResponse) {

                    isLoading = false
                    data = r
                    listener?.modelSuccess()
                }

                override fun errorResponse(error: String) {

                    // On error, data keeps the previous response, so the getters still return the
                    // last loaded content.
                    isLoading = false
                    listener?.modelError()
                }
            }
        )
    }

    fun attachListener(listener: DiscoveringModelListener?) {

        this.listener = listener
    }

    fun headerPicture(): String? {

        return data?.picture
    }

    fun headerTitle(): String? {

        return data?.title
    }

    fun headerDescription(): String? {

        return data?.text
    }

    fun navigation(): ICDiscoveringNavigation? {

        return data?.navigation
    }

    fun widgets(): List<ICDiscoveringWidget?>? {

        return data?.widgets
    }

    fun search(): ICDiscoveringSearch? {

        return data?.search
    }

    fun tooltip(): ICTextTooltip? {

        // Takes the tooltip of the first widget that has one, skipping null widgets; the result is
        // null if no widget has one.
        return data?.widgets?.firstOrNull {
            it?.tooltip != null
        }?.tooltip
    }

    /**
     * Sets the favourite flag in place on every card with this id in all widgets, without a
     * request and without notifying the listener.
     */
    fun swapFavoritePlace(id: String, isFavorite: Boolean) {

        val widgets = data?.widgets

        widgets?.forEach { w: ICDiscoveringWidget? ->

            w?.cards?.forEach { p: ICDiscoveringWidgetCard ->

                if (p.id == id)
                    p.swapFavoriteTo(isFavorite)
            }
        }
    }

    fun stopSearch() {
        searchData = null
        // Reloads the default discovering content; if a request is still pending, this reload is
        // dropped.
        loadDiscovering(null, null)
    }

    fun changeCityTo(city: String?) {
        if (isLoading)
            return

        isLoading = true
        // Requests search results for the given city, and a successful response replaces data just
        // as loadDiscovering does.
        this.apiActivity.performApiCall(
            service.getDiscoveringSearch(city, null),
            object : ICDiscoveringServiceCallback() {

                override fun successResponse(r: ICDiscoveringResponse) {

                    isLoading = false
                    data = r
                    listener?.modelSuccess()
                }

                override fun errorResponse(error: String) {

                    isLoading = false
                    listener?.modelError()
                }
            }
        )
    }

}
