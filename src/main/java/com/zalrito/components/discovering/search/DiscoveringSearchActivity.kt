/*
 * Runs a text search over discovering widgets and returns the user's chosen target to the screen
 * that opened it. instance() packs an ICDiscoveringSearch and an optional type, and onCreate hands
 * both to the presenter along with this view and the view model. Typing is debounced on a
 * main-thread Handler before presenter.searchBy runs, and results come back through
 * populateWidgets. While the activity is started, event-bus events store one pending target on the
 * presenter and close the screen. finish then returns every pending value to the caller.
 */
package com.zalrito.components.discovering.search

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.discovering.DiscoveringAdapter
import com.zalrito.components.discovering.DiscoveringAdapterItem
import com.zalrito.components.discovering.DiscoveringWidgetActionsHandler
import com.zalrito.components.discovering.trip.OpenEventDetailsEvent
import com.zalrito.components.discovering.trip.OpenSpotDetailsEvent
import com.zalrito.components.discovering.trip.OpenTripDetailsEvent
import com.zalrito.components.likepopup.LikePopupActivity
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.helper.LinearLayoutManagerWithAccurateOffset
import com.zalrito.databinding.ActivityDiscoveringSearchBinding
import com.zalrito.helper.DiscoveringDividerItemDecoration
import com.zalrito.service.event.deeplinks.OpenUrlEvent
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICDiscoveringSearch
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICFilterOption
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

/**
 * Acts both as the presenter's view and as the handler for actions fired from widgets in the list.
 */
class DiscoveringSearchActivity : BaseAPIActivity(), DiscoveringSearchView, DiscoveringWidgetActionsHandler {

  companion object {

    /**
     * Result extras read by the caller. finish writes all five every time, and any of them can be
     * null.
     */
    const val EXTRA_NEW_CITY_ID = "extra-new-city-id"
    const val EXTRA_SPOT_ID = "extra-spot-id"
    const val EXTRA_TRIP_ID = "extra-trip-id"
    const val EXTRA_EVENT_ID = "extra-event-id"
    const val EXTRA_URL = "extra-url"

    /**
     * Private keys that only instance() writes and only onCreate reads.
     */
    private const val EXTRA_SEARCH = "extra-search"
    private const val EXTRA_TYPE = "extra-type"

    fun instance(context: Context, search: ICDiscoveringSearch, type: String?): Intent {
      val intent = Intent(context, DiscoveringSearchActivity::class.java)
      intent.putExtra(EXTRA_SEARCH, search)
      intent.putExtra(EXTRA_TYPE, type)
      return intent
    }
  }

  /**
   * Assigned first in onCreate, so the other methods assume onCreate has already run.
   */
  private lateinit var binding: ActivityDiscoveringSearchBinding

  /**
   * The view model is scoped to this activity and injected into the presenter. Favourite toggles
   * also call it directly.
   */
  private val viewModel: DiscoveringSearchViewModel by viewModels()
  private val presenter: DiscoveringSearchPresenter by inject()
  private val analyzer: AnalyzerTool by inject()

  /**
   * Bound to the main looper and used for the typing debounce, the delayed keyboard, and moving
   * bus events onto the UI thread before finish.
   */
  private lateinit var handler: Handler
  /**
   * Read only when populateWidgets creates the adapter for the first time.
   */
  private var isTablet = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityDiscoveringSearchBinding.inflate(layoutInflater)

    UiUtils.makeStatusBarPrimary(this)
    UiUtils.makeStatusBarTextDark(this)

    setContentView(binding.root)

    handler = Handler(mainLooper)

    // A missing search extra throws and aborts creation, while a missing type just passes null.
    presenter.attach(intent.getParcelableExtra(EXTRA_SEARCH)
      ?: throw IllegalArgumentException("Please provide ICDiscoveringSearch in extras"),
      intent.getStringExtra(EXTRA_TYPE),
      this,
      viewModel,
      this)

    prepareHeader()
    prepareSearchView()

    isTablet = UiUtils2.isTablet(this)

