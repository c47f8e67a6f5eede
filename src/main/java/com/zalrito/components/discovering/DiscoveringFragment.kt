package com.zalrito.components.discovering

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.activity.data.TextTooltipDataSource
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.discovering.model.DiscoveringViewModel
import com.zalrito.components.discovering.search.DiscoveringSearchIntentObserver
import com.zalrito.components.discovering.spot.SpotDetailsFragment
import com.zalrito.components.discovering.spot.SpotWidgetCardDecorator
import com.zalrito.components.discovering.trip.OpenEventDetailsEvent
import com.zalrito.components.discovering.trip.OpenSpotDetailsEvent
import com.zalrito.components.discovering.trip.OpenTripDetailsEvent
import com.zalrito.components.discovering.usecases.ShowFavIconTooltipUseCase
import com.zalrito.components.selectlist.RefreshEditProfile
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.FrDiscoveringBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.deeplinks.OpenUrlEvent
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent
import com.zalrito.service.event.wall.CitySelectedEvent
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICDiscoveringNavigation
import com.zalrito.shared.pojo.ICDiscoveringResponse
import com.zalrito.shared.pojo.ICDiscoveringSearch
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICTextTooltip
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.utils.hapticFeedback
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class DiscoveringFragment: BaseFragment(),
    StatusbarUpdater,
    TextTooltipDataSource {

    /**
     * Set in onCreateView and used by the runnables and the scroll listener, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FrDiscoveringBinding
    /**
     * Built with the activity's result registry, so search results come back through
     * handleSearchResult and not through this fragment's own registry.
     */
    private lateinit var searchIntentObserver: DiscoveringSearchIntentObserver
    /**
     * A null or blank type means the root screen: search is shown, back is hidden, and the plain
     * NavigateDiscover event is logged. A non-blank type means a section. onViewCreated reads it
     * from the arguments, so a value set by switchTab is replaced if the view is recreated.
     */
    private var type: String? = null
    /**
     * Read from the arguments and passed to viewModel.load together with type.
     */
    private var id: String? = null
    /**
     * Set at the end of onViewCreated. It only reaches the adapter when setupRecyclerView creates
     * the adapter for the first time.
     */
    private var isTablet: Boolean = false

    private val viewModel: DiscoveringViewModel by inject()
    private val analyzer: AnalyzerTool by inject()

    private val favIconTooltipUseCase: ShowFavIconTooltipUseCase by inject()

    /**
     * Posted 1000 ms after each refresh and cancelled by populateScreen or showReconnect, so the
     * spinner appears only when a load takes longer than one second.
     */
    private val indicatorRunnable = Runnable {
        binding.srlDiscovering.isRefreshing = true
    }

    /**
     * Shows the tooltip only if this fragment, its parent and its grandparent are all not hidden,
     * this fragment is the top fragment of the parent's manager (or there is no parent or no top),
     * a tooltip exists, and the fragment is still attached.
     */
    private val favIconTooltipRunnable = Runnable {
        if (!isHidden && parentFragment?.isHidden != true &&
                    parentFragment?.parentFragment?.isHidden != true) {
            // The || short-circuits, so requireParentFragment is only reached when a parent exists
            // and cannot throw here.
            if (parentFragment == null ||
                NavigationController.getTopFragment(requireParentFragment().parentFragmentManager) == null ||
                NavigationController.getTopFragment(requireParentFragment().parentFragmentManager) == this) {
                if (viewModel.tooltip() != null && isAdded && activity != null) {
                    favIconTooltipUseCase.invoke(this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new observer is registered each time a view is created, and its callback forwards
        // every ActivityResult to handleSearchResult.
        searchIntentObserver = DiscoveringSearchIntentObserver(requireActivity().activityResultRegistry) {
            handleSearchResult(it)
        }

        binding = FrDiscoveringBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        type = arguments?.getString(ARG_TYPE)
        id = arguments?.getString(ARG_ID)

        // The observer is bound to viewLifecycleOwner, so a recreated view registers a fresh
        // observer and the old one stops with the old view.
        setupViewModel()

        binding.vgDiscoveringReconnect.root.visibility = View.GONE
        // Retry restores the toolbar and list that showReconnect or the error state hid, then
        // loads again.
        binding.vgDiscoveringReconnect.btRetry.setOnClickListener {
            binding.vgDiscoveringReconnect.root.visibility = View.GONE
            binding.vgDiscoveringToolbar.visibility = View.VISIBLE
            binding.rvDiscovering.visibility = View.VISIBLE
            refresh()
        }

        // Kept hidden until a response arrives. setupSearch later shows it only when the response
        // has a search block.
        binding.ibDiscoveringSearch.visibility = View.INVISIBLE
        binding.ibDiscoveringSearch.setOnClickListener {
            openSearch()
        }

        binding.ibDiscoveringBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // An empty header with a null picture gives the list a top margin equal to the toolbar
        // height, so the list starts below the toolbar before data arrives.
        setupHeader("", null)

        val params = binding.vgDiscoveringToolbar.layoutParams
        // Height is status bar plus toolbar dimension. For example, 24 px + 56 px gives 80 px, and
        // the top padding of 24 px keeps the toolbar content out from under the status bar.
        params.height = UiUtils.getStatusBarHeight(binding.vgDiscoveringToolbar.context) +
                resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
        binding.vgDiscoveringToolbar.layoutParams = params

        binding.vgDiscoveringToolbar.setPadding(0, UiUtils.getStatusBarHeight(binding.vgDiscoveringToolbar.context), 0, 0)

        binding.srlDiscovering.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5)
        // Disables the pull gesture. The spinner is shown only by code, through indicatorRunnable.
        binding.srlDiscovering.isEnabled = false

        binding.rvDiscovering.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val offsetValue = recyclerView.computeVerticalScrollOffset()
                // Above 5 px of scroll the toolbar gets a shadow and the tooltip is scheduled.
                // Near the top the shadow is removed only when the adapter has navigation or is
                // not a DiscoveringAdapter (null != false is true). Without navigation the shadow
                // applied in setupRecyclerView stays.
                if (offsetValue > 5) {
                    UiUtils.applyElevationWithLightBottomShadow(binding.vgDiscoveringToolbar)
                    showFavIconTooltip()
                } else if ((binding.rvDiscovering.adapter as? DiscoveringAdapter)?.hasNavigation() != false) {
                    UiUtils.removeElevation(binding.vgDiscoveringToolbar)
                }
            }
        })

        // A section screen loads after a 150 ms timer, while the root screen loads at once.
        if (!type.isNullOrBlank()) {
            binding.ibDiscoveringBack.visibility = View.VISIBLE
            binding.tvDiscoveringTitle.gravity = Gravity.CENTER_HORIZONTAL
            binding.ibDiscoveringSearch.visibility = View.INVISIBLE
            refreshWithDelay()
        } else {
            binding.ibDiscoveringSearch.visibility = View.VISIBLE
            binding.ibDiscoveringBack.visibility = View.GONE
            binding.tvDiscoveringTitle.gravity = Gravity.START
            refresh()
        }

        isTablet = UiUtils2.isTablet(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Posted on every view destruction, including a view recreated while the fragment lives
        // on.
        EventBus.getDefault().post(RefreshEditProfile())
    }

    override fun onStop() {
        super.onStop()

        // Paired with onStart: events posted while the fragment is stopped are not delivered to
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onStart() {
        super.onStart()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Reloads with the new type but leaves the back button, title gravity and arguments as they
     * are.
     */
    fun switchTab(type: String?) {
        this.type = type
        refresh()
    }

    fun getSelectedTabTitle(): String? = type

    fun scrollTop() {
        // Scrolls only when the list has items and is not already at the top. The smooth scroll is
        // posted to the handler rather than run inline.
        if ((binding.rvDiscovering.adapter as? DiscoveringAdapter)?.itemCount ?: 0 > 0) {
            if (binding.rvDiscovering.canScrollVertically(-1)) {
                mHandler.post {
                    binding.rvDiscovering.smoothScrollToPosition(0)
                }
            }
        }
    }

    private fun showFavIconTooltip() {
        // Debounces the tooltip: every qualifying scroll cancels the pending run, so it fires 1 s
        // after the last one.
        mHandler.removeCallbacks(favIconTooltipRunnable)
        mHandler.postDelayed(favIconTooltipRunnable, 1000)
    }

    private fun setupViewModel() {
        viewModel.data.observe(viewLifecycleOwner) {
            // LOADING and SUCCESS hide the reconnect view, ERROR shows it, and only SUCCESS passes
            // data on to populateScreen.
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                    hideReconnect()
                }

                Status.ERROR -> {
                    hideLoading()
                    showReconnect()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    hideReconnect()

                    populateScreen(it.data)
                }
            }
        }
    }

    // region Look
    private fun showLoading() {
        // Do nothing.
    }

    private fun hideLoading() {
        // Do nothing.
    }

    private fun showReconnect() {
        // Cancels the delayed spinner so it cannot appear over the reconnect view after an error.
        mHandler.removeCallbacks(indicatorRunnable)
        binding.srlDiscovering.isRefreshing = false

        binding.vgDiscoveringReconnect.root.makeVisible()
        binding.rvDiscovering.makeGone()
    }

    private fun hideReconnect() {
        binding.vgDiscoveringReconnect.root.makeGone()
        binding.rvDiscovering.makeVisible()
    }

    private fun populateScreen(data: ICDiscoveringResponse?) {

        // The spinner is stopped before the null check, so a SUCCESS with no data still clears it.
        mHandler.removeCallbacks(indicatorRunnable)
        binding.srlDiscovering.isRefreshing = false

        if (data == null)
            return

        setupHeader(data.title, data.picture)
        setupRecyclerView(data.picture, data.title, data.text, data.navigation, data.widgets)
        setupSearch(data.search)
    }

    private fun handleSearchResult(result: ActivityResult) {
        // Only RESULT_OK is handled. The city change runs on its own, and then at most one item is
        // opened, checked in the order spot, event, trip, url. Blank ids count as absent.
        if (result.resultCode == Activity.RESULT_OK) {
            val cityId = result.data?.getStringExtra("extra-new-city-id")
            val spotId = result.data?.getStringExtra("extra-spot-id")
            val eventId = result.data?.getStringExtra("extra-event-id")
            val tripId = result.data?.getStringExtra("extra-trip-id")
            val url = result.data?.getStringExtra("extra-url")

            if (cityId != null) {
                // Compares against the currently selected city in the loaded search block. Picking
                // the same city again neither reloads nor posts ChangeCityFromDiscoveringEvent.
                val cityIdBackup = viewModel.data.value?.data?.search?.city?.value
                if (cityId != cityIdBackup) {
                    changeCityTo(cityId)

                    // The city event is posted after 500 ms, while opening an item is posted after
                    // 300 ms.
                    mHandler.postDelayed({
                        EventBus.getDefault().post(ChangeCityFromDiscoveringEvent())
                    }, 500)
                }
            }

            if (spotId != null && spotId.isNotBlank()) {
                mHandler.postDelayed({
                    EventBus.getDefault().post(OpenSpotDetailsEvent(spotId))
                }, 300)
            } else if (eventId != null && eventId.isNotBlank()) {
                mHandler.postDelayed({
                    EventBus.getDefault().post(OpenEventDetailsEvent(eventId))
                }, 300)
            } else if (tripId != null && tripId.isNotBlank()) {
                mHandler.postDelayed({
                    EventBus.getDefault().post(OpenTripDetailsEvent(tripId))
                }, 300)
            } else if (url != null && url.isNotBlank()) {
                mHandler.postDelayed({
                    EventBus.getDefault().post(OpenUrlEvent(url, ""))
                }, 300)
            }
        }
    }

    private fun changeCityTo(id: String) {
        // Session storage is updated only when the id is found in the loaded city list, but
        // viewModel.changeCityTo is called either way.
        val city = viewModel.data.value?.data?.search?.cities?.firstOrNull { it.id == id }
        if (city != null) {
            ICSessionStorage.getInstance().session?.user?.setViewCityId(city.id)
            ICSessionStorage.getInstance().session?.user?.setViewCityLabel(city.label)
        }
        viewModel.changeCityTo(id)
    }

    private fun refreshWithDelay() {
        // A non-daemon timer runs refresh once after 150 ms on the timer's own thread, then
        // cancels itself so its thread can end.
        val timer = Timer("refresh", false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                refresh()
                timer.cancel()
            }
        }, 150)
    }

    private fun refresh() {
        // Restarts the one-second spinner delay, so back-to-back refreshes never stack spinner
        // posts.
        mHandler.removeCallbacks(indicatorRunnable)
        mHandler.postDelayed(indicatorRunnable, 1000)
        viewModel.load(type, id)
        if (type.isNullOrBlank()) {
            analyzer.logEvent(AnalyzerEventNames.Approved.NavigateDiscover, null)
        } else {
            // Section events format the capitalised type into the NavigateDiscoverSection pattern.
            // For example, type "food" is passed as "Food".
            analyzer.logEvent(String.format(Locale.ENGLISH, AnalyzerEventNames.Approved.NavigateDiscoverSection
                .value, type!!.capitalize(Locale.ENGLISH)), null)
        }
    }

    private fun setupHeader(title: String?, picture: String?) {
        binding.tvDiscoveringTitle.text = title

        // Without a picture, the list's top margin equals toolbar plus status bar height, so
        // content starts below the toolbar. With a picture the margin is 0, so the header image
        // sits under the toolbar.
        if (picture.isNullOrEmpty()) {
            val toolbarHeight = binding.srlDiscovering.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + UiUtils.getStatusBarHeight(binding.srlDiscovering.context)
            (binding.srlDiscovering.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = toolbarHeight
        } else {
            (binding.srlDiscovering.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        }
    }

    /**
     * Rebuilds the whole item list on each call: an optional header, an optional navigation item,
     * then widget items. It also picks an item decoration and installs a fresh two-span layout
     * manager.
     */
    private fun setupRecyclerView(
        picture: String?,
        title: String?,
        description: String?,
        navigation: ICDiscoveringNavigation?,
        widgets: List<ICDiscoveringWidget>?
    ) {
        val items = mutableListOf<DiscoveringAdapterItem>()

        // A header item is added only when there is a picture or a description. A title alone adds
        // no header.
        if (!picture.isNullOrEmpty() || !description.isNullOrEmpty()) {
            items.add(
                DiscoveringAdapterItem(
                    header = hashMapOf<String, String?>().also {
                        it["picture"] = picture
                        it["title"] = title
                        it["description"] = description
                    }
                )
            )
        }

        // Without a navigation item the toolbar gets its shadow straight away, matching the scroll
        // listener, which then keeps it at the top.
        if (navigation != null) {
            items.add(
                DiscoveringAdapterItem(
                    navigation = navigation
                )
            )
        } else
            UiUtils.applyElevationWithLightBottomShadow(binding.vgDiscoveringToolbar)

        // Single widget items.
        val decorator =
            if (widgets?.size == 1) {
                // Exactly one widget is expanded into its cards. widgets[0] may be null, hence the
                // item?. checks.
                val item = widgets[0]
                // Each card becomes a full-width card item that carries the widget's commentPopup.
                if (item?.format == "cards") {
                    val margin = requireContext().resources.getDimensionPixelSize(R.dimen.general_margin_v5)
                    val decorator = DiscoveringGenericDecorator(2, margin)
                    item.cards?.forEach { card ->
                        items.add(
                            DiscoveringAdapterItem(
                                card = card,
                                commentPopup = item.commentPopup
                            )
                        )
                    }

                    decorator

                } else if (item?.format == "grid") {
                    // Grid items take one span each, so they sit two per row, and they use
                    // SpotWidgetCardDecorator spacing instead of the generic decorator.
                    item.cards?.forEach { card ->
                        items.add(
                            DiscoveringAdapterItem(
                                grid = card,
                                commentPopup = item.commentPopup
                            )
                        )
                    }

                    val space = requireContext().resources.getDimensionPixelSize(R.dimen.wall_grid_spacing)
                    SpotWidgetCardDecorator(space)

                } else {
                    // A single widget of any other format adds no items and yields no decorator,
                    // so the existing decoration is left in place.
                    null
                }
            } else {
                // Reached for zero widgets, two or more, or a null list (null size is not 1). Each
                // non-null widget becomes one item, and forEach on null adds nothing.
                val margin = requireContext().resources.getDimensionPixelSize(R.dimen.general_margin_v5)
                val decorator = DiscoveringGenericDecorator(2, margin)
                widgets?.forEach {
                    if (it != null) {
                        items.add(
                            DiscoveringAdapterItem(
                                widget = it
                            )
                        )
                    }
                }

                decorator
            }

        val layoutManager = GridLayoutManager(binding.rvDiscovering.context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Grid items take 1 of 2 spans and every other type takes both. The current adapter is
            // looked up on each call, so the rule follows whatever adapter is attached.
            override fun getSpanSize(position: Int): Int {
                val adapter = binding.rvDiscovering.adapter as? DiscoveringAdapter
                if (adapter != null && adapter.getItemViewType(position) == DiscoveringAdapter.Type.Grid.ordinal) {
                    return 1
                } else {
                    return 2
                }
            }

        }

        binding.rvDiscovering.layoutManager = layoutManager

        if (decorator != null) {
            // Replaces the decoration at index 0 instead of stacking another one on each rebuild.
            if (binding.rvDiscovering.itemDecorationCount > 0) {
                binding.rvDiscovering.removeItemDecorationAt(0)
            }

            binding.rvDiscovering.addItemDecoration(decorator)
        }

        val adapter = binding.rvDiscovering.adapter as? DiscoveringAdapter
        // An existing adapter is reused and fed a copy of the items, so isTablet keeps the value
        // it had when the adapter was created.
        if (adapter != null) {
            adapter.updateItems(ArrayList(items))
        } else {
            binding.rvDiscovering.adapter = DiscoveringAdapter(
                ArrayList(items),
                isTablet
            )
        }
    }

    private fun openSearch() {
        // Does nothing until a response with a search block has been loaded.
        viewModel.data.value?.data?.search?.let { search ->
            searchIntentObserver.start(requireContext(), search, type)
        }
    }

    private fun setupSearch(search: ICDiscoveringSearch?) {
        if (search != null) {
            binding.ibDiscoveringSearch.makeVisible()
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the title layout does not
            // shift.
            binding.ibDiscoveringSearch.makeInvisible()
        }
    }
    // endregion

    // region Utils Interface
    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }
    // endregion

    // region Utils Interface
    override val headerBottomEdge: Int
        get() = 100

    override fun hasTabbar(): Boolean = false
    // endregion

    // region Events
    @Subscribe
    fun onEvent(event: SwapFavoritePlaceEvent) {
        // The view model updates the favourite first, then the adapter is redrawn so the change
        // shows at once.
        val id = event.id
        val value = event.value
        viewModel.swapFavoritePlace(id, value)
        (binding.rvDiscovering.adapter as? DiscoveringAdapter)?.notifyDataSetChanged()

        // When another fragment is on top and this is the root screen, the list is rebuilt from
        // the stored response. Otherwise a visible screen logs the change and gives haptic
        // feedback.
        val top = NavigationController.getTopFragment(fragmentManager)
        if (top != this && top != null) {
            if (type == null) {
                val picture = viewModel.data.value?.data?.picture
                val title = viewModel.data.value?.data?.title
                val description = viewModel.data.value?.data?.text
                val navigation = viewModel.data.value?.data?.navigation
                val widgets = viewModel.data.value?.data?.widgets

                setupRecyclerView(picture, title, description, navigation, widgets)
            }
        } else {
            // Logs only when neither this fragment nor its parent is hidden. requireParentFragment
            // is reached only when a parent exists.
            if (!isHidden && !(parentFragment != null && requireParentFragment().isHidden)) {
                analyzer.logEvent(AnalyzerEventNames.Approved.AddUpdateSpots, mapOf(
                    "Source" to "Discover tab",
                    "What spots" to event.name,
                ))
                binding.rvDiscovering.hapticFeedback()
            }
        }

        // Keeps an open spot details screen's favourite state in step with the new value.
        if (top is SpotDetailsFragment) {
            top.switchFavorite(value)
        }
    }

    @Subscribe
    fun onEvent(event: OpenDiscoveringSearchEvent) {
        // Acts on the root screen, or on any screen when the event says it came from a pop.
        // Scrolling and opening search run together in one posted block.
        if (type == null || event.wasPopped) {
            mHandler.post {
                scrollTop()

                openSearch()
            }
        }
    }

    @Subscribe
    fun onEvent(event: CitySelectedEvent) {
        // When attached, the top entry is popped synchronously before the city changes.
        // ChangeCityFromDiscoveringEvent is posted whether or not the fragment is attached.
        if (isAdded) {
            fragmentManager?.popBackStackImmediate()
            changeCityTo(event.selectedCity.id!!)
        }
        EventBus.getDefault().post(ChangeCityFromDiscoveringEvent())
    }
    // endregion

    override fun getTextTooltip(): ICTextTooltip? = viewModel.tooltip()

    override fun getRecyclerView(): RecyclerView = binding.rvDiscovering

    companion object {
        private const val ARG_TYPE = "arg-type"
        private const val ARG_ID = "arg-id"

        /**
         * Both values go into the arguments, which onViewCreated reads again on every view
         * creation. A null or absent type selects the root screen.
         */
        fun newInstance(type: String?, id: String? = null): DiscoveringFragment {
            val fragment = DiscoveringFragment()

            val args = Bundle()
            args.putString(
                ARG_TYPE,
                type
            )
            args.putString(
                ARG_ID,
                id
            )
            fragment.arguments = args

            return fragment
        }
    }
}
