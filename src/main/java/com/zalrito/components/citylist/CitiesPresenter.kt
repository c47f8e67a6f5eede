/*
 * Keeps a list of city filter options and the chosen city, and marks at most one option selected
 * before passing the list, title and label to the view. setupWith must run before attach, because
 * attach reads the lateinit options. If those options are empty, attach loads them from the view
 * model and repeats the marking on each emission. deselect resets the choice to a fixed default
 * and repopulates the view.
 */
package com.zalrito.components.citylist

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalrito.shared.pojo.ICFilterOption
import org.koin.core.component.KoinComponent

class CitiesPresenter : KoinComponent {
    private lateinit var options: ArrayList<ICFilterOption>
    private lateinit var selectedCity: String

    private lateinit var view: CitiesView
    private lateinit var viewModel: CitiesViewModel
    private lateinit var lifecycleOwner: LifecycleOwner

    private var label: String? = null
    private var title: String? = null


    fun setupWith(options: ArrayList<ICFilterOption>?,
                  selectedCity: String, title: String?, label: String?) {
        // A null list becomes empty, which makes attach fetch cities from the view model.
        this.options = options ?: arrayListOf()
        this.selectedCity = selectedCity
        this.title = title
        this.label = label
    }

    fun attach(view: CitiesView, viewModel: CitiesViewModel, lifecycleOwner: LifecycleOwner) {
        this.view = view
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner

        this.loadDataIfRequired()
    }

    fun deselect() {
        // The default is matched against each option's id or label, like any other selected city.
        this.selectedCity = "Inner Circle"

        this.options.forEach {it.isSelected = false}
        // The first option whose id or label equals the city wins. If none match, nothing stays
        // selected.
        val filteredOption = this.options.firstOrNull { it.id == this.selectedCity || it.label == this.selectedCity }
        filteredOption?.isSelected = true

        this.view.populate(this.options, this.title, this.label)
    }

    fun getSelectedCity(): String = this.selectedCity

    /**
     * Returns null when no option is flagged as selected.
     */
    fun selectedItem(): ICFilterOption? = this.options.find { it.isSelected }

    private fun loadDataIfRequired() {
        if (this.options.isEmpty()) {
            viewModel.loadCities().observe(lifecycleOwner, Observer { response ->
                response?.let {
                    // A loaded response replaces the title and label given in setupWith.
                    this.options = ArrayList(it.viewCityIds)
                    this.title = it.title
                    this.label = it.label
                }

                this.options.forEach {it.isSelected = false}
                val filteredOption =
                        this.options.firstOrNull { it.id == this.selectedCity || it.label == this.selectedCity}
                filteredOption?.isSelected = true

                this.view.populate(this.options, this.title, this.label)
            })
        } else {
            this.options.forEach {it.isSelected = false}
            val filteredOption =
                    this.options.firstOrNull { it.id == this.selectedCity || it.label == this.selectedCity }
            filteredOption?.isSelected = true

            this.view.populate(this.options, this.title, this.label)
        }
    }
}
