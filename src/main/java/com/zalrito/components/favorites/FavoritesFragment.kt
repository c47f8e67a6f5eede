/*
 * Shows the user's favorite members in a pull-to-refresh list, with a search field in the toolbar.
 * The `favorites` LiveData of FavoritesViewModel drives the refresh spinner and the reconnect
 * panel, and each success with data builds a new list adapter. The fragment also registers itself
 * as the view model's FavoritesView, so the view model can push a title and a placeholder screen
 * back into the layout. The adapter's first callback toggles a favorite through MemberViewModel,
 * and a success there triggers a reload once the list is empty. Search text goes to the view model
 * on each edit and on the keyboard's search action.
 */
package com.zalrito.components.favorites

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrito.R
import com.zalrito.components.member.MemberViewModel
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.databinding.FrFavoritesBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.service.event.deeplinks.OpenMemberProfile
import com.zalrito.shared.Status
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FavoritesFragment : BaseFragment(), FavoritesView, StatusbarUpdater, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both view models come from Koin's `viewModel()` delegate, which resolves them lazily on
     * first access.
     */
    private val viewModel: FavoritesViewModel by viewModel()
    private val memberViewModel: MemberViewModel by viewModel()

    private lateinit var binding: FrFavoritesBinding
    /**
     * Built in onCreateView around the binding root, so populatePlaceholder must not run before
     * onCreateView.
     */
    private lateinit var placeholderScreenController: PlaceholderScreenController


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrFavoritesBinding.inflate(inflater)

        placeholderScreenController = PlaceholderScreenController(binding.root)

        // ERROR shows the reconnect panel but leaves the current adapter in place, and SUCCESS
        // with null data also keeps the previous list.
        viewModel.favorites.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    binding.srlFavorites.isRefreshing = true
                    binding.vgReconnect.root.visibility = View.GONE
                }
                Status.ERROR -> {
                    binding.srlFavorites.isRefreshing = false
                    binding.vgReconnect.root.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    binding.srlFavorites.isRefreshing = false
                    binding.vgReconnect.root.visibility = View.GONE
                    it.data?.let { members -> populate(members) }
                }
            }
        })

        // The view model calls populateTitle and populatePlaceholder through this reference.
        viewModel.view = this

