/*
 * Shows a profile's interests in a RecyclerView and saves edits back to the server. The list is
 * reordered once at construction, and each row is bound to its interest. Every view holder gets
 * two lambdas: clearing or saving a row sends a saveProfile request through the activity with one
 * shared callback, then logs an analytics event. A successful response posts
 * ProfileWidgetInterestUpdatedEvent on the default EventBus so subscribers can refresh, while the
 * adapter never changes its own list.
 */
package com.zalrito.components.profiletab.widgets.interests

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.service.callback.ICSimpleKotlin4ServiceCallback
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.shared.service.ICService

import org.greenrobot.eventbus.EventBus

class ProfileInterestsAdapter(
    inputInterests: List<ICInterest>,
    private val baseApiActivity: BaseAPIActivity
) :
    RecyclerView.Adapter<ProfileInterestViewHolder>() {

    // Interests without a value come first, followed by the filled-in ones
    private val interests: List<ICInterest> =
        inputInterests.filter { it.value.isNullOrEmpty() } + inputInterests.filter { !it.value.isNullOrEmpty() }
    private val service: ICService = baseApiActivity.service

    override fun getItemCount(): Int {
        return interests.size
    }

    /**
     * Clearing sends an empty string as the value, not null. Both lambdas pass the raw name to
     * saveProfile, but analyze receives an empty string when the name is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ProfileInterestViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProfileInterestViewHolder(
            inflater.inflate(
                R.layout.li_profile_menu_interests_item,
                parent,
                false
            ),
            clearCallback = { itemToClear ->
                baseApiActivity.performApiCall(service.saveProfile(itemToClear.name, ""), callback)
                analyze(itemToClear.name.orEmpty())
            },
            saveCallback = { itemToSave ->
                baseApiActivity.performApiCall(
                    service.saveProfile(
                        itemToSave.name,
                        itemToSave.value
                    ), callback
                )
                analyze(itemToSave.name.orEmpty())
            }
        )
    }

    /**
     * One callback instance serves every request from every row. Only success posts the event, so
     * a failed save notifies no listener.
     */
    val callback = object : ICSimpleKotlin4ServiceCallback() {
        override fun successResponse(r: ICProfileResponse?) {
            EventBus.getDefault().post(ProfileWidgetInterestUpdatedEvent())
        }
    }

    override fun onBindViewHolder(holder: ProfileInterestViewHolder, position: Int) {
        holder.bind(interests[position])
    }

    /**
     * Only the four listed names log an event, each with Source set to Profile tab. Any other
     * name, including the empty string from a null name, logs nothing.
     */
    private fun analyze(name: String) {
        when (name) {
            "interest_0" -> baseApiActivity.mAnalyzer.value.logEvent(
                AnalyzerEventNames.Approved.AddUpdateWhoIsUpForAnything,
                mapOf("Source" to "Profile tab")
            )
            "interest_1" -> baseApiActivity.mAnalyzer.value.logEvent(
                AnalyzerEventNames.Approved.AddUpdateWhoIsUpForDrinks,
                mapOf("Source" to "Profile tab")
            )
            "interest_2" -> baseApiActivity.mAnalyzer.value.logEvent(
                AnalyzerEventNames.Approved.AddUpdateWhoIsUpForCoffee,
                mapOf("Source" to "Profile tab")
            )
            "interest_3" -> baseApiActivity.mAnalyzer.value.logEvent(
                AnalyzerEventNames.Approved.AddUpdateWhoIsUpForDinner,
                mapOf("Source" to "Profile tab")
            )
        }
    }
}
