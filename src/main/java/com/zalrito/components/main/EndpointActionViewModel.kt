/*
 * Passes an action name and string parameters to an injected use case inside viewModelScope,
 * without exposing any result to callers.
 */
package com.zalrito.components.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.main.domain.usecases.EndpointActionUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View Model for the endpoint and endpoint-related APIs and Features
 */
class EndpointActionViewModel: ViewModel(), KoinComponent {

    private val endpointActionUseCase: EndpointActionUseCase by inject()

    fun performAction(action: String, params: Map<String, String>) {
        viewModelScope.launch {
            // The use case's result is discarded, and clearing the view model cancels a call still
            // in flight.
            endpointActionUseCase.invoke(action, params)
        }
    }

}
