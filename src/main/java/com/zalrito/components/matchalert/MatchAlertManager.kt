/*
 * Holds the latest match alert and shows it as a MatchAlertFragment once the host allows it.
 * process posts the alert to LiveData and lets both repositories handle it. displayWith then
 * builds a runnable for the current alert: it schedules it on a main-thread handler after 150 ms,
 * or parks it until updateCanShowAlert(true) releases it. When the runnable shows the dialog, it
 * clears both runnable fields and posts a null alert so the same alert is not shown twice.
 */
package com.zalrito.components.matchalert

import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalrito.components.home.members.MembersRepository
import com.zalrito.components.matcherMode.repository.MatchesRepository
import com.zalrito.fragment.MatchAlertFragment
import com.zalrito.shared.pojo.ICMatchAlert
import com.zalrito.utils.UiUtils

import org.koin.core.component.KoinComponent

class MatchAlertManager(
    val matchesRepository: MatchesRepository,
    val membersRepository: MembersRepository
) : KoinComponent {

    // LiveData
    private val _alert: MutableLiveData<ICMatchAlert?> = MutableLiveData()
    private val _canShowAlert = MutableLiveData(false)

    private val handler = Handler(Looper.getMainLooper())
    private var matchAlertFragment: MatchAlertFragment? = null
    private var matchAlertRunnable: ShowSingleMatchAlertRunnable? = null
    private var postponedMatchAlertRunnable: ShowSingleMatchAlertRunnable? = null

    val alert: LiveData<ICMatchAlert?>
        get() = _alert

    val canShowAlert : LiveData<Boolean>
        get() = _canShowAlert

    fun process(matchAlert: ICMatchAlert?) {
        // postValue delivers on the main thread later, so an immediate displayWith may still read
        // the previous alert from _alert.value.
        _alert.postValue(matchAlert)
        matchAlert?.let {
            matchesRepository.processMatch(matchAlert)
            membersRepository.processMatch(matchAlert)
        }
    }

    fun updateCanShowAlert(canShow: Boolean) {
        _canShowAlert.postValue(canShow)
        if (canShow) {
            // Removing the callback before posting again leaves only one pending copy. Storing it
            // in matchAlertRunnable lets a later displayWith cancel it.
            postponedMatchAlertRunnable?.let {
                handler.removeCallbacks(it)
                handler.postDelayed(it, 150)
                matchAlertRunnable = it
            }
        }
    }

    fun displayWith(activity: AppCompatActivity) {
        // Only acts when an alert is held. The earlier dialog is dismissed and any scheduled
        // runnable is cancelled, so only the newest alert gets shown.
        if (_alert.value != null) {
            matchAlertFragment?.dismissAllowingStateLoss()
            matchAlertFragment = null
            matchAlertRunnable?.let {
                handler.removeCallbacks(it)
            }

            val runnable = ShowSingleMatchAlertRunnable(activity, _alert.value)
            // Reads the posted flag, which can lag a recent updateCanShowAlert call. When showing
            // is blocked, the runnable is only stored for later.
            if (canShowAlert.value == true) {
                handler.postDelayed(runnable, 150)
                matchAlertRunnable = runnable
            } else {
                postponedMatchAlertRunnable = runnable
            }
        }
    }

    private fun showSingleMatchAlert(activity: AppCompatActivity?, matchAlert: ICMatchAlert?) {
        // Returns early for a null alert or a destroyed or finishing activity. The runnable fields
        // and the alert stay set in that case, so a later call can retry.
        if (matchAlert == null || activity == null || activity.isDestroyed || activity.isFinishing) return
        try {
            val fragment = MatchAlertFragment.newInstance(matchAlert)
            fragment.show(activity.supportFragmentManager, "ICMatchAlert")
            matchAlertFragment = fragment
        } catch (error: IllegalStateException) {
            error.printStackTrace()
        }
        matchAlertRunnable = null
        postponedMatchAlertRunnable = null

        _alert.postValue(null)
    }

    fun hideIfShown() {
        matchAlertFragment?.dismissAllowingStateLoss()
        matchAlertFragment = null
    }

    /**
     * An inner class, so run can reach the manager's private showSingleMatchAlert. The activity
     * and alert are captured when the runnable is created.
     */
    inner class ShowSingleMatchAlertRunnable(private val activity: AppCompatActivity?, private val matchAlert: ICMatchAlert?) : Runnable {

        override fun run() {
            UiUtils.hideSoftKeyboardFromView(activity?.currentFocus)

            showSingleMatchAlert(activity, matchAlert)
        }
    }
}
