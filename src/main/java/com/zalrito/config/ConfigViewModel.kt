/*
 * Fetches the registration config in the view model's coroutine scope and stores a non-null
 * payload in the shared ConfigRepository, logging failures instead of surfacing them.
 */
package com.zalrito.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationConfigUseCase
import com.zalrito.logger.ICErrorLogger
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICConfigResponse
import com.zalrito.shared.storage.ICSessionStorage
import kotlinx.coroutines.launch

class ConfigViewModel(
    val getRegistrationConfigUseCase: GetRegistrationConfigUseCase,
    val repository: ConfigRepository,
    val logger: ICErrorLogger
) : ViewModel() {
    fun loadConfig() {
        viewModelScope.launch {
            // With no session the fetch is skipped entirely, and whatever the repository already
            // holds stays as it was.
            if (ICSessionStorage.getInstance().session == null) return@launch

            val result = getRegistrationConfigUseCase.invoke()
            when (result) {
                is Result.Error -> {
                    logger.log("An error has occurred while getting config ${result.exception}")
                }

                is Result.Success -> {
                    // A success whose payload is null leaves any previously stored config in place
                    // rather than clearing it.
                    result.data.data?.let {
                        repository.data = it
                    }
                }
            }
        }
    }
}
