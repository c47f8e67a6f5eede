/*
 * Loads membership screen content for a trigger and guid, then spreads it over separate LiveData
 * streams for the screen to observe. getMembership should run before closeMembership, because it
 * stores the guid that the close request sends. Plans travel inside an Event that goes to loading,
 * then to success or error. A response with no plans instead emits only its load value on
 * skipCloseAction.
 */
package com.zalrito.components.membership

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.components.membership.domain.usecases.CloseMembershipUseCase
import com.zalrito.components.membership.domain.usecases.GetMembershipUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICMembershipPlan
import com.zalrito.shared.pojo.ICPlanActionButton
import com.zalrito.shared.pojo.ICSlide
import com.zalrito.shared.pojo.ICTos

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class MembershipViewModel(
  val getMembershipUseCase: GetMembershipUseCase,
  val closeMembershipUseCase: CloseMembershipUseCase
) : ViewModel(), KoinComponent {

  /**
   * Set by getMembership; until then it is null and is sent as null by closeMembership.
   */
  var savedGuid: String? = null
    private set

  private val _skipCloseAction = MutableLiveData<String?>()
  val skipCloseAction: MutableLiveData<String?> = _skipCloseAction

  private val _buttons = MutableLiveData<List<ICPlanActionButton>>()
  val buttons: MutableLiveData<List<ICPlanActionButton>> = _buttons

  private val _slides = MutableLiveData<List<ICSlide>>()
  val slides: MutableLiveData<List<ICSlide>> = _slides

  private val _terms = MutableLiveData<ICTos?>()
  val terms: MutableLiveData<ICTos?> = _terms

  private val _title = MutableLiveData<String?>()
  val title: MutableLiveData<String?> = _title

  private val _largeTitle = MutableLiveData<String?>()
  val largeTitle: MutableLiveData<String?> = _largeTitle

  private val _plansMeta = MutableLiveData<String?>()
  val plansMeta: MutableLiveData<String?> = _plansMeta

  private val _plans = MutableLiveData<Event<List<ICMembershipPlan>?>>()
  val plans: MutableLiveData<Event<List<ICMembershipPlan>?>> = _plans

  private val _close = MutableLiveData(false)
  val close: MutableLiveData<Boolean> = _close

  fun getMembership(trigger: String, guid: String) {
    savedGuid = guid

    viewModelScope.launch {
      // Update the UI
      _plans.postValue(Event.loading())

      when (val response = getMembershipUseCase(trigger, guid)) {
        is Result.Success -> {
          response.data.let { data ->
            if (data.plans.isNullOrEmpty()) {
              _skipCloseAction.postValue(data.load)
            } else {
              // Missing buttons or slides become empty lists, so observers never get null for
              // them.
              _buttons.postValue(data.buttons ?: listOf())
              _slides.postValue(data.slides ?: listOf())
              _terms.postValue(data.terms)
              _title.postValue(data.title)
              _largeTitle.postValue(data.largeTitle)
              _plansMeta.postValue(data.plansMeta)
              // Assigned directly instead of posted, which is allowed because viewModelScope runs
              // on the main thread.
              _plans.value = Event.success(data = data.plans)
            }
          }
        }
        is Result.Error -> {
          // Wraps the use case exception in an Error and carries no plan data.
          _plans.value = Event.error(Error(response.exception), null)
        }
      }
    }
  }

  fun reloadPlans() {
    // Re-emits the current plans as a new success event so observers bind them again; the data is
    // null if nothing was loaded yet.
    _plans.value = Event.success(data = _plans.value?.data)
  }

  fun closeMembership(trigger: String?) {
    viewModelScope.launch {
      // Only the result type is matched, and both branches set close to true.
      when (closeMembershipUseCase.invoke(trigger, savedGuid)) {
        is Result.Success -> {
          _close.postValue(true)
        }
        is Result.Error -> {
          _close.postValue(true)
        }
      }
    }
  }
}