//      Swap favorites
        memberViewModel.result.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                }
                Status.ERROR -> {
                }
                // Before the first successful load the adapter is null, so `adapter?.itemCount` is
                // null, the `== 0` test is false, and no reload happens.
                Status.SUCCESS -> {
                    // Reload the data once the list has become empty
                    if (binding.rvFavorites.adapter?.itemCount == 0) {
                        onRefresh()
                    }
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubviews()
    }

    /**
     * Unlike onRefresh, this skips loading while the fragment is hidden.
     */
    fun refresh() {
        if (isHidden) return
        viewModel.loadData()
    }

    /**
     * Setup
     */
    private fun setupSubviews() {
        setupStatusBar()
        setupToolbar()
        setupRefreshLayout()
        setupRecyclerView()
        setupRetry()
    }

    private fun setupRetry() {
        // Retry reuses the same path as a swipe, so the LOADING state hides this panel again.
        binding.vgReconnect.btRetry.setOnClickListener { onRefresh() }
    }

    private fun setupToolbar() {
        // The title stays blank until the view model calls populateTitle.
        binding.tvFavoritesTitle.text = null
        // The isAdded check avoids acting on an activity the fragment is no longer attached to.
        binding.ibFavoritesBack.setOnClickListener { if(isAdded) activity?.onBackPressed() }
        binding.ibFavoritesSearch.setOnClickListener { onSearchButtonClicked() }

        binding.etSearchField.addTextChangedListener(object : TextWatcher {
            // This runs on every change, including the `setText("")` in closeSearch. Closing the
            // search therefore sends an empty query through here as well as through the explicit
            // call.
            override fun afterTextChanged(s: Editable) {
                viewModel.search(binding.etSearchField.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Only the search action is consumed. Other IME actions return false and fall through to
        // the default handling.
        binding.etSearchField.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(binding.etSearchField.text.toString())
                UiUtils.hideSoftKeyboardFromView(v)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        UiUtils.applyElevationWithLightBottomShadow(binding.vgFavoritesToolbar)
    }

    /**
     * This restores the toolbar to its title state. It also clears the query, so the view model
     * searches with an empty string and the keyboard is hidden.
     */
    private fun closeSearch() {
        binding.ibFavoritesSearch.setImageResource(R.drawable.ic_search_v5)
        binding.vgSearchField.visibility = View.GONE
        binding.tvFavoritesTitle.visibility = View.VISIBLE
        binding.etSearchField.setText("")
        binding.ibFavoritesBack.visibility = View.VISIBLE
        viewModel.search("")
        UiUtils.hideSoftKeyboardFromView(binding.tvFavoritesTitle)
        // `isSelected` on the search button is the only open/closed search state. Both
        // onSearchButtonClicked and the item click callback read it.
        binding.ibFavoritesSearch.isSelected = false
    }

    private fun openSearch() {
        binding.ibFavoritesSearch.setImageResource(R.drawable.ic_close_v5)
        binding.vgSearchField.visibility = View.VISIBLE
        binding.tvFavoritesTitle.visibility = View.GONE
        binding.ibFavoritesBack.visibility = View.GONE
        binding.etSearchField.requestFocusFromTouch()
        UiUtils.showSoftKeyboardForView(binding.etSearchField)
        binding.ibFavoritesSearch.isSelected = true
    }

    /**
     * Search
     */
    private fun onSearchButtonClicked() {
        if (binding.ibFavoritesSearch.isSelected) {
            closeSearch()
        } else {
            openSearch()
        }
    }

    /**
     * Setup status bar
     */
    private fun setupStatusBar() {
        // The existing params are modified in place. They are then assigned back so the view picks
        // up the new height.
        binding.vStatusbar.layoutParams.apply {
            height = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
            binding.vStatusbar.layoutParams = this
        }
        binding.vStatusbar.visibility = View.VISIBLE
    }

    /**
     * Setup recycle refresher
     */
    private fun setupRefreshLayout() {
        binding.srlFavorites.setOnRefreshListener(this)
        // SwipeRefreshLayout takes this distance in pixels, so the pull needed varies with screen
        // density.
        binding.srlFavorites.setDistanceToTriggerSync(400)
        binding.srlFavorites.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5)
    }

    /**
     * Setup recycle view
     */
    private fun setupRecyclerView() {
        binding.rvFavorites.layoutManager = WrapLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // This assumes item changes never resize the RecyclerView itself.
        binding.rvFavorites.setHasFixedSize(true)
        binding.rvFavorites.addItemDecoration(FavoritesItemDecorator())
    }

    /**
     * Each successful load replaces the adapter. The adapter gets its own ArrayList copy of the
     * members.
     */
    private fun populate(users: List<ICMember>) {
        val adapter = FavoritesAdapter(
            ArrayList(users),
            { userId -> memberViewModel.swapFavorite(userId) },
            { member ->
                if (binding.ibFavoritesSearch.isSelected) {
                    // An open search is closed before the profile event is posted on the default
                    // EventBus, so the query and keyboard are cleared.
                    closeSearch()
                }
                EventBus.getDefault().post(OpenMemberProfile(member, LikeSource.Favorites, member.likesEventPayload, null))
            }
        )

        binding.rvFavorites.adapter = adapter
    }

    /**
     * Method to be used in FavoritesView
     */
    override fun populateTitle(title: String) {
        binding.tvFavoritesTitle.text = title
    }

    /**
     * The forbidden flag is reset even when `screen` is null, in which case no screen is
     * populated.
     */
    override fun populatePlaceholder(screen: ICScreen?) {
        placeholderScreenController.setForbidden(false)
        screen?.let {
            placeholderScreenController.populateScreen(screen)
        }
    }

    override fun onRefresh() {
        viewModel.loadData()
    }

    /**
     * Methods overridden from StatusbarUpdater interface to manage status bar content and color
     */
    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }

    /**
     * Reports to StatusbarUpdater callers that this screen shows the tab bar.
     */
    override fun hasTabbar(): Boolean {
        return true
    }
}
