/*
 * Shows one network's wall. The fragment is built by instance() with a network id, which onCreate
 * reads back. onCreateView wires the views, the list and the scroll behaviour, then asks the view
 * model to load the network. onViewCreated observes status events and switches between a loading
 * animation, a reconnect view and the wall, whose data process() spreads over the title, the
 * promotion buttons and the adapter. One scroll listener drives shared state: the toolbar fade,
 * the title visibility, the tab bar position with its slide animator, and the animation of small
 * cards.
 */
package com.zalrito.components.lsnetwork.wall

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.fullprofile.FullProfileFragment
import com.zalrito.components.lsnetwork.event.NetworkEventFragment
import com.zalrito.components.lsnetwork.invitefriends.NetworkInviteFriendsFragment
import com.zalrito.controller.TabController
import com.zalrito.databinding.FragmentNetworkWallBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.Status
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICNetworkData
import com.zalrito.shared.pojo.ICNetworkMember
import com.zalrito.utils.UiUtils
import com.zalrito.utils.hapticFeedback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max

class NetworkWallFragment: BaseFragment(), StatusbarUpdater  {

    companion object {
        private const val ARG_NETWORK_ID = "arg-network-id"

        @JvmStatic
        fun instance(networkId: Int): NetworkWallFragment {
            return NetworkWallFragment().also {
                val args = Bundle()
                args.putInt(ARG_NETWORK_ID, networkId)
                it.arguments = args
            }
        }
    }

