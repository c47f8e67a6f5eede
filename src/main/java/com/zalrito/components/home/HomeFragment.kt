/*
 * Hosts the Home tab as a single Compose screen. Each callback from that screen becomes a deep
 * link, an EventBus post or a fragment transaction that adds a detail screen on top of Home. Those
 * screens go into child_container with HOME.backstack as both tag and back-stack name. onCreate
 * must register the two result launchers first; onCreateView then styles the status bar,
 * subscribes the LiveData observers and returns the ComposeView. State is shared through the
 * activity-scoped HomeViewModel and DailyPicksRepository.openedMember, which acts as the
 * open/close channel for a daily-pick profile. onResume syncs the location permission into the
 * session and settings.
 */
package com.zalrito.components.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.adjust.AdjustEventService
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.dailypicks.DailyPicksRepository
import com.zalrito.components.dateateight.DateAtEightStatus
import com.zalrito.components.discovering.trip.OpenSpotDetailsEvent
import com.zalrito.components.discovering.trip.OpenTripDetailsEvent
import com.zalrito.components.filters.FiltersManager
import com.zalrito.components.fullprofile.FullProfileFragment
import com.zalrito.components.lsnetwork.LifestylesNetworkActivity
import com.zalrito.components.lsnetwork.overview.NetworksOverviewFragment
import com.zalrito.components.matcherMode.MatcherFragment
import com.zalrito.components.profiletab.ProfileFragment
import com.zalrito.components.profiletab.ProfileRootFragment
import com.zalrito.components.profiletab.settings.SettingsViewModel
import com.zalrito.components.update.UpdateActivity
import com.zalrito.controller.TabController
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.dateateight.enrolment.DateAtEightEnrolmentFragment
import com.zalrito.dateateight.list.DateAtEightListFragment
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.members.MembersRootFragment
import com.zalrito.service.event.deeplinks.OpenMemberProfile
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.home.ICDailyPicksItem
import com.zalrito.shared.models.home.convertToICMember
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.shared.pojo.convertToICMember
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reports a visible tab bar and, as a StatusbarUpdater, applies a transparent status bar with dark
 * text whenever its view is created.
 */
@Suppress("TooManyFunctions")
class HomeFragment : BaseFragment(), StatusbarUpdater {

    /**
     * Activity-scoped, so its LiveData values outlive this fragment's view and are redelivered to
     * each new observer after the view is recreated.
     */
    private val homeViewModel by activityViewModel<HomeViewModel>()
    /**
     * Fragment-scoped; used here only to persist the location flag in checkLocationPermission.
     */
    private val settingsViewModel by viewModel<SettingsViewModel>()
    private val filtersManager by inject<FiltersManager>()
    private val analyzer by inject<AnalyzerTool>()
    private val adjustEventService by inject<AdjustEventService>()
    private val dailyPicksRepository by inject<DailyPicksRepository>()

