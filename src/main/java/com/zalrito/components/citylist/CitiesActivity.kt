/*
 * Shows a searchable list of city filter options passed in through intent extras, and returns the
 * chosen option to the caller as an activity result. onCreate reads the extras, hands them to the
 * presenter, wires up the list, search box and buttons, and attaches the presenter last. populate
 * builds the adapter from the cities and title it is given. A CitySelectedEvent received between
 * onStart and onStop either finishes with that city or asks the presenter to deselect. Back
 * returns the presenter's current selection.
 */
package com.zalrito.components.citylist

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.adapter.CitiesAdapter
import com.zalrito.databinding.ActivityCitiesBinding
import com.zalrito.helper.SearchListDecoration
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.service.event.wall.CitySelectedEvent
import com.zalrito.shared.pojo.ICFilterOption
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class CitiesActivity : BaseAPIActivity(), CitiesView {

    private val presenter: CitiesPresenter by inject()
    private val viewModel: CitiesViewModel by viewModels()

    /**
     * Latest vertical scroll offset of rvCities in pixels. applyTintColorsForScroll reads it to
     * decide whether the search bar gets a shadow.
     */
    private var overallYScroll = 0

    private lateinit var binding: ActivityCitiesBinding

    companion object {
        /**
         * The caller reads the chosen city from the returned intent under this key. The other keys
         * are private and only pass data from instance to onCreate.
         */
        const val EXTRA_NEW_CITY = "extra-new-city"
        private const val EXTRA_CITIES = "extra-cities"
        private const val EXTRA_SELECTED_CITY = "extra-selected-city"
        private const val EXTRA_TITLE = "extra-title"
        private const val EXTRA_LABEL = "extra-label"

        /**
         * Stores the four values that onCreate reads back. selectedCity is non-null here, but
         * onCreate still falls back to "" if the extra is missing.
         */
        fun instance(
            context: Context,
            options: ArrayList<ICFilterOption>?,
            selectedCity: String,
            title: String?,
            label: String?
        ): Intent = Intent(context, CitiesActivity::class.java).apply {
            putParcelableArrayListExtra(EXTRA_CITIES, options)
            putExtra(EXTRA_LABEL, label)
            putExtra(EXTRA_SELECTED_CITY, selectedCity)
            putExtra(EXTRA_TITLE, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From API 35 the toolbar gets the status bar height as its top margin so it sits below
        // the bar. Older versions colour the status bar instead.
        if (Build.VERSION.SDK_INT >= 35) {
            (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = UiUtils.getStatusBarHeight(this@CitiesActivity)
                // Assigning the params back is what makes the view apply the changed margin.
                binding.toolbar.layoutParams = this
            }
        } else {
            UiUtils.makeStatusBarPrimary(this)
        }

        UiUtils.makeStatusBarTextDark(this)

        val cities = intent.getParcelableArrayListExtra<ICFilterOption>(EXTRA_CITIES)
        val selectedCity = intent.getStringExtra(EXTRA_SELECTED_CITY)
        val title = intent.getStringExtra(EXTRA_TITLE)
        val label = intent.getStringExtra(EXTRA_LABEL)
        // The presenter gets the extras here, before attach is called at the end of onCreate.
        presenter.setupWith(cities, selectedCity ?: "", title, label)

        binding.srlCities.setColorSchemeResources(
            R.color.colorPrimary5,
            R.color.colorSecondary5,
            R.color.colorTertiary5
        )
        // Pull-to-refresh is turned off, so only its colours are configured.
        binding.srlCities.isEnabled = false
        binding.rvCities.layoutManager = WrapLinearLayoutManager(this)
        binding.rvCities.addItemDecoration(SearchListDecoration(this))
        binding.rvCities.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (overallYScroll < 0) {
                    overallYScroll = 0
                }

                // The offset is read from the RecyclerView itself, so it stays exact instead of
                // drifting as dy values are summed.
                overallYScroll = recyclerView.computeVerticalScrollOffset()
                applyTintColorsForScroll()
            }
        })
        binding.vgReconnect.btRetry.setOnClickListener { onRetryClicked() }
        binding.ibBack.setOnClickListener { onBackClicked() }

        binding.vgSearch.visibility = View.GONE
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every text change filters the current adapter by the whole text. Before populate
            // sets an adapter, the safe cast gives null and nothing happens.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                (binding.rvCities.adapter as? CitiesAdapter).let { it?.filter(s.toString()) }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiUtils.hideSoftKeyboardFromView(view)
            }
            // Returning false leaves the search action to default handling once the keyboard is
            // hidden.
            return@setOnEditorActionListener false
        }

        // attach runs only after every view is wired. onRetryClicked runs it again.
        presenter.attach(this, viewModel, this)
    }

    /**
     * Plays the mirror image of the slide pair used when CitiesIntentObserver.start opened this
     * screen.
     */
    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_in_left_parent,
            R.anim.slide_out_right_child
        )
    }

    override fun onStart() {
        super.onStart()

        // The guard stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Clears focus and hides the keyboard so it does not stay up after the screen is hidden.
        binding.etSearch.clearFocus()
        UiUtils.hideSoftKeyboardFromView(binding.etSearch)

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private fun onRetryClicked() {
        binding.vgReconnect.root.visibility = View.GONE
        presenter.attach(this, viewModel, this)
    }

    private fun onBackClicked() {
        val newCityIntent = Intent().apply {
            // Back still reports RESULT_OK, carrying whatever presenter.selectedItem() returns.
            putExtra(EXTRA_NEW_CITY, presenter.selectedItem())
        }

        setResult(RESULT_OK, newCityIntent)
        finish()
    }

    private fun applyTintColorsForScroll() {
        // The comparison is strict. If general_margin were 16 px, an offset of 20 adds the shadow,
        // while 16 or 10 removes it.
        if (overallYScroll > resources.getDimensionPixelSize(R.dimen.general_margin)) {
            UiUtils.applyElevationWithLightBottomShadow(
                binding.vgSearch,
                UiUtils2.dpToPx(this, 15f)
            )
        } else {
            UiUtils.removeElevation(binding.vgSearch)
        }
    }

    override fun populate(
        cities: List<ICFilterOption>,
        title: String?,
        label: String?
    ) {
        binding.tvTitle.text = title
        binding.etSearch.hint = label

        // A fresh adapter replaces the old one, which also drops any filter applied to it.
        binding.rvCities.adapter = CitiesAdapter(cities)

        val position = cities.indexOfFirst { it.isSelected }
        // indexOfFirst gives -1 when nothing is selected, and index 0 is already in view, so only
        // later positions scroll. The 200 ms delay waits before scrolling.
        if (position > 0) {
            mHandler.postDelayed({
                binding.rvCities.scrollToPosition(position)
            }, 200)
        }
    }

    @Subscribe
    fun onEvent(event: CitySelectedEvent) {
        event.selectedCity?.let {
            // The activity finishes with this city if the event marks it selected or its id is
            // "Inner Circle". Otherwise the presenter deselects and the screen stays open. An
            // event with a null city is ignored.
            if (event.isSelected || "Inner Circle" == it.id) {
                val responseIntent = Intent().apply {
                    putExtra(EXTRA_NEW_CITY, it)
                }

                setResult(RESULT_OK, responseIntent)
                finish()
            } else {
                presenter.deselect()
            }
        }
    }

}
