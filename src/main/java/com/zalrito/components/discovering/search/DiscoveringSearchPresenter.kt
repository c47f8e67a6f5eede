package com.zalrito.components.discovering.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalrito.shared.pojo.ICDiscoveringSearch
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICFilterOption
import org.koin.core.component.KoinComponent

//
// Discovering places presenter
//
class DiscoveringSearchPresenter: KoinComponent {
    // search details
    lateinit var search: ICDiscoveringSearch
        /**
         * Set only by attach. selectCity and searchBy also read the lateinit view, viewModel and
         * lifecycleOwner, so calling them before attach throws
         * UninitializedPropertyAccessException.
         */
        private set

    // current type
    var type: String? = null

    // discovering results
    private var widgets: List<ICDiscoveringWidget>? = null

    // number of the latest search (by city or name); only its results reach the view
    private var searchGeneration = 0

    // new city selected
    var newCity: ICFilterOption? = null
        private set

    // active view (search)
    private lateinit var view: DiscoveringSearchView

    // current view model
    private lateinit var viewModel: DiscoveringSearchViewModel

    // lifecycle owner
    private lateinit var lifecycleOwner: LifecycleOwner

    // pending event id
    var pendingEventId: String? = null

    // pending spot id
    var pendingSpotId: String? = null

    // pending trip id
    var pendingTripId: String? = null

    // pending url
    var pendingUrl: String? = null

    //
    // Attach the presenter to the view
    //
    fun attach(search: ICDiscoveringSearch,
               type: String?,
               view: DiscoveringSearchView,
               viewModel: DiscoveringSearchViewModel,
               lifecycleOwner: LifecycleOwner) {
        // store the search details
        this.search = search

        // store the type
        this.type = type

        // attach the parent view
        this.view = view

        // view model
        this.viewModel = viewModel

        // lifecycle
        this.lifecycleOwner = lifecycleOwner

        // initialize parent view
        view.populateCity(search.city?.label, search.city?.value)
    }

    // Select a new city and search its places
    fun selectCity(newCity: ICFilterOption) {
        // keep reference
        this.newCity = newCity

        // populate from chosen city
        view.populateCity(newCity.label, newCity.id)

        // load places from server based on new city
        val widgetsData = this.viewModel.searchBy(newCity.id, null, this.type)
        val generation = ++this.searchGeneration

        // observe discovering results
        widgetsData.observe(this.lifecycleOwner, Observer { response ->
            if (generation != this.searchGeneration) return@Observer
            println(response)
            // A failed request, a missing body or a missing widget list yields null and leaves the
            // view as it was. Null entries are dropped, and an empty list still reaches the view.
            this.widgets = response?.body()?.widgets?.filterNotNull()
            // widgets is a mutable property, so Kotlin cannot smart-cast it; the null check just
            // before guards the !!.
            if (this.widgets != null) this.view.populateWidgets(this.widgets!!) // update current view
        })
    }

    // Search place by name
    fun searchBy(query: String) {
        // load places from server based on query
        val widgetsData = this.viewModel.searchBy(null, query, this.type)
        val generation = ++this.searchGeneration

        // observe discovering results
        widgetsData.observe(this.lifecycleOwner, Observer { response ->
            if (generation != this.searchGeneration) return@Observer
            println(response)
            // Same handling as in selectCity, but this search sends no city id.
            this.widgets = response?.body()?.widgets?.filterNotNull()
            if (this.widgets != null) this.view.populateWidgets(this.widgets!!) // update current view
        })
    }

}
