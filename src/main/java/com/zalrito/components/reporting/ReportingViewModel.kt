/*
 * Wraps three reporting repository calls (loading report data, loading one reason and submitting)
 * as LiveData that run on the IO dispatcher and emit the result, or null if the call throws.
 */
package com.zalrito.components.reporting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.shared.pojo.ICReportingReasonResponse
import com.zalrito.shared.pojo.ICReportingResponse
import com.zalrito.shared.pojo.ICReportingSubmitResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class ReportingViewModel : ViewModel(), KoinComponent {

    /**
     * Looked up through Koin on first access, inside the first liveData block that runs.
     */
    private val repository: DataRepository by inject()

    fun loadReporting(userId: String, trigger: String? ) : LiveData<ICReportingResponse?> {
        // Runs once an observer becomes active; each call makes a new LiveData, so calling again
        // repeats the request. A null trigger is sent as an empty string.
        return liveData(Dispatchers.IO) {
            try {
                val response = repository.reporting(userId, trigger.orEmpty())
                emit(response)
            } catch (e: Exception) {
                // Every exception becomes one null emission, so observers see the failure but not
                // its cause.
                emit(null)
            }
        }
    }

    fun loadReportingReason(reason: String, userId: String, trigger: String? ) : LiveData<ICReportingReasonResponse?> {
        return liveData(Dispatchers.IO) {
            try {
                val response = repository.reportingReason(userId, reason, trigger.orEmpty())
                emit(response)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    fun submitReport(reason: String, userId: String, trigger: String?, details: String?, email : String?) : LiveData<Response<ICReportingSubmitResponse>?> {
        return liveData(Dispatchers.IO) {
            try {
                // Null details and email go out as empty strings. The raw Response is emitted, so
                // callers check its status themselves.
                val response = repository.reportingSubmit(userId, reason, trigger.orEmpty(), details.orEmpty(), email.orEmpty())
                emit(response)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }
}
