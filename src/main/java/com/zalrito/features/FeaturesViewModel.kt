/*
 * Exposes feature-problem reporting to the UI as LiveData. It runs the injected use case on the IO
 * dispatcher and turns its Result into loading, then success or error events.
 */
package com.zalrito.features

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.features.domain.usecases.ReportFeatureProblemUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeaturesViewModel : ViewModel(), KoinComponent {

    private val reportFeatureProblemUseCase : ReportFeatureProblemUseCase by inject()

    fun reportFeature(feature: ICFeature) = liveData (Dispatchers.IO) {
        try {
            emit(Event.loading())

            // On Success, the data is passed through as is. On Error, the exception is wrapped in
            // a Kotlin Error with a null payload.
            when (val resutl = reportFeatureProblemUseCase(feature)) {
                is Result.Success -> emit(Event.success(resutl.data))
                is Result.Error -> emit(
                    Event.error(
                        Error(resutl.exception),
                        null
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception thrown here emits null, so observers must accept a null value.
            emit(null)
        }
    }
}
