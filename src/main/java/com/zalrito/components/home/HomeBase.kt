/*
 * Renders the home screen as a vertical list of content sections, whose order and membership come
 * from the view model's UI state. Each section reads its data from a LiveData in the view model,
 * and each section's click callbacks log an analytics event before calling the matching action
 * passed in by the caller. A one-time effect asks the view model to load the sections and sync. A
 * scroll request observed from the view model moves the list to a section and is then reset. An
 * error screen or a location-permission screen replaces the list, and a centered progress
 * indicator is drawn over the list while loading.
 */
package com.zalrito.components.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.util.TypedValueCompat

import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.dateateight.DateAtEightStatus
import com.zalrito.components.generic.LocationPermissionScreen
import com.zalrito.components.generic.ReconnectScreen
import com.zalrito.components.home.data.Section
import com.zalrito.components.home.sections.circles.CirclesSection
import com.zalrito.components.home.sections.dailypicks.DailyPicksSection
import com.zalrito.components.home.sections.dateateight.DateAtEightSection
import com.zalrito.components.home.sections.discover.DiscoverSection
import com.zalrito.components.home.sections.events.EventsSection
import com.zalrito.components.home.sections.members.MembersSection
import com.zalrito.components.home.sections.payment.PaymentSection
import com.zalrito.components.home.sections.spots.SpotsSection
import com.zalrito.components.home.sections.trips.TripsSection
import com.zalrito.components.home.sections.consumable.ConsumableSection
import com.zalrito.shared.models.home.ICDailyPicksItem
import com.zalrito.shared.models.home.ICHomeContentWidgetArticle
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage
import com.zalrito.shared.pojo.HomeWidgetUser
import com.zalrito.shared.pojo.NetworkBanner