    /**
     * Assigned in onCreate; reading either launcher before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var networkResult: ActivityResultLauncher<Intent>
    private lateinit var locationPermissionResult: ActivityResultLauncher<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers are attached before the ComposeView is returned, so any LiveData value already
        // held is handled as soon as the view lifecycle starts.
        applyStatusbarStyle()
        setupViewModels()
        return ComposeView(requireContext()).also {
            // Ties the composition to the view lifecycle rather than the fragment, so it is
            // disposed when Home's view is destroyed (for example while another tab is shown), not
            // only when the fragment dies.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            it.setContent {
                MaterialTheme {
                    // Every callback is resolved here: membership, consumable and superlikes deep
                    // links carry trigger=home, profile and trip/spot taps go out as EventBus
                    // events for another subscriber, and the rest call the local helpers below.
                    HomeBase(
                        homeViewModel = homeViewModel,
                        analyzer = analyzer,
                        dailyPicksItemAction = {
                            openDailyPicks(it)
                        },
                        paymentAction = {
                            DeepLink.handleDeepLink("zalrito://membership?trigger=home")
                        },
                        boostAction = {
                            DeepLink.handleDeepLink("zalrito://consumable?trigger=home")
                        },
                        superlikesAction = {
                            DeepLink.handleDeepLink("zalrito://superlikes?trigger=home")
                        },
                        tripUserAction = {
                            val payload = OpenMemberProfile(it.convertToICMember(), LikeSource.Trip, null, null)
                            EventBus.getDefault().post(payload)
                        },
                        tripAction = {
                            EventBus.getDefault().post(OpenTripDetailsEvent(it))
                        },
                        tripFooterAction = {
                            DeepLink.handleDeepLink(DeepLink.Type.TRIPS.value)
                        },
                        spotUserAction = {
                            val payload = OpenMemberProfile(it.convertToICMember(), LikeSource.Spot, null, null)
                            EventBus.getDefault().post(payload)
                        },
                        spotAction = {
                            EventBus.getDefault().post(OpenSpotDetailsEvent(it))
                        },
                        spotFooterAction = {
                            DeepLink.handleDeepLink(DeepLink.Type.SPOTS.value)
                        },
                        eventAction = {
                            DeepLink.handleDeepLink("zalrito://events/$it")
                        },
                        circleAction = { banner ->
                            openNetwork(banner)
                        },
                        circleJoinAction = {
                            DeepLink.handleDeepLink("zalrito://network-invite")
                        },
                        circlesAllAction = {
                            openNetworksOverview()
                        },
                        discoverAction = { openContentWebView(it.url) },
                        refreshAction = { homeViewModel.loadSections() },
                        locationAction = {
                            requestLocationPermission()
                        },
                        membersAction = {
                            openWall(it)
                        },
                        dateAtEightAction = {
                            openDateAtEight(it)
                        }
                    )
                }
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun setupViewModels() {
        // A null value closes the daily-pick profile, and a non-null value opens it.
        // findFragmentByTag returns the most recently added fragment with the HOME tag, so only a
        // FullProfileFragment on top is popped.
        dailyPicksRepository.openedMember.observe(viewLifecycleOwner) {
            if (it == null) {
                // check if profile is opened and dismiss it
                val backStackFragment = parentFragmentManager.findFragmentByTag(TabController.SelectedTab.HOME.backstack)
                if (backStackFragment is FullProfileFragment) {
                    parentFragmentManager.popBackStack()
                }
                return@observe
            }

            // For example, interaction "none" gives LikeSource.DailyPicks; "liked" or any other
            // string gives DailyPicksInteracted.
            val likeSource = if (it.interaction == "none") LikeSource.DailyPicks else LikeSource.DailyPicksInteracted
            val member = it.convertToICMember()

            // Popping any open profile before adding keeps a new pick from stacking on top of the
            // previous one.
            val backStackFragment = parentFragmentManager.findFragmentByTag(TabController.SelectedTab.HOME.backstack)
            if (backStackFragment is FullProfileFragment) {
                // we found existing profile, close it first
                parentFragmentManager.popBackStack()
            }

            val transaction = parentFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.zalrito.R.anim.profile_in,
                com.zalrito.R.anim.profile_out,
                com.zalrito.R.anim.profile_in,
                com.zalrito.R.anim.profile_out
            )
            val profileFragment = FullProfileFragment.newInstance(member, likeSource, member.likesEventPayload, null)
            // add rather than replace keeps Home beneath the profile, and reusing the HOME tag is
            // what lets the lookups above find this fragment later.
            transaction.add(com.zalrito.R.id.child_container, profileFragment, TabController.SelectedTab.HOME.backstack)
            transaction.addToBackStack(TabController.SelectedTab.HOME.backstack)
            transaction.commit()
        }
        // Only an exact 0L reloads the picks; null and positive countdown values are ignored.
        homeViewModel.timeRemaining.observe(viewLifecycleOwner) {
            if (it != null && it == 0L) {
                homeViewModel.reloadDailyPicks()
            }
        }
        // The flag is set back to false after launching, because LiveData would otherwise
        // redeliver true to the next observer and launch the activity again.
        homeViewModel.openBanner.observe(viewLifecycleOwner) {
            if (it) {
                networkResult.launch(LifestylesNetworkActivity.instance(requireContext()))
                homeViewModel.openBanner.postValue(false)
            }
        }
        homeViewModel.updateData.observe(viewLifecycleOwner) {
            if (it != null && it.needsUpdate()) {
                val intent = UpdateActivity.instance(requireContext(), it)
                startActivity(intent)
            }
        }
        // Reloads the profile-derived state before the sections, so the sections load with the
        // refreshed profile.
        filtersManager.needsRefresh.observe(viewLifecycleOwner) {
            if (it) {
                homeViewModel.refreshFromProfile()
                homeViewModel.loadSections()
            }
        }
        // The redirect is reset right after it is handled, so a recreated view does not replay the
        // same deep link.
        homeViewModel.redirect.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                DeepLink.handleDeepLink(it)
                homeViewModel.resetRedirect()

                // reset filtering in the other tabs
                parentFragment?.parentFragmentManager?.run {
                    // Reaches into sibling tabs through the parent's fragment manager. Each tab
                    // root uses its tab's backstack string as both its own tag and its inner
                    // fragment's tag.
                    val profileFragment = findFragmentByTag(TabController.SelectedTab.PROFILE.backstack)
                    if (profileFragment is ProfileRootFragment) {
                        val tabFragment = profileFragment.childFragmentManager.findFragmentByTag(TabController.SelectedTab.PROFILE.backstack)
                        if (tabFragment is ProfileFragment) {
                            tabFragment.resetFiltering()
                        }
                    }
                    val matchesFragment = findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack)
                    if (matchesFragment is MembersRootFragment) {
                        val tabFragment = matchesFragment.childFragmentManager.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack)
                        if (tabFragment is MatcherFragment) {
                            tabFragment.getCurrentMember()
                        }
                    }
                }
            }
        }
        // Scroll requests are carried by the view model's scrollAnchor and scrollItem rather than
        // by the LiveData value itself.
        homeViewModel.scroll.observe(viewLifecycleOwner) {
            if (it) {
                handleAnchor(homeViewModel.scrollAnchor, homeViewModel.scrollItem)
            }
        }
    }

    @Suppress("MaxLineLength")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because AndroidX requires launchers to exist before the
        // fragment is started.
        networkResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleNetworkResult(it)
        }
        // A denial while the system no longer offers a rationale (such as after "Don't ask again")
        // means no dialog can appear, so the app details screen is opened instead.
        locationPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                openLocationSettings()
            }
        }
    }

    /**
     * Only RESULT_OK with a networkId extra opens a network. The 0 default is never used because
     * hasExtra is checked first.
     */
    private fun handleNetworkResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.run {
                if (hasExtra("networkId")) {
                    val id = getIntExtra("networkId", 0)
                    (activity as? MainActivity)?.openApprovedNetwork(id)
                }
            }
        }
    }

    /**
     * Rechecks permission on every resume, which also catches changes the user made in the
     * settings screen opened by openLocationSettings.
     */
    override fun onResume() {
        super.onResume()
        checkLocationPermission()
        homeViewModel.tempDateRefresh()
    }

    /**
     * Matches the page by identity (===), not equality, so only the exact MembersList instance
     * held in membersData qualifies. With no match, nothing happens.
     */
    fun openWall(membersList: MembersList) {
        val page = homeViewModel.membersData.value?.firstOrNull { it.list === membersList }
        page?.let { openWall(page) }
    }

    private fun openDateAtEight(status: DateAtEightStatus) {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right_child,
            R.anim.slide_out_left_parent,
            R.anim.slide_in_left_parent,
            R.anim.slide_out_right_child
        )

        // Empty and NewPair both open the list, Initial opens enrolment and IncomingProposal opens
        // the list on its Proposals tab. Each branch logs its analytics event first. Any other
        // status returns before the transaction begun above is committed, so nothing is shown.
        val fragment = when (status) {
            is DateAtEightStatus.Empty -> {
                analyzer.logEvent(AnalyzerEventNames.DateAtEight.WidgetActiveDiscover.value, null)
                DateAtEightListFragment()
            }
            is DateAtEightStatus.Initial -> {
                analyzer.logEvent(AnalyzerEventNames.DateAtEight.WidgetInitialDiscover.value, null)
                DateAtEightEnrolmentFragment()
            }
            is DateAtEightStatus.NewPair -> {
                analyzer.logEvent(AnalyzerEventNames.DateAtEightNewPairs.WidgetClicked.value, null)
                DateAtEightListFragment()
            }
            is DateAtEightStatus.IncomingProposal -> {
                analyzer.logEvent(AnalyzerEventNames.DateAtEightRespond.WidgetClicked.value, null)
                DateAtEightListFragment.instance(DateAtEightTab.Proposals)
            }
            else -> return
        }

        transaction.add(
            R.id.child_container,
            fragment,
            TabController.SelectedTab.HOME.backstack
        )
        transaction.addToBackStack(TabController.SelectedTab.HOME.backstack)
        transaction.commit()
    }

    /**
     * Users who may not open members from the widget get the membership deep link instead. An
     * empty users list opens nothing. Otherwise only the first user is shown, with the page list's
     * source passed along.
     */
    private fun openWall(membersPage: MembersPage) {
        // open profile
        val page = membersPage
        if (!homeViewModel.canOpenMembersWidgetUser) {
            DeepLink.handleDeepLink("zalrito://membership?trigger=home")
            return
        }

        val item = membersPage.users.firstOrNull() ?: return
        val member = item.toICMember()

        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right_child,
            R.anim.slide_out_left_parent,
            R.anim.slide_in_left_parent,
            R.anim.slide_out_right_child
        )
        val profileFragment = FullProfileFragment.newInstance(member, LikeSource.Wall, item.likesEventPayload, page.list.source)
        transaction.add(
            R.id.child_container,
            profileFragment,
            TabController.SelectedTab.HOME.backstack
        )
        transaction.addToBackStack(TabController.SelectedTab.HOME.backstack)
        transaction.commit()
    }

    // region private helpers

    private fun openDailyPicks(item: ICDailyPicksItem) {

        // Posting here drives the openedMember observer in setupViewModels, which pushes the
        // profile. postValue delivers on the main loop, so the profile appears after this method
        // returns.
        dailyPicksRepository.openedMember.postValue(item)
        // The +1 turns the repository position into the event's %number%. For example, position 2
        // yields "3" in the event name.
        val index = dailyPicksRepository.indexOf(item) + 1
        analyzer.logEvent(AnalyzerEventNames.Home.DailyPicksMembersClicked.value.replace("%number%", index.toString()), emptyMap())
    }

    private fun openNetwork(networkBanner: NetworkBanner) {
        val status = networkBanner.networkStatus()
        val userStatus = networkBanner.userStatus()

        // Only a Live network with an Approved user opens directly in MainActivity. Every other
        // pair selects the banner in the view model and launches LifestylesNetworkActivity, whose
        // result comes back through handleNetworkResult.
        if (status == NetworkBanner.NetworkStatus.Live && userStatus == NetworkBanner.UserStatus.Approved) {
            (activity as? MainActivity)?.openApprovedNetwork(networkBanner.id)
        } else {
            homeViewModel.selectNetworkBanner(networkBanner)
            networkResult.launch(LifestylesNetworkActivity.instance(requireContext()))
        }
    }

    /**
     * When a rationale may be shown, the request goes through the activity with code 603, so its
     * result reaches the activity and bypasses this fragment's launcher. Otherwise the launcher is
     * used, and its callback may fall through to settings.
     */
    private fun requestLocationPermission() {
        // System allows to ask for permission
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 603)
        }
        // or ask through the launcher, which redirects to settings when no popup can be shown
        else {
            locationPermissionResult.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Opens this app's system details page. NO_HISTORY drops that screen from the stack once the
     * user leaves it, and onResume then reads the new permission state.
     */
    private fun openLocationSettings() {
        run {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", requireContext().packageName, null)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
    }

    /**
     * Like the other detail screens, it is added over Home under the HOME tag so back navigation
     * returns to Home.
     */
    private fun openNetworksOverview() {
        val transaction = parentFragmentManager.beginTransaction()
        val networkOverview = NetworksOverviewFragment()
        transaction.setCustomAnimations(
            R.anim.slide_in_right_child,
            R.anim.slide_out_left_parent,
            R.anim.slide_in_left_parent,
            R.anim.slide_out_right_child
        )
        transaction.add(R.id.child_container, networkOverview, TabController.SelectedTab.HOME.backstack)
        transaction.addToBackStack(TabController.SelectedTab.HOME.backstack)
        transaction.commit()
    }

    @Suppress("MagicNumber")
    private fun openContentWebView(url: String) {
        // The Adjust event is logged before the transaction, so it is recorded even though the
        // screen appears later.
        adjustEventService.logOpenHomeContent()

        val transaction = parentFragmentManager.beginTransaction()
        val webView = HomeContentWebView.newInstance(url)
        transaction.setCustomAnimations(
            R.anim.slide_in_right_child,
            R.anim.slide_out_left_parent,
            R.anim.slide_in_left_parent,
            R.anim.slide_out_right_child
        )
        transaction.add(R.id.child_container, webView, TabController.SelectedTab.HOME.backstack)
        transaction.addToBackStack(TabController.SelectedTab.HOME.backstack)
        transaction.commit()
    }

    /**
     * Users whose settings allow skipping GPS return early, and the view model's permission status
     * is then left untouched.
     */
    fun checkLocationPermission() {
        val libUser = ICSessionStorage.getInstance().session
        if (libUser?.settings?.canSkipGps() == true) {
            return
        }

        val isGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // The session's location flag mirrors the permission as 0 or 1 and is saved only when it
        // changes. For example, on a grant with location 0 it becomes 1 and "1" is saved; the next
        // resume returns early. With no session, the comparison fails and saveField still runs.
        if (!isGranted) {
            homeViewModel.updateLocationPermissionStatus(false)

            if (ICSessionStorage.getInstance().session?.user?.location == 0) return
            ICSessionStorage.getInstance().session?.user?.location = 0
            settingsViewModel.saveField("location", "0")
        } else {
            homeViewModel.updateLocationPermissionStatus(true)

            if (ICSessionStorage.getInstance().session?.user?.location == 1) return
            ICSessionStorage.getInstance().session?.user?.location = 1
            settingsViewModel.saveField("location", "1")
        }
    }

    // endregion

    override fun hasTabbar() = true

    /**
     * Called both from onCreateView and through StatusbarUpdater, so the style is reapplied
     * whenever Home's view is rebuilt.
     */
    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(activity)
        UiUtils.makeStatusBarTextDark(activity)
    }

    /**
     * The cast requires uiState to hold a non-null HomeState. While loading, the request is parked
     * with handleLater to be replayed later. A negative first position means the anchor was not
     * found, and the pending request is kept.
     */
    fun handleAnchor(anchor: String?, item: String?) {
        val state = homeViewModel.uiState.value as HomeState
        if (state.loading) {
            homeViewModel.handleLater(anchor, item)
            return
        }
        if (anchor.isNullOrBlank()) {
            scrollTop()
        } else {
            val position = homeViewModel.itemPosition(anchor, item)
            if (position.first >= 0) {
                homeViewModel.scrollTo.postValue(position)
                // Clears the parked request once a valid position has been posted, so the same
                // anchor is not scrolled to twice.
                homeViewModel.handleLater(null, null)
            }
        }
    }

    /**
     * Posts a position pair whose first element is index 0, the same shape that itemPosition
     * returns for handleAnchor.
     */
    fun scrollTop() {
        homeViewModel.scrollTo.postValue(Pair(0, -1))
    }

    /**
     * TAG gives callers a fixed string for tagging or logging this fragment, and newInstance takes
     * no arguments because all state comes from injected dependencies.
     */
    companion object {
        const val TAG = "HomeFragment"

        fun newInstance() = HomeFragment()
    }
}