    // Waits 300 ms before focusing the field and opening the keyboard.
    handler.postDelayed({
      binding.etSearch.requestFocus()
      UiUtils.showSoftKeyboardForView(binding.etSearch)
    }, 300)
  }

  override fun onPause() {
    super.onPause()
    UiUtils.hideSoftKeyboardFromView(binding.etSearch)
  }

  override fun onStart() {
    super.onStart()
    // The isRegistered guard stops EventBus from throwing on a second register. Events are
    // received only between onStart and onStop.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onStop() {
    super.onStop()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * Always returns RESULT_OK, even when closed through the cancel label, so the caller has to
   * check which extras are non-null.
   */
  override fun finish() {
    val intent = Intent()

    intent.putExtra(EXTRA_NEW_CITY_ID, presenter.newCity?.id)
    intent.putExtra(EXTRA_SPOT_ID, presenter.pendingSpotId)
    intent.putExtra(EXTRA_TRIP_ID, presenter.pendingTripId)
    intent.putExtra(EXTRA_EVENT_ID, presenter.pendingEventId)
    intent.putExtra(EXTRA_URL, presenter.pendingUrl)

    setResult(RESULT_OK, intent)

    super.finish()

    // The exit animation is set after super.finish so it applies to this closing transition.
    overridePendingTransition(
      com.zalrito.R.anim.slide_in_left_parent,
      com.zalrito.R.anim.slide_out_right_child
    )
  }

  /**
   * Only a RESULT_OK result carrying a city changes anything. Clearing the text fires the text
   * watcher, and the search it schedules finds empty text and does nothing.
   */
  private fun handleCitiesResult(result: ActivityResult) {
    if (result.resultCode == RESULT_OK) {
      val newCity = result.data?.getParcelableExtra<ICFilterOption>("extra-new-city")
      if (newCity != null) {
        binding.etSearch.setText("")
        presenter.selectCity(newCity)
      }
    }
  }

  private fun prepareHeader() {
    // On API 35 and above the spacer view takes the status bar height. Below that it collapses to
    // zero.
    if (Build.VERSION.SDK_INT >= 35) {
      binding.vStatusbar.layoutParams.height = UiUtils.getStatusBarHeight(this)
    } else {
      binding.vStatusbar.layoutParams.height = 0
    }

    binding.tvDiscoveringSearchClose.setOnClickListener {
      closeSearch()
    }

    // Hint and cancel label come from the search payload and stay empty when its search part is
    // null.
    binding.etSearch.hint = presenter.search.search?.placeholder
    binding.tvDiscoveringSearchClose.text = presenter.search.search?.cancel

    binding.srlDiscovering.isRefreshing = false
  }

  /**
   * Kept as one instance so removeCallbacks can cancel a search that is already queued.
   */
  private val searchRunnable = Runnable { search() }

  private fun search() {
    // Text is trimmed first, so input such as "  " becomes empty and starts neither the request
    // nor the spinner.
    val text = binding.etSearch.text?.toString()?.trim()

    if (!text.isNullOrEmpty()) {
      // The spinner is switched off again in populateWidgets.
      binding.srlDiscovering.isRefreshing = true
      presenter.searchBy(text)
    }
  }

  private fun closeSearch() {
    finish()
  }

  private fun prepareSearchView() {
    val toolbarLayoutParams = binding.vgDiscoveringSearchToolbar.layoutParams
    toolbarLayoutParams.height = resources.getDimensionPixelSize(com.zalrito.R.dimen.v4_toolbar_height_clean)
    binding.vgDiscoveringSearchToolbar.layoutParams = toolbarLayoutParams
    UiUtils.applyElevationWithLightBottomShadow(binding.vgDiscoveringSearchToolbar)

    // Pull-to-refresh is disabled, so the layout only serves as a loading indicator.
    binding.srlDiscovering.isEnabled = false
    binding.srlDiscovering.setColorSchemeResources(
      com.zalrito.R.color.colorPrimary5, com.zalrito.R.color.colorSecondary5,
      com.zalrito.R.color.colorTertiary5
    )

    binding.rvDiscovering.layoutManager = LinearLayoutManagerWithAccurateOffset(this)
    val itemDecoration = DiscoveringDividerItemDecoration(this)
    binding.rvDiscovering.addItemDecoration(itemDecoration)

    // Search runs once typing has paused for a second
    binding.etSearch.addTextChangedListener(object : TextWatcher {
      // Each keystroke resets the one-second timer. Keys at 0, 400 and 900 ms trigger a single
      // search at 1900 ms.
      override fun afterTextChanged(editable: Editable?) {
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 1000)
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    binding.etSearch.setOnEditorActionListener { textView, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // The IME search action cancels the pending debounce and queues the search right away.
        // Returning true marks the action as handled.
        handler.removeCallbacks(searchRunnable)
        handler.post(searchRunnable)

        UiUtils.hideSoftKeyboardFromView(textView)
        true
      } else false
    }
  }

  /**
   * The first call creates the adapter, and later calls replace its items in place so the list
   * keeps its state.
   */
  override fun populateWidgets(widgets: List<ICDiscoveringWidget>) {
    val adapterItems = arrayListOf<DiscoveringAdapterItem>()
    widgets.forEach { adapterItems.add(DiscoveringAdapterItem(widget = it)) }

    val adapter = binding.rvDiscovering.adapter as? DiscoveringAdapter

    if (adapter != null) {
      adapter.updateItems(adapterItems)
    } else {
      binding.rvDiscovering.adapter = DiscoveringAdapter(adapterItems, isTablet = isTablet)
    }

    binding.srlDiscovering.isRefreshing = false
  }

  override fun populateCity(label: String?, id: String?) {

  }

  override fun swapWidgetFavoritePlace(
    spotId: String?,
    spotName: String?,
    spotPhoto: String?,
    fromValue: Boolean,
    commentPopup: ICCommentPopup?
  ) {
    // Without a comment popup the favourite is toggled directly and logged. Otherwise the like
    // popup opens with a member built from the spot fields.
    if (commentPopup == null) {
      // A null spot id is sent as an empty string, and the observer only prints the result.
      viewModel.swapFavoritePlace(spotId.orEmpty()).observe(this) {
        System.out.print(it)
      }

      analyzer.logEvent(
        AnalyzerEventNames.Approved.AddUpdateSpots,
        mapOf("Source" to "Discover tab", "What spots" to spotName.orEmpty())
      )
    } else {
      startActivity(
        LikePopupActivity.newInstance(
          this,
          ICMember().also {
            it.photo = spotPhoto
            it.name = spotName
            it.id = spotId
          },
          LikeSource.Spots,
          LikePopupPresenter.Type.SpotComment,
          false,
          null,
          null,
          null,
          null,
          spotPhoto,
          null,
          null,
          commentPopup
        )
      )

      overridePendingTransition(
        com.zalrito.R.anim.fade_in,
        com.zalrito.R.anim.fade_out_fake
      )
    }
  }

  @Subscribe
  fun onEvent(event: OpenEventDetailsEvent) {
    // Posted to the handler so presenter updates and finish happen on the main thread whatever
    // thread sent the event. Every other pending field is cleared, so only one target is returned.
    handler.post {
      presenter.pendingEventId = event.id
      presenter.pendingTripId = null
      presenter.pendingSpotId = null
      presenter.pendingUrl = null
      finish()
    }
  }

  @Subscribe
  fun onEvent(event: OpenSpotDetailsEvent) {
    // Same pattern as above, with the spot id as the one target.
    handler.post {
      presenter.pendingSpotId = event.id
      presenter.pendingTripId = null
      presenter.pendingEventId = null
      presenter.pendingUrl = null
      finish()
    }
  }

  @Subscribe
  fun onEvent(event: OpenTripDetailsEvent) {
    // Same pattern, with the trip id as the one target.
    handler.post {
      presenter.pendingTripId = event.id
      presenter.pendingSpotId = null
      presenter.pendingEventId = null
      presenter.pendingUrl = null
      finish()
    }
  }

  @Subscribe
  fun onEvent(event: OpenUrlEvent) {
    // Same pattern, with the URL as the only non-null result.
    handler.post {
      presenter.pendingTripId = null
      presenter.pendingSpotId = null
      presenter.pendingEventId = null
      presenter.pendingUrl = event.url
      finish()
    }
  }

  @Subscribe
  fun onEvent(event: SwapFavoritePlaceEvent) {
    // Unlike the open events, this one runs on the sending thread without the handler and does not
    // close the screen.
    viewModel.swapFavoritePlace(event.id).observe(this) {
      System.out.print(it)
    }

    // After logging, the adapter flips the favourite locally. This is skipped while no results
    // have been shown, because no adapter exists yet.
    analyzer.logEvent(
      AnalyzerEventNames.Approved.AddUpdateSpots,
      mapOf("Source" to "Discover tab", "What spots" to event.name)
    )

    (binding.rvDiscovering.adapter as? DiscoveringAdapter)?.swapFavorite(event.id)
  }
}