@Composable
fun HomeBase(
    homeViewModel: HomeViewModel,
    analyzer: AnalyzerTool,
    dailyPicksItemAction: (ICDailyPicksItem) -> Unit,
    paymentAction: () -> Unit,
    boostAction: () -> Unit,
    superlikesAction: () -> Unit,
    tripUserAction: (HomeWidgetUser) -> Unit,
    tripAction: (String) -> Unit,
    tripFooterAction: () -> Unit,
    spotUserAction: (HomeWidgetUser) -> Unit,
    spotAction: (String) -> Unit,
    spotFooterAction: () -> Unit,
    eventAction: (Int) -> Unit,
    circleAction: (NetworkBanner) -> Unit,
    circleJoinAction: () -> Unit,
    circlesAllAction: () -> Unit,
    discoverAction: (ICHomeContentWidgetArticle) -> Unit,
    refreshAction: () -> Unit,
    locationAction: () -> Unit,
    membersAction: (MembersPage) -> Unit,
    dateAtEightAction: (DateAtEightStatus) -> Unit
) {
    // The UI state is read from a flow and always has a value, while the LiveData values below are
    // null until their first emission, which is why each section falls back to an empty list, an
    // empty string or skeleton data.
    val homeState by homeViewModel.uiState.collectAsState()
    val dailyPicksData by homeViewModel.dailyPicksData.observeAsState()
    val networkBanners by homeViewModel.networkBanners.observeAsState()
    val tripsWidgetData by homeViewModel.tripsWidgetData.observeAsState()
    val spotsWidgetData by homeViewModel.spotsWidgetData.observeAsState()
    val eventsWidgetData by homeViewModel.eventsWidgetData.observeAsState()
    val contentWidgetData by homeViewModel.contentWidgetData.observeAsState()
    val timeRemaining by homeViewModel.timeRemaining.observeAsState()
    val membersList by homeViewModel.membersData.observeAsState()
    val dateAtEight by homeViewModel.dateAtEightData.observeAsState()
    val dateAtEightTimeRemaining by homeViewModel.dateAtEightTimer.observeAsState()
    // A pair whose first value is a list item index to scroll to and whose second value is handed
    // to the Discover and Events sections as their scroll value; negative values mean no request.
    val scrollTo by homeViewModel.scrollTo.observeAsState()

    val density = LocalDensity.current
    val listState = rememberLazyListState()

    // derivedStateOf recomposes readers only when the boolean flips, not on every scroll frame. It
    // is true whenever a laid-out list of more than one item cannot scroll further, including
    // when everything fits.
    val showArrow by remember {
        derivedStateOf {
            listState.layoutInfo.totalItemsCount > 1 && !listState.canScrollForward
        }
    }

    // Kept across recompositions so the scrolled-to-end event is logged at most once while this
    // composable stays in composition.
    var didShowScrolledEnd by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when HomeBase enters composition and not on recomposition;
    // the two calls run in this order inside one coroutine.
    LaunchedEffect(Unit) {
        homeViewModel.loadSections()
        homeViewModel.legacySync()
    }

    // Once the flag is set this block is skipped, which removes the effect below from composition.
    // With a single section the event is never logged, even if that section reaches the end.
    if (homeState.sections.size > 1 && !didShowScrolledEnd) {
        // Keyed on showArrow, so the effect restarts each time the value flips, and it logs only
        // on a flip to true.
        LaunchedEffect(showArrow) {
            if (showArrow) {
                didShowScrolledEnd = true
                analyzer.logEvent(AnalyzerEventNames.Home.HomeScreenScrolledEnd.value, null)
            }
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.windowBackgroundColor))
    ) {
        // The error screen wins over the permission screen, so the list is shown only when there
        // is no error and location permission is granted.
        if (homeState.error) {
            ReconnectScreen(action = refreshAction)
        } else if (!homeState.locationPermission) {
            LocationPermissionScreen(action = locationAction)
        } else {
            // Restarts whenever the observed pair changes. A null value is treated like the reset
            // pair, so nothing scrolls before the first request.
            LaunchedEffect(scrollTo) {
                val scrollPair = scrollTo ?: Pair(-1, -1)
                if (scrollPair.first < 0) return@LaunchedEffect

                // The index counts lazy items, and since each section below adds exactly one item,
                // it equals the section's position in homeState.sections.
                listState.animateScrollToItem(scrollPair.first)
                // Resets the request after the animation finishes, so a later request for the same
                // index is seen as a change and restarts the effect. It also sets the second value
                // back to -1 for Discover and Events. If the effect is cancelled mid-animation,
                // this line is not reached.
                homeViewModel.scrollTo.postValue(Pair(-1, -1))
            }

            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.windowBackgroundColor))
            ) { innerPadding ->
                val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(this).toFloat() }
                // Converts the status bar's top inset from pixels to dp for use as top padding;
                // for example, 72 px at a density of 3.0 gives 24 dp.
                val dp = TypedValueCompat.pxToDp(statusBarHeight, LocalContext.current.resources.displayMetrics)
                // Used as bottom content padding, so the last section can scroll up by this much
                // beyond the screen's bottom edge.
                val tabHeight = dimensionResource(id = R.dimen.bottom_tabbar_height_v2)
                // The scaffold's inner padding is only marked as consumed for insets, not applied
                // as padding; the list sets its own top and bottom padding instead.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .consumeWindowInsets(innerPadding)
                        .background(colorResource(id = R.color.windowBackgroundColor)),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = dp.dp,
                        end = 0.dp,
                        bottom = tabHeight + 0.dp
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Adds one item per section in the order of the list, without keys, so items
                    // are identified by position, and a section listed twice is drawn twice.
                    homeState.sections.forEach { section ->
                        item {
                            when (section) {
                                // The scroll callback fills the event name's %number% placeholder
                                // with the reported position, so position 3 logs the name with 3
                                // in its place.
                                Section.DailyPicks -> {
                                    DailyPicksSection(
                                        items = dailyPicksData ?: listOf(),
                                        timeRemaining = timeRemaining,
                                        imageLoader = homeViewModel.imageLoader,
                                        faceDetectionService = homeViewModel.faceDetectionService,
                                        translations = homeViewModel.homeTranslations.dailyPicks,
                                        itemAction = dailyPicksItemAction,
                                        scrolledAction = { position -> analyzer.logEvent(AnalyzerEventNames.Home.DailyPicksMembers.value.replace("%number%", "$position"), null) }
                                    )
                                }
                                // Logs the click before calling the caller's payment action.
                                Section.Payment -> {
                                    PaymentSection(
                                        buttonLabel = homeViewModel.homeTranslations.payment.buttonText,
                                        buttonAction = {
                                            analyzer.logEvent(AnalyzerEventNames.Home.PaymentWidgetClicked.value, null)
                                            paymentAction()
                                        })
                                }
                                // Boost and superlike clicks each log their own event and then
                                // call their own action.
                                Section.Consumable -> {
                                    ConsumableSection(
                                        boostTitle = homeViewModel.homeTranslations.consumable.boost.title,
                                        boostSubtitle = homeViewModel.homeTranslations.consumable.boost.subtitle,
                                        superlikeTitle = homeViewModel.homeTranslations.consumable.superLikes.title,
                                        superlikeSubtitle = homeViewModel.homeTranslations.consumable.superLikes.subtitle,
                                        boostAction = {
                                            analyzer.logEvent(AnalyzerEventNames.Home.BoostWidgetClicked.value, null)
                                            boostAction()
                                        },
                                        superlikeAction = {
                                            analyzer.logEvent(AnalyzerEventNames.Home.SuperlikesWidgetClicked.value, null)
                                            superlikesAction()
                                        }
                                    )
                                }
                                // The article URL is sent as the event parameter, and the scroll
                                // value is the second value of the pending request, or -1 when
                                // there is none.
                                Section.Discover -> {
                                    DiscoverSection(title = homeViewModel.homeTranslations.discover.title,
                                        readMore = homeViewModel.homeTranslations.discover.readMore,
                                        articles = contentWidgetData?.articles ?: listOf(),
                                        eventAction = { article ->
                                            analyzer.logEvent(AnalyzerEventNames.Home.ArticleWidgetClicked.value, hashMapOf("article_url" to article.url))
                                            discoverAction(article) },
                                        scroll = scrollTo?.second ?: -1)
                                }
                                // With no trip data the section gets an empty name, photo and user
                                // list.
                                Section.Trips -> {
                                    TripsSection(
                                        title = homeViewModel.homeTranslations.trips.title,
                                        tripName = tripsWidgetData?.name ?: "",
                                        tripPhoto = tripsWidgetData?.photo ?: "",
                                        users = tripsWidgetData?.tripUsers ?: listOf(),
                                        footerText = homeViewModel.homeTranslations.trips.tripsBtnText,
                                        userAction = { user ->
                                            val position = homeViewModel.positionOfTripMember(user.id)
                                            analyzer.logEvent(AnalyzerEventNames.Home.TripWidgetMemberClicked.value, mapOf("value" to "$position"))
                                            tripUserAction(user)
                                        },
                                        tripAction = {
                                            tripsWidgetData?.link?.let { link ->
                                                analyzer.logEvent(AnalyzerEventNames.Home.TripWidgetClicked.value, mapOf("value" to link))
                                                tripAction(link)
                                            }
                                        },
                                        footerAction = {
                                            analyzer.logEvent(AnalyzerEventNames.Home.TripWidgetAllClicked.value, null)
                                            tripFooterAction()
                                        }
                                    )
                                }
                                // Mirrors the trips section, except the spot id is turned into a
                                // string both for the event and for the action.
                                Section.Spots -> {
                                    SpotsSection(
                                        title = homeViewModel.homeTranslations.spots.title,
                                        spotName = spotsWidgetData?.spotName ?: "",
                                        spotPhoto = spotsWidgetData?.spotPhoto ?: "",
                                        users = spotsWidgetData?.spotUsers ?: listOf(),
                                        footerText = homeViewModel.homeTranslations.spots.spotsBtnText,
                                        userAction = { user ->
                                            val position = homeViewModel.positionOfSpotMember(user.id)
                                            analyzer.logEvent(AnalyzerEventNames.Home.SpotWidgetMemberClicked.value, mapOf("value" to "$position"))
                                            spotUserAction(user)
                                        },
                                        spotAction = {
                                            spotsWidgetData?.let { spots ->
                                                analyzer.logEvent(AnalyzerEventNames.Home.SpotWidgetClicked.value, mapOf("value" to "${spots.spotId}"))
                                                spotAction("${spots.spotId}")
                                            }
                                        },
                                        footerAction = {
                                            analyzer.logEvent(AnalyzerEventNames.Home.SpotWidgetAllClicked.value, null)
                                            spotFooterAction()
                                        }
                                    )
                                }
                                // The event id is logged as a string but passed to the action as
                                // an Int.
                                Section.Events -> {
                                    EventsSection(
                                        title = homeViewModel.homeTranslations.upcomingEvents.title,
                                        events = eventsWidgetData?.events ?: listOf(),
                                        eventAction = { event ->
                                            analyzer.logEvent(AnalyzerEventNames.Home.EventWidgetClicked.value, hashMapOf("event_id" to event.id.toString()))
                                            eventAction(event.id)
                                        },
                                        scroll = scrollTo?.second ?: -1
                                    )
                                }
                                // Only circle clicks are logged; the see-all and join callbacks
                                // call their actions directly.
                                Section.NetworksBanners -> {
                                    CirclesSection(
                                        title = homeViewModel.homeTranslations.networks.title,
                                        readMore = homeViewModel.homeTranslations.networks.seeAll,
                                        actionLabels = homeViewModel.homeTranslations.networks.networkBanners,
                                        circles = (networkBanners ?: listOf()) + NetworkBanner.empty().copy(id = -1),
                                        circleAction = { network ->
                                            analyzer.logEvent(AnalyzerEventNames.Home.NetworkWidgetClicked.value, mapOf("value" to network.name))
                                            circleAction(network)
                                        },
                                        moreAction = {
                                            circlesAllAction()
                                        },
                                        joinAction = {
                                            circleJoinAction()
                                        }
                                    )
                                }
                                // Member clicks log an event chosen by which list the page belongs
                                // to, then call the caller's action with the page.
                                Section.Members -> {
                                    MembersSection(
                                        title = homeViewModel.homeTranslations.members.title,
                                        newTitle = homeViewModel.homeTranslations.members.new,
                                        nearbyTitle = homeViewModel.homeTranslations.members.nearby,
                                        onlineTitle = homeViewModel.homeTranslations.members.online,
                                        membersPage = membersList ?: listOf(),
                                        memberAction = {
                                            val analyzerEvent = when(it.list) {
                                                MembersList.ONLINE -> AnalyzerEventNames.Home.MembersOnlineClicked
                                                MembersList.NEW -> AnalyzerEventNames.Home.MembersNewClicked
                                                MembersList.NEARBY -> AnalyzerEventNames.Home.MembersNearbyClicked
                                            }
                                            analyzer.logEvent(analyzerEvent.value, mapOf())
                                            membersAction(it)
                                        }
                                    )
                                }
                                Section.DateAtEight -> {
                                    // Until real data arrives, a skeleton status from the view
                                    // model is shown instead.
                                    val status = dateAtEight ?: homeViewModel.createSkeletonDateAtEightData()
                                    DateAtEightSection(
                                        status = status,
                                        countDownTimerMillis = dateAtEightTimeRemaining,
                                        translations = homeViewModel.dateAtEightTranslations,
                                        action = { dateAtEightAction(status)}
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Drawn after the Scaffold in the same Box, so it sits centered on top of the list. It
            // is inside the else branch, so it never appears over the error or permission screens.
            if (homeState.loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.colorSecondary5)
                )
            }
        }
    }
}
