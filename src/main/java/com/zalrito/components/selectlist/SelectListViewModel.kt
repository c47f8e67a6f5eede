/*
 * Holds a list of filters as LiveData of Event states: setupWith first posts loading, then posts
 * an error when the list is empty or success with the same list.
 */
package com.zalrito.components.selectlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalrito.shared.Event
import com.zalrito.shared.pojo.ICFilter

class SelectListViewModel : ViewModel() {
    private val _filters = MutableLiveData<Event<List<ICFilter>>>()

    val filters: MutableLiveData<Event<List<ICFilter>>>
        get() { return _filters; }

    fun setupWith(items: ArrayList<ICFilter>) {
        _filters.value = Event.loading()

        if (items.isEmpty()) {
            _filters.value = Event.error(Error("No filters provided"), null)
            return
        }
        _filters.value = Event.success(items)
    }
}
