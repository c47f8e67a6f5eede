/*
 * Wraps two repository calls, a discovering search and a favorite spot toggle, in LiveData that
 * runs the call on the IO dispatcher and emits one value. The result is emitted as it comes back,
 * and any exception becomes a null emission, so observers such as the presenter must treat null as
 * a failed request.
 */
package com.zalrito.components.discovering.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.shared.pojo.ICDiscoveringResponse
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

//
// Defines capabilities of the discovery search module view-model
//
class DiscoveringSearchViewModel(): ViewModel(), KoinComponent {
    // data service
    private val repository:DataRepository by inject()

    // Perform a discovering search
    fun searchBy(cityId: String?, query: String?, type: String?): LiveData<Response<ICDiscoveringResponse>?> =
        liveData(Dispatchers.IO) {
            try {
                // Null arguments are sent as empty strings; for example, a search by name passes a
                // null cityId, which reaches the repository as an empty string.
                val response:Response<ICDiscoveringResponse>? = repository.discoveringSearch(cityId.orEmpty(), query.orEmpty(), type.orEmpty())
                emit(response)
            } catch (exception: Exception) {
                emit(null)
            }
        }

    // Swap favorite spot
    fun swapFavoritePlace(spotId: String): LiveData<ICServiceResponse?> =
        liveData(Dispatchers.IO) {
            try {
                val response:ICServiceResponse? = repository.swapFavoriteSpot(spotId)
                emit(response)
            } catch (exception: Exception) {
                emit(null)
            }
        }
}
