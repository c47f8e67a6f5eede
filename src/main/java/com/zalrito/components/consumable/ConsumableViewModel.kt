/*
 * Loads a consumable screen and runs consumable actions through injected use cases, reporting
 * screen state to observers as one-shot Event values. getConsumables publishes a loading event,
 * then a success or error event from the same coroutine. consumableAction ignores failures. On
 * success it may ask for a monetisation refresh, rebuilds the session's boost button with the
 * returned end time and toast, and announces the change on the default EventBus.
 */
package com.zalrito.components.consumable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.consumable.domain.usecases.BoostConsumeActionUseCase
import com.zalrito.components.consumable.domain.usecases.GetConsumableUseCase
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.consumable.BoostEndTimeReceived
import com.zalrito.shared.models.consumable.ConsumableScreen
import com.zalrito.shared.models.consumable.ConsumableType
import com.zalrito.shared.pojo.ICBoostButton
import com.zalrito.shared.storage.ICSessionStorage
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConsumableViewModel : ViewModel(), KoinComponent {
    override fun getKoin(): Koin = super.getKoin()
    private val getConsumableUseCase: GetConsumableUseCase by inject()
    private val consumableActionUseCase: BoostConsumeActionUseCase by inject()
    private val restrictionsRepository: RestrictionsRepository by inject()

    companion object {
        // consumableAction does not check its action against this list.
        val supportedActions = listOf("consume", "check-consumable", "use-consumable")
    }

    private val _consumable = MutableLiveData<Event<ConsumableScreen>>()
    val consumable: MutableLiveData<Event<ConsumableScreen>> = _consumable

    fun getConsumables(type: ConsumableType, id: String?, trigger: String?) {
        viewModelScope.launch {
            _consumable.postValue(Event.loading())

            // A null id or trigger is passed as an empty string, so the use case always gets
            // non-null text.
            when (val result = getConsumableUseCase(type, id.orEmpty(), trigger.orEmpty())) {
                is Result.Success -> {
                    _consumable.value = Event.success(result.data.consumableScreen)
                }

                is Result.Error -> {
                    // The exception is wrapped in an Error with no data attached, so observers get
                    // a failure without a screen.
                    _consumable.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

    fun consumableAction(action: String, params: Map<String, String>) {
        viewModelScope.launch {

            when (val result = consumableActionUseCase(action, params)) {
                is Result.Success -> {
                    // Details in the response mean monetisation state has changed
                    if (result.data.details != null) restrictionsRepository.requestRefreshMonetisation()
                    val prevButton = ICSessionStorage.getInstance().session?.boost
                    prevButton?.let {

                        // Keeps the previous buy and use actions but replaces the end time and
                        // toast; when the response has no details, both become null.
                        val boost = ICBoostButton(
                            it.buyAction,
                            it.useAction,
                            result.data.details?.boostEndTime,
                            result.data.details?.boostEndToast
                        )
                        ICSessionStorage.getInstance().session?.boost = boost
                    }
                    // Posted after every successful action, even when the session had no boost
                    // button to update.
                    EventBus.getDefault().post(BoostEndTimeReceived())
                }

                is Result.Error -> {}
            }
        }
    }
}
