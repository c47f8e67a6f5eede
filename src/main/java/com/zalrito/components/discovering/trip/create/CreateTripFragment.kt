/*
 * Shows a form for adding a trip to the city whose id, name and label texts arrive in the
 * arguments bundle built by newInstance. onViewCreated wires the views. The date starts one day
 * ahead and changes through a DatePickerDialog that calls back onDateSet. The action button passes
 * the city id, date, duration and description to CreateTripViewModel.addTrip. The view model's
 * response LiveData carries the result: on success an analytics event is logged and the back
 * button is clicked to leave the screen. selectedDate is the one piece of state shared by the
 * picker, the date label and the submit call.
 */
package com.zalrito.components.discovering.trip.create

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.selectlist.RefreshEditProfile
import com.zalrito.databinding.FrTripCreateBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.Status
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class CreateTripFragment: BaseFragment(), StatusbarUpdater, DatePickerDialog.OnDateSetListener {

    companion object {

        private const val ARG_CITY_ID = "arg-city-id"
        private const val ARG_CITY_NAME = "arg-city-name"
        private const val ARG_LABELS = "arg-labels"

        /**
         * The labels map is put into the bundle as a Serializable so the whole map travels with
         * the fragment; onViewCreated reads it back under ARG_LABELS.
         */
        fun newInstance(
            cityId: String,
            cityName: String,
            labels: HashMap<String, String>
        ): CreateTripFragment {
            val args = Bundle().apply {
                putString(ARG_CITY_ID, cityId)
                putString(ARG_CITY_NAME, cityName)
                putSerializable(ARG_LABELS, labels)
            }
            return CreateTripFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var binding: FrTripCreateBinding
    private val viewModel by viewModels<CreateTripViewModel>()
    private val analyzer: AnalyzerTool by inject()
    /**
     * Holds the chosen trip date: set to tomorrow in onViewCreated, changed only by onDateSet, and
     * read when the action button is pressed.
     */
    private val selectedDate = Calendar.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FrTripCreateBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.response.observe(viewLifecycleOwner, { it ->
            when (it.status) {
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
                // Logs the toolbar title text, then clicks the back button so the activity handles
                // a back press and leaves this screen.
                Status.SUCCESS -> {
                    val cityName = binding.tvTitle.text ?: ""
                    val data = mapOf(
                        "What cities" to cityName.toString()
                    )
                    analyzer.logEvent(AnalyzerEventNames.Approved.AddUpdateTrips, data)
                    binding.ibBack.performClick()
                }
            }
        })

        // This must run before populateLabels, which formats this date into the date label. For
        // example, on 31 December, adding one day of year rolls over to 1 January of the next
        // year.
        selectedDate.timeInMillis = System.currentTimeMillis()
        selectedDate.add(Calendar.DAY_OF_YEAR, 1)
        UiUtils.applyElevationWithLightBottomShadow(binding.vgToolbar)

        val statusbarHeight = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
        // The cast requires the status bar spacer to sit inside a LinearLayout; its height is set
        // to the measured status bar height.
        val layoutParams = binding.vStatusbar.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusbarHeight
        binding.vStatusbar.layoutParams = layoutParams

        binding.ibBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.tvCreateDateValue.setOnClickListener {
            DatePickerDialog(
                binding.tvCreateDateValue.context,
                R.style.ICDatePicker,
                this,
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        binding.btAction.setOnClickListener {
            // Without a city id argument the click does nothing. The "7" fallback applies only
            // when the text is null; a cleared field sends an empty string.
            arguments?.getString(ARG_CITY_ID)?.let { cityId ->

                viewModel.addTrip(
                    cityId,
                    selectedDate.getTime(),
                    binding.etCreateDuration.text?.toString() ?: "7",
                    binding.etCreateDescription.text?.toString() ?: ""
                )
            }
        }

        // as? yields null for a missing or differently typed value, and populateLabels then leaves
        // the inflated texts in place.
        val labels: HashMap<String, String>? = arguments?.getSerializable(ARG_LABELS) as? HashMap<String, String>
        populateLabels(labels)
        applyStatusbarStyle()
    }

    override fun onPause() {
        super.onPause()
        UiUtils.hideSoftKeyboardFromView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is posted on every destroy, whether or not a trip was saved.
        EventBus.getDefault().post(RefreshEditProfile())
    }

    private fun populateLabels(labels: HashMap<String, String>?) {
        labels?.let {
            // A key absent from the map sets that view's text to null.
            binding.tvCreateTitle.text = labels["title"]
            binding.tvCreateDate.text = labels["date"]
            binding.tvCreateDuration.text = labels["duration"]
            binding.tvCreateDescription.text = labels["text"]
            binding.etCreateDescription.hint = labels["text-placeholder"]
            binding.btAction.text = labels["button"]
            binding.tvTitle.text = labels["screen-title"]
            binding.tvDescriptionLimit.text = labels["text-counter"]
        }
        binding.tvCreateDateValue.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(selectedDate.getTime())
        // Runs each time the view is created, so any previously typed duration is reset to 7.
        binding.etCreateDuration.setText("7")

    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged; the time of
        // day set at creation is kept.
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.tvCreateDateValue?.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(selectedDate.getTime())
    }

    override fun applyStatusbarStyle() {
        // activity can be null once the fragment is detached, so the style is applied only while
        // it is added.
        if (isAdded) {
            UiUtils.makeStatusBarTextDark(activity)
        }
    }

    override fun hasTabbar()= false
}
