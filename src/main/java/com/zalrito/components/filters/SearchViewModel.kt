/*
 * Loads the search form through GetFiltersUseCase and saves filter changes through
 * UpdateFiltersUseCase, publishing progress and results as LiveData. loadFilters also derives
 * filtering from whether the form already holds user-set filters, a successful updateFilters
 * raises FiltersManager.needsRefresh, and resetFiltering lowers it along with filtering.
 */
package com.zalrito.components.filters

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.filters.usecases.GetFiltersUseCase
import com.zalrito.components.filters.usecases.UpdateFiltersUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICSearchFormResponse
import kotlinx.coroutines.launch

class SearchViewModel(private val searchFormUseCase: GetFiltersUseCase,
                      private val updateFiltersUseCase: UpdateFiltersUseCase,
                      private val filtersManager: FiltersManager
):
                    ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val searchFormData = MutableLiveData<ICSearchFormResponse>()
    val filtering = MutableLiveData(false)
    /**
     * Read once at construction, so later changes to filtersManager.isSearching do not reach this
     * value.
     */
    val isSearching = filtersManager.isSearching.value

    fun loadFilters(source: String){
        loading.postValue(true)
        viewModelScope.launch {
            when(val result = searchFormUseCase.invoke(source)){
                is Result.Success -> {
                    loading.postValue(false)
                    filtering.postValue(hasUserSetFilters(result.data))
                    searchFormData.postValue(result.data)
                }
                is Result.Error -> {
                    loading.postValue(false)
                    // Failures are only logged, and only when they carry a message; searchFormData
                    // keeps its previous value.
                    result.exception.message?.let { Log.d(TAG, it) }
                }
            }
        }
    }

    fun updateFilters(params: HashMap<String, Any>){
        // An empty map sends nothing and leaves filtering unchanged.
        if (params.isEmpty()) return
        filtering.postValue(true)
        viewModelScope.launch {
            when(val result = updateFiltersUseCase.invoke(params)){
                is Result.Success -> {
                    // filtering stays true after a successful save until resetFiltering clears it.
                    filtersManager.needsRefresh.postValue(true)
                }
                is Result.Error -> {
                    // A failed save lowers filtering and raises no refresh.
                    filtering.postValue(false)
                }
            }
        }
    }

    fun resetFiltering(){
        filtering.postValue(false)
        filtersManager.needsRefresh.postValue(false)
    }

    /**
     * Returns false only when every listed field is at its default, meaning a missing filter, a
     * blank, null or all-'0' value, and null values; any single set field yields true.
     */
    private fun hasUserSetFilters(response: ICSearchFormResponse): Boolean{
        if (isNullOrDefault(response.children, "0") &&
            response.children?.values == null &&
            isNullOrDefault(response.education, "0") &&
            response.education?.values == null &&
            response.education_name?.value.isNullOrBlank() &&
            (response.height?.let {
                // A present height counts as default only when both keys map to the string "0";
                // height_to "180", or a missing key, makes the whole check true.
                it.values["height_from"] == "0" && it.values["height_to"] == "0"
            } ?: true) &&
            isNullOrDefault(response.industry, "0") &&
            response.industry?.values == null &&
            response.job_title?.value.isNullOrBlank() &&
            isNullOrDefault(response.nationality, "0") &&
            response.nationality?.values == null &&
            response.politics?.value == null &&
            response.politics?.values == null &&
            response.religion?.value == null &&
            response.religion?.values == null &&
            isNullOrDefault(response.smoker, "0") &&
            response.smoker?.values == null &&
            response.zodiac?.value == null &&
            response.zodiac?.values == null) return false
        return true
        
    }
    
    // True when the filter is missing or every character of its value equals defaultValue
    private fun isNullOrDefault(filter: ICFilter?, defaultValue: String): Boolean{
       // For default "0", the values "00" and "" pass, while "10" returns false at its first
       // character.
       filter?.value?.let {
           it.forEach {
               if (it.toString() != defaultValue) return false
           }
       }
        return true
    }

    companion object {
        private const val TAG = "SearchViewModel"
    }

}
