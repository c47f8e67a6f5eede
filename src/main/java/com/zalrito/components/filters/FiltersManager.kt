/*
 * Keeps filter state in one object: LiveData flags for searching and refresh, plus pending search
 * params that updateSearchParams stores and emitSearchParams hands out once. shouldSearch reports
 * whether params are pending and non-empty.
 */
package com.zalrito.components.filters

import androidx.lifecycle.MutableLiveData

class FiltersManager {

    private var searchParams: HashMap<String, Any>? = null
    val isSearching = MutableLiveData(false)
    val needsRefresh = MutableLiveData(false)

    fun updateSearching(value: Boolean){
        // postValue lets this be called off the main thread.
        isSearching.postValue(value)
    }

    fun updateSearchParams(value: HashMap<String, Any>){
        searchParams = value
    }

    // Returns the pending params once and clears them
    fun emitSearchParams(): HashMap<String, Any>{
        val params =  searchParams ?: HashMap()
        searchParams = null
        return params
    }

    fun shouldSearch(): Boolean{
        val params = searchParams as Map<*, *>?
        return !(params == null || params.isEmpty())
    }
}