    /**
     * Assigned in onCreateView; every other method touches it, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: FragmentNetworkWallBinding
    private val viewModel: NetworkWallViewModel by viewModel()
    private val analytics: AnalyzerTool by inject()
    /**
     * One third of the header dimension, set in onViewCreated; it is the scroll distance over
     * which the toolbar background goes from transparent to opaque.
     */
    private var maxHeight = 0
    private var networkId = 0
    private var networkName: String = ""
    private var networkCode: String = ""
    /**
     * Last offset passed to applyStatusbarStyle, kept so that method can decide title visibility
     * without a new offset.
     */
    private var scrollOffset = 0
    private var lightColor = Color.WHITE
    private var darkColor = Color.BLACK
    /**
     * Last direction (-1 up, 1 down) that started or skipped a tab slide; it starts at 0, so the
     * first scroll past the header always counts as a change.
     */
    private var tabsScrollDirection = 0
    /**
     * Running slide of the tab bar, or null when idle; the scroll listener checks and clears it so
     * that slides do not pile up.
     */
    private var tabsAnimator: ViewPropertyAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a bundle without the id still yields
        // network 0 here; only a null bundle fails.
        val args = this.arguments ?: throw IllegalArgumentException("NetworkId should provided in fragment arguments")
        networkId = args.getInt(ARG_NETWORK_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here, after onCreateView has already attached the scroll listener; the listener
        // only fires on user scrolling, so it sees the computed value.
        maxHeight = resources.getDimensionPixelSize(R.dimen.network_questions_header_size) / 3
        lightColor = ContextCompat.getColor(requireContext(), R.color.windowBackgroundColor)
        darkColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary5)
        viewModel.data.observe(viewLifecycleOwner, { event ->
            when (event.status) {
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
                    // SUCCESS events must carry data: the non-null assertion throws otherwise.
                    process(data = event.data!!)
                }
            }
        })
        // Leaving the network (see showLeaveNetwork) ends up here when the view model posts true,
        // and the screen is then popped.
        viewModel.close.observe(viewLifecycleOwner, { shouldClose ->
            if (shouldClose) {
                activity?.onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNetworkWallBinding.inflate(inflater, container, false)

        var params = binding.vgToolbar.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar is made transparent in applyStatusbarStyle, so the toolbar is pushed down
        // by its height to avoid drawing under it.
        params.topMargin = UiUtils.getStatusBarHeight(requireContext())
        binding.vgToolbar.layoutParams = params
        binding.vgToolbar.setOnClickListener { binding.rvWall.smoothScrollToPosition(0) }

        binding.ibBack.setOnClickListener {
            // Collapsed means the tab bar has reached or passed the top (translation 0 or the
            // negative slide-out); every navigation event logs this flag.
            val isCollapsed = binding.vgTabs.translationY <= 0
            analytics.logEvent(AnalyzerEventNames.Network.NavigateToBack.value, mapOf("isCollapsed" to "$isCollapsed"))
            activity?.onBackPressed()
        }
        binding.ibMore.setOnClickListener { showMoreMenu() }

        binding.rvWall.addItemDecoration(NetworkWallDecorator(resources.getDimensionPixelSize(R.dimen.wall_grid_spacing)))
        binding.rvWall.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Adapter callbacks route back into the fragment; loadMore always uses the id read in
        // onCreate.
        binding.rvWall.adapter = NetworkWallAdapter(
                inviteAction = { showInviteFriends() },
                memberAction = { member -> openProfile(member) },
                loadMoreCallback = { viewModel.loadMore(networkId) },
                inviteBannerTitle = viewModel.translationsRepository.networksTranslation().networkInvites.inviteBannerTitle,
                inviteBannerText = viewModel.translationsRepository.networksTranslation().networkInvites.inviteBannerText,
                inviteBannerButton = viewModel.translationsRepository.networksTranslation().networkInvites.inviteBannerButton
        )

        // Invisible rather than gone, so the bar keeps its space until process() shows it on the
        // first successful load.
        binding.vgTabs.makeInvisible()
        binding.btMembers.setOnClickListener {
            binding.btMembers.hapticFeedback()
            val isCollapsed = binding.vgTabs.translationY <= 0
            analytics.logEvent(AnalyzerEventNames.Network.NavigateToMembers.value, mapOf("isCollapsed" to "$isCollapsed"))
            selectMembersTab()
        }
        binding.btEvents.setOnClickListener {
            binding.btEvents.hapticFeedback()
            val isCollapsed = binding.vgTabs.translationY <= 0
            analytics.logEvent(AnalyzerEventNames.Network.NavigateToEvents.value, mapOf("isCollapsed" to "$isCollapsed"))
            selectEventsTab()
        }
        binding.btFeedback.setOnClickListener {
            binding.btFeedback.hapticFeedback()
            val isCollapsed = binding.vgTabs.translationY <= 0
            analytics.logEvent(AnalyzerEventNames.Network.NavigateToFeedback.value, mapOf("isCollapsed" to "$isCollapsed"))
            selectFeedbackTab()
        }
        binding.btInvite.setOnClickListener {
            binding.btInvite.hapticFeedback()
            val isCollapsed = binding.vgTabs.translationY <= 0
            analytics.logEvent(AnalyzerEventNames.Network.NavigateToInviteFriends.value, mapOf("isCollapsed" to "$isCollapsed"))
            selectInvitesTab()
        }
        binding.btEvent1.setOnClickListener {
            binding.btEvent1.hapticFeedback()
            (it.tag as? String)?.let { action ->
                DeepLink.handleDeepLink(action)
                trackPromoEventClick(action)
            }
        }
        binding.btEvent2.setOnClickListener {
            binding.btEvent2.hapticFeedback()
            (it.tag as? String)?.let { action ->
                DeepLink.handleDeepLink(action)
                trackPromoEventClick(action)
            }
        }
        binding.btEvent3.setOnClickListener {
            binding.btEvent3.hapticFeedback()
            (it.tag as? String)?.let { action ->
                DeepLink.handleDeepLink(action)
                trackPromoEventClick(action)
            }
        }

        binding.btMembers.isSelected = true
        binding.btMembers.text = viewModel.translationsRepository.networksTranslation().tabMembers
        binding.btInvite.text = viewModel.translationsRepository.networksTranslation().tabInviteFriends
        binding.btEvents.text = viewModel.translationsRepository.networksTranslation().tabEvents
        binding.btFeedback.text = viewModel.translationsRepository.networksTranslation().tabFeedback

        // Hidden until process() fills them from the network's promotion buttons.
        binding.btEvent1.makeGone()
        binding.btEvent2.makeGone()
        binding.btEvent3.makeGone()

        binding.rvWall.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A zero dy counts as downward.
                val direction = if (dy < 0) -1 else 1
                val offset = recyclerView.computeVerticalScrollOffset()
                // applyToolbarStyle returns the toolbar opacity in 0..1 (0 when the fragment is
                // detached), reused below for the tab styling.
                val alpha = offset.let {
                    applyToolbarStyle(it)
                }

                val toolbarHeight = binding.vgToolbar.measuredHeight + binding.vgToolbar.top
                val headerHeight = binding.vgToolbar.resources.getDimension(R.dimen.networks_wall_header_size)
                val tabsHeight = binding.vgToolbar.resources.getDimension(R.dimen.v4_toolbar_tabs_height)
                // Where the tab bar would sit if it stayed under the header. Example: header 600,
                // toolbar 150, tabs 100, offset 100 gives 250; offset 400 gives -50, which is
                // clamped to 0 on the next line.
                val tabsTranslation = headerHeight - toolbarHeight - tabsHeight - offset
                val translation = max(tabsTranslation,0F)

                // Tabs switch to their activated look once the toolbar is over 80% opaque, that is
                // past 0.8 × maxHeight of scrolling.
                binding.btMembers.isActivated = alpha > .8f
                binding.btEvents.isActivated = alpha > .8f
                binding.btFeedback.isActivated = alpha > .8f
                binding.btInvite.isActivated = alpha > .8f

                // The tab background uses the same opacity; for example alpha 0.25 gives 255 ×
                // 0.25 = 63.
                binding.vgTabs.setBackgroundColor(ColorUtils.setAlphaComponent(binding.vgTabs.context.getColor(R.color.colorPrimary5), (255 * alpha).toInt()))

                // Tabs follow the header until it is scrolled away, then slide in or out with the scroll direction
                if (translation != 0F || tabsTranslation >= -tabsHeight) {
                    tabsAnimator?.cancel()
                    tabsAnimator = null
                    binding.vgTabs.translationY = translation
                } else if (direction != tabsScrollDirection) {
                    // Scrolling up always reveals the bar, while scrolling down only starts a
                    // slide-out if nothing is animating, so a reveal in progress is not
                    // interrupted.
                    if (dy < 0) {
                        // A running slide is cancelled so the reveal starts at once. The end
                        // action clears the animator so the next direction change can start one.
                        tabsAnimator?.cancel()
                        tabsAnimator = binding.vgTabs.animate().translationY(0F).setDuration(300L)
                        tabsAnimator?.withEndAction { tabsAnimator = null }
                        tabsAnimator?.start()
                    } else {
                        if (tabsAnimator == null) {
                            tabsAnimator = binding.vgTabs.animate().translationY(-200F).setDuration(300L)
                            tabsAnimator?.withEndAction { tabsAnimator = null }
                            tabsAnimator?.start()
                        }
                    }
                    // Updated only in this branch, so pinned scrolling near the header does not
                    // reset the remembered direction.
                    tabsScrollDirection = direction
                }

                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Inclusive of the last visible item; positions without a laid-out holder return
                // null and are skipped. Each small card animates from its current top.
                for (index in first until last + 1) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) ?: continue
                    if (viewHolder is NetworkWallAdapter.SmallViewHolder) {
                        viewHolder.animate(viewHolder.itemView.top)
                    }
                }
            }
        })

        binding.ibBack.imageTintList = ColorStateList.valueOf(lightColor)
        binding.ibMore.imageTintList = ColorStateList.valueOf(lightColor)

        // Loading starts here; the status observers attached in onViewCreated show the result.
        viewModel.loadNetwork(networkId)

        return binding.root
    }

    private fun trackPromoEventClick(action: String) {
        val isCollapsed = binding.vgTabs.translationY <= 0
        analytics.logEvent(AnalyzerEventNames.Network.NavigateToPromotionEvent.value, mapOf("isCollapsed" to "$isCollapsed", "Target" to action))
    }

    private fun selectMembersTab() {
        binding.btMembers.isSelected = true
        binding.btInvite.isSelected = false
        binding.btFeedback.isSelected = false
        binding.btEvents.isSelected = false
    }

    private fun selectEventsTab() {
        showHostEvents()
    }

    private fun selectFeedbackTab() {
        provideFeedback()
    }

    private fun selectInvitesTab() {
        showInviteFriends()
    }

    /**
     * The return value drives the tab styling in the scroll listener. Example with maxHeight 200:
     * offset 50 gives 150 left, test 0.75, background alpha 0.25, returns 0.25. Any offset above
     * 200 goes through the early branch and returns 1.
     */
    private fun applyToolbarStyle(offset: Int): Float {
        if (!isAdded) return 0f
        // Stored before any branch, so applyStatusbarStyle always sees the latest offset.
        scrollOffset = offset
        val alpha = maxHeight - offset
        if (alpha < 0) {
            binding.vToolbarBackground.alpha = 1f
            applyStatusbarStyle()
            return 1f
        }
        val test = alpha.toFloat() / maxHeight
        // Any result outside 0..255 falls back to a fully opaque background, although the returned
        // value is still 1 - test.
        if ((255 * (1 - test)).toInt() in 0..255) {
            binding.vToolbarBackground.alpha = 1f - test
        } else {
            binding.vToolbarBackground.alpha = 1f
        }
        applyStatusbarStyle()
        return 1 - test
    }

    private fun openProfile(member: ICNetworkMember) {
        parentFragmentManager.beginTransaction()
                .apply {
                    // The four animations are, in order, enter, exit, pop enter and pop exit, so
                    // going back slides the profile out to the right.
                    setCustomAnimations(
                            R.anim.slide_in_right_child,
                            R.anim.slide_out_left_parent,
                            R.anim.slide_in_left_parent,
                            R.anim.slide_out_right_child
                    )
                    val fragment = FullProfileFragment.newInstance(member.convertToICMember(), LikeSource.NetworksWall, member.likesEventPayload, null)
                    // Added rather than replaced, so the wall stays underneath and comes back on
                    // back; the HOME back stack name is used as both the tag and the stack entry.
                    add(R.id.child_container, fragment, TabController.SelectedTab.HOME.backstack)
                    addToBackStack(TabController.SelectedTab.HOME.backstack)
                }
                .commit()
    }

    private fun showMoreMenu() {
        val menu = PopupMenu(activity, binding.ibMore)
        menu.menuInflater.inflate(R.menu.menu_network_wall_more, menu.menu)

        // Menu titles from the resource are replaced by translated strings, matched by item id.
        for (i in 0 until menu.menu.size()) {
            when (menu.menu.getItem(i).itemId) {
                R.id.menu_item_share_feedback -> {
                    menu.menu.getItem(i).title = viewModel.translationsRepository.networksTranslation().networkMenuTranslation.buttonShareFeedback
                }
                R.id.menu_item_invite_friends -> {
                    menu.menu.getItem(i).title = viewModel.translationsRepository.networksTranslation().networkMenuTranslation.buttonInviteFriends
                }
                R.id.menu_item_leave_channel -> {
                    menu.menu.getItem(i).title = viewModel.translationsRepository.networksTranslation().networkMenuTranslation.buttonLeaveNetwork
                }
                R.id.menu_item_preferences_channel -> {
                    menu.menu.getItem(i).title = viewModel.translationsRepository.networksTranslation().networkMenuTranslation.buttonNetworkPreferences
                }
            }
        }

        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_item_share_feedback -> { provideFeedback() }
                R.id.menu_item_invite_friends -> { showInviteFriends() }
                R.id.menu_item_leave_channel -> { showLeaveNetwork() }
                R.id.menu_item_preferences_channel -> { showNetworkPreferences() }
            }
            // Returning false reports the click as not consumed; each action has already run by
            // then.
            false
        }
        menu.show()
    }

    private fun provideFeedback() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Circle Feedback \uD83D\uDE4F")
        // Only the network name is sent as the message body; it stays empty until the first
        // successful load.
        intent.putExtra(Intent.EXTRA_TEXT, networkName)
        startActivity(Intent.createChooser(intent, "Feedback..."))
    }

    private fun showHostEvents() {
        val networkEventsFragment = NetworkEventFragment.instance()
        networkEventsFragment.show(parentFragmentManager, "NetworkEventFragment")
    }

    private fun showInviteFriends() {
        // Name and invite code come from the last processed data, so before the first success the
        // dialog receives empty strings.
        val fragment = NetworkInviteFriendsFragment.instance(networkName, networkCode)
        fragment.show(parentFragmentManager, "NetworkInviteFriendsFragment")
    }

    private fun showNetworkPreferences() {
        // Reads the current filter straight from the latest status event, so the dialog reflects
        // only data that has already been delivered.
        val selected = viewModel.data.value?.data?.network?.memberFilter?.value
        val filterOptions = viewModel.data.value?.data?.network?.memberFilter?.options
        if (!filterOptions.isNullOrEmpty()) {
            // The current value is marked with a check prefix. Example: with options valued 1 and
            // 2 and 2 selected, the second entry starts with the check and the first with only
            // spaces.
            val options = filterOptions.map {option -> (if (option.value == selected) "✓" else "") + "  " + viewModel.translationsRepository.networksTranslation().preferences.networkFiltersTranslation.options[option.label].toString() }.toTypedArray()
            val builder = AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
            builder.setTitle(viewModel.translationsRepository.networksTranslation().preferences.networkFiltersTranslation.title)
                    .setItems(options) { _, which ->
                        viewModel.applyFilter(which)
                    }
            builder.create().show()
        }
    }

    private fun showLeaveNetwork() {
        val builder = AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
        builder.setTitle(viewModel.translationsRepository.networksTranslation().networkMenuTranslation.leaveConfirmationTitle)
                .setMessage(viewModel.translationsRepository.networksTranslation().networkMenuTranslation.leaveConfirmationText)
                .setPositiveButton(viewModel.translationsRepository.networksTranslation().networkMenuTranslation.leaveConfirmationButtonPositive) { dialog, _ ->
                    viewModel.leaveNetwork(networkId)
                    dialog.dismiss()
                }
                .setNegativeButton(viewModel.translationsRepository.networksTranslation().networkMenuTranslation.leaveConfirmationButtonNegative) { dialog, _ ->
                    dialog.dismiss()
                }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun process(data: ICNetworkData) {
        // First success reveals the tab bar hidden in onCreateView.
        binding.vgTabs.makeVisible()
        val promotionButtons = data.network.promotionButtons
        // At most three promotion buttons are shown, one per fixed button; further entries are
        // ignored.
        if (!promotionButtons.isNullOrEmpty()) {
            binding.vgEventsTabs.makeVisible()
            if (promotionButtons.isNotEmpty()) {
                binding.btEvent1.tag = promotionButtons[0].action
                binding.btEvent1.text = promotionButtons[0].label
                binding.btEvent1.makeVisible()
                // Each shown button schedules a relayout of its container, see resizeBlur.
                resizeBlur(binding.btEvent1)
            }
            if (promotionButtons.size > 1) {
                binding.btEvent2.tag = promotionButtons[1].action
                binding.btEvent2.text = promotionButtons[1].label
                binding.btEvent2.makeVisible()
                resizeBlur(binding.btEvent2)
            }
            if (promotionButtons.size > 2) {
                binding.btEvent3.tag = promotionButtons[2].action
                binding.btEvent3.text = promotionButtons[2].label
                binding.btEvent3.makeVisible()
                resizeBlur(binding.btEvent3)
            }
        } else {
            binding.vgEventsTabs.makeGone()
        }
        networkName = data.network.name
        networkCode = data.network.inviteCode ?: ""
        binding.tvToolbarTitle.text = networkName
        // Adapter content is replaced by whatever this status carries; other adapter types are
        // left alone.
        binding.rvWall.adapter.let {
            if (it is NetworkWallAdapter) it.process(data)
        }
        val isCollapsed = binding.vgTabs.translationY <= 0
        analytics.logEvent(AnalyzerEventNames.Network.NavigateToMembers.value, mapOf("isCollapsed" to "$isCollapsed"))
    }

    /**
     * After 300 ms the view's parent is asked to lay out again; this is skipped when the fragment
     * is not attached at the moment of the call.
     */
    private fun resizeBlur(view: View) {
        if (!isAdded) return
        mHandler.postDelayed({
            view.parent?.requestLayout()
        }, 300)
    }

    private fun showLoading() {
        // Reset to transparent first so every show fades in from nothing, even if a previous hide
        // was cut short.
        binding.loadingAnimation.alpha = 0F
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1F).setDuration(300).start()
    }

    private fun hideLoading() {
        // Fade out and only then remove from layout, so the fade stays visible.
        binding.loadingAnimation.animate().alpha(0F).setDuration(150).withEndAction { binding.loadingAnimation.makeGone() }.start()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(activity)
        UiUtils.makeStatusBarTextLight(activity)
        // The title appears only once the toolbar background is fully opaque, at offset ≥
        // maxHeight; for example at 200 of 200 it shows, and at 199 it is hidden.
        if (scrollOffset < maxHeight) {
            binding.tvToolbarTitle.makeGone()
        } else {
            binding.tvToolbarTitle.makeVisible()
        }
    }

    /**
     * This screen reports no tab bar.
     */
    override fun hasTabbar(): Boolean {
        return false
    }

}
