/*
 * Drives the home screen. loadSections fetches the list of section names, maps them to Section
 * values through filterSections, stores them in uiState, then hands them to processSections, which
 * loads every section concurrently. Each section usually posts a skeleton placeholder first, then
 * its real result, and both go through handleSectionResponse into the LiveData fields or the
 * backing repositories. The date-at-eight section runs a CountDownTimer whose finish triggers
 * tempDateRefresh. Deep-link scrolling works in three steps: handleLater stores an anchor,
 * processSections posts scroll = true when the matching section loads, and itemPosition turns the
 * anchor and item into list positions.
 */
package com.zalrito.components.home

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.dailypicks.DailyPicksRepository
import com.zalrito.components.dateateight.DateAtEightStatus
import com.zalrito.components.dateateight.usecases.GetDateAtEightWidgetUseCase
import com.zalrito.components.home.data.Section
import com.zalrito.components.home.members.MembersRepository
import com.zalrito.components.home.usecases.DailyPicksUseCase
import com.zalrito.components.home.usecases.HomeContentWidgetUseCase
import com.zalrito.components.home.usecases.HomeNetworkBannersUseCase
import com.zalrito.components.home.usecases.HomeScreenEventsWidgetUseCase
import com.zalrito.components.home.usecases.HomeSectionsUseCase
import com.zalrito.components.home.usecases.HomeSpotsUseCase
import com.zalrito.components.home.usecases.HomeTripsUseCase
import com.zalrito.components.home.usecases.LegacySyncUseCase
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.members.domain.usecases.GetMembersUseCase
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepository
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.imagetools.imageloader.ImageLoader
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.home.HomeEventWidget
import com.zalrito.shared.models.home.HomeEventWidgetData
import com.zalrito.shared.models.home.ICDailyPicksData
import com.zalrito.shared.models.home.ICDailyPicksItem
import com.zalrito.shared.models.home.ICDailyPicksResponse
import com.zalrito.shared.models.home.ICDailyPicksUser
import com.zalrito.shared.models.home.ICHomeContentWidget
import com.zalrito.shared.models.home.ICHomeContentWidgetArticle
import com.zalrito.shared.models.home.ICHomeContentWidgetData
import com.zalrito.shared.models.home.ICHomeScreenEventsWidget
import com.zalrito.shared.models.matcher.ICMatchRecommendations
import com.zalrito.shared.models.matcher.Member
import com.zalrito.shared.models.matcher.RecommendationsData
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage
import com.zalrito.shared.models.translations.DateAtEightTranslation
import com.zalrito.shared.models.translations.HomeScreenTranslation
import com.zalrito.shared.pojo.ICHomeNetworkBannersResponse
import com.zalrito.shared.pojo.ICHomeSpotsResponse
import com.zalrito.shared.pojo.ICHomeTripsResponse
import com.zalrito.shared.pojo.ICRateWidget
import com.zalrito.shared.pojo.ICUpdate
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.shared.pojo.SpotsResponseData
import com.zalrito.shared.pojo.TripsResponseData
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val legacySyncUseCase: LegacySyncUseCase,
    private val homeSectionsUseCase: HomeSectionsUseCase,
    private val homeScreenEventsWidgetUseCase: HomeScreenEventsWidgetUseCase,
    private val homeContentWidgetUseCase: HomeContentWidgetUseCase,
    private val homeTripsUseCase: HomeTripsUseCase,
    private val homeNetworkBannersUseCase: HomeNetworkBannersUseCase,
    private val homeSpotsUseCase: HomeSpotsUseCase,
    private val dailyPicksUseCase: DailyPicksUseCase,
    private val getMembersUseCase: GetMembersUseCase,
    private val getDateAtEightWidgetUseCase: GetDateAtEightWidgetUseCase,
    private val restrictionsRepository: RestrictionsRepository,
    private val translationsRepository: TranslationsRepository,
    private val lifestylesNetworksRepository: LifestylesNetworksRepository,
    private val dailyPicksRepository: DailyPicksRepository,
    private val membersRepository: MembersRepository,
    private val dateAtEightPairsRepository: DateAtEightPairsRepository,
    val faceDetectionService: FaceDetectionService,
    val imageLoader: ImageLoader,
    private val analyzerTool: AnalyzerTool,
) : ViewModel() {

    /**
     * At most one countdown exists at a time. startTimer cancels the previous one before it
     * creates a new one, and both onCleared and non-countdown date-at-eight statuses cancel it and
     * set it to null.
     */
    private var dateAtEightCountDownTimer: CountDownTimer? = null

    companion object {
        private const val TAG = "HomeViewModel"
        /**
         * Key passed to restrictionsRepository.canOpen to decide whether the members widget may be
         * opened.
         */
        private const val MEMBERS_WIDGET_TRIGGER = "members"
    }

    /**
     * Every change goes through update with copy, so the loading, error, sections and
     * locationPermission fields are replaced together and never mutated in place.
     */
    private val _uiState = MutableStateFlow(HomeState())
    val uiState: StateFlow<HomeState> = _uiState

    var eventsWidgetData = MutableLiveData<HomeEventWidgetData>()
        private set
    var contentWidgetData = MutableLiveData<ICHomeContentWidgetData>()
        private set
    var tripsWidgetData = MutableLiveData<TripsResponseData>()
    var spotsWidgetData = MutableLiveData<SpotsResponseData>()
    /**
     * Holds the list object the repository exposed at construction. handleSectionResponse fills it
     * indirectly through membersRepository.updateMembers, never by posting to this field.
     */
    var membersData: MutableLiveData<List<MembersPage>> = membersRepository.homeUpdatableList
    /**
     * Null means there is no status yet or the last fetch failed. tempDateRefresh does nothing
     * while it is null.
     */
    var dateAtEightData = MutableLiveData<DateAtEightStatus?>(null)
        private set

    /**
     * Milliseconds left on the date-at-eight countdown, posted on every tick. It is 0 when no
     * countdown is running or when it has finished.
     */
    var dateAtEightTimer = MutableLiveData(0L)
        private set

    val dailyPicksData: MutableLiveData<List<ICDailyPicksItem>>
        get() = dailyPicksRepository.updatableItems

    val timeRemaining: MutableLiveData<Long>
        get() = dailyPicksRepository.timeRemaining

    /**
     * Member list types already reported as empty. It stops checkMembersEvents from logging the
     * same empty list on every reload.
     */
    private val membersFewLogged = mutableSetOf<MembersList>()

    val canOpenMembersWidgetUser: Boolean
        get() = restrictionsRepository.canOpen(MEMBERS_WIDGET_TRIGGER)

    val homeTranslations: HomeScreenTranslation
        get() = translationsRepository.homeScreenTranslation()

    val dateAtEightTranslations: DateAtEightTranslation
        get() = translationsRepository.dateAtEightTranslation()

    val networkBanners: MutableLiveData<MutableList<NetworkBanner>>
        get() = lifestylesNetworksRepository.networkBanners

    val openBanner: MutableLiveData<Boolean>
        get() = lifestylesNetworksRepository.openBanner

    val updateData = MutableLiveData<ICUpdate?>()
    val enjoyWidgetData = MutableLiveData<ICRateWidget?>()
    val redirect = MutableLiveData<String?>(null)
    /**
     * (-1, -1) means there is no scroll target, the same convention itemPosition returns.
     */
    val scrollTo = MutableLiveData<Pair<Int, Int>>(Pair(-1, -1))

    fun resetRedirect() {
        redirect.postValue(null)
    }

    /**
     * Requests the legacy sync with true. On success only non-null update and enjoyWidget values
     * are posted, so a missing field keeps its previous value. On error both are cleared to null.
     */
    fun legacySync() {
        viewModelScope.launch {
            val result = legacySyncUseCase.invoke(true)

            when (result) {
                is Result.Success -> {
                    result.data.update?.let {
                        updateData.postValue(it)
                    }
                    result.data.enjoyWidget?.let {
                        enjoyWidgetData.postValue(it)
                    }
                }

                is Result.Error -> {
                    updateData.postValue(null)
                    enjoyWidgetData.postValue(null)
                }
            }
        }
    }
    /**
     * Set by handleLater and compared in processSections against per-section anchor strings such
     * as "trips" or "discover".
     */
    var scrollAnchor: String? = null
        private set
    var scrollItem: String? = null
        private set
    val _scroll = MutableLiveData(false)

    val scroll: MutableLiveData<Boolean> = _scroll

    /**
     * Member anchors ("new", "online", "nearby") only locate the first section whose type contains
     * them and return -1 as the item. Other anchors need an exact type match, and Discover or
     * Events then look up the item. Example: sections [DailyPicks, Events], the Events anchor and
     * item "42" with loaded event ids [17, 42] give (1, 1).
     */
    fun itemPosition(anchor: String, item: String?): Pair<Int, Int> {
        if (listOf("new", "online", "nearby").contains(anchor)) {
            val position = _uiState.value.sections.indexOfFirst { it.type.contains(anchor) }

            return Pair(position, -1)
        }

        val sectionPosition = _uiState.value.sections.indexOfFirst { it.type == anchor }
        val sectionName = _uiState.value.sections[sectionPosition]
        val scrollItemPosition = when (sectionName) {
            Section.Discover -> {
                val firstContent = contentWidgetData.value?.articles?.firstOrNull()

                // A null or empty url on the first article means the skeleton placeholder is still
                // showing, so no position is reported yet.
                if (firstContent?.url.isNullOrEmpty()) return Pair(-1, -1)

                contentWidgetData.value?.articles?.indexOfFirst { article -> article.url == item } ?: -1
            }

            Section.Events -> {
                val firstEvent = eventsWidgetData.value?.events?.firstOrNull()?.id ?: 0

                // The skeleton event has id 0, so an id of 0 or less means the real events have
                // not arrived.
                if (firstEvent <= 0) return Pair(-1, -1)

                eventsWidgetData.value?.events?.indexOfFirst { event ->
                    item != null && event.id == item.toInt()
                } ?: -1
            }

            else -> -1
        }

        return Pair(sectionPosition, scrollItemPosition)
    }

    /**
     * Only records the target and resets scroll to false. The actual scroll is signalled later,
     * when processSections loads the matching section.
     */
    fun handleLater(anchor: String?, item: String?) {
        scrollAnchor = anchor
        scrollItem = item
        scroll.postValue(false)
    }


    /**
     * Refreshes the restrictions once per ViewModel, so canOpenMembersWidgetUser reads current
     * repository state.
     */
    init {
        restrictionsRepository.requestRefresh()
    }

    /**
     * Reloads only the date-at-eight section, and only once a status has been posted. The
     * countdown's onFinish calls this method.
     */
    fun tempDateRefresh() {
        if (dateAtEightData.value == null) return

        viewModelScope.launch {
            processSections(listOf(Section.DateAtEight))
        }
    }

    /**
     * On success, loading ends and the sections are stored before their data loads, so the screen
     * can lay out the skeletons. HomeShown is logged only after processSections has awaited every
     * section. On error, only the flags change.
     */
    fun loadSections() {
        viewModelScope.launch {
            when (val result = homeSectionsUseCase.invoke()) {
                is Result.Success -> {
                    val sections = filterSections(result.data.data.sections)
                    _uiState.update { it.copy(loading = false, sections = sections, error = false) }
                    processSections(sections)

                    analyzerTool.logEvent(AnalyzerEventNames.Home.HomeShown.value, emptyMap())
                }
                is Result.Error -> _uiState.update { it.copy(loading = false, error = true) }
            }
        }
    }

    /**
     * A list type missing from the pages or having no users is logged once with reason "empty".
     * Once it has users again, it leaves the set and can be logged again. Example: NEW empty twice
     * logs once; NEW filled then empty again logs a second time.
     */
    private fun checkMembersEvents(members: List<MembersPage>) {
        for (listType in MembersList.entries) {
            val page = members.firstOrNull { it.list == listType }
            if (!page?.users.isNullOrEmpty()) {
                membersFewLogged.remove(listType)
                continue
            }
            val added = membersFewLogged.add(listType)
            if (added) {
                analyzerTool.logEvent(
                    AnalyzerEventNames.Home.MembersFewMembers.value,
                    mapOf("type" to listType.source, "reason" to "empty")
                )
            }
        }
    }

    /**
     * Returns -1 when no spots data is loaded or the member is absent.
     */
    fun positionOfSpotMember(memberId: Int): Int {
        return spotsWidgetData.value?.spotUsers?.indexOfFirst { it.id == memberId } ?: -1
    }

    fun positionOfTripMember(memberId: Int): Int {
        return tripsWidgetData.value?.tripUsers?.indexOfFirst { it.id == memberId } ?: -1
    }

    fun selectNetworkBanner(networkBanner: NetworkBanner) {
        lifestylesNetworksRepository.networkBanner.postValue(networkBanner)
    }

    /**
     * Starts one async child per section inside coroutineScope and awaits them all, so the caller
     * resumes only after every section has been handled. Under structured concurrency, an
     * exception in one child cancels its siblings and propagates to the caller.
     */
    private suspend fun processSections(sections: List<Section>): List<Unit> = coroutineScope {
        val deferredSections = sections.map { section ->
            async<Unit> {
                when (section) {
                    Section.DateAtEight -> {
                        // The Loading skeleton is posted only on the first load. Later refreshes
                        // keep showing the current status while the new one is fetched.
                        if (dateAtEightData.value == null) {
                            handleSectionResponse(
                                section, Result.Success(createSkeletonDateAtEightData())
                            )
                        }

                        val result = getDateAtEightWidgetUseCase.invoke()
                        // Skip the update when the status has not changed
                        if (result is Result.Success && result.data == dateAtEightData.value) {
                            // Returning here skips handleSectionResponse, so a running countdown
                            // is neither restarted nor cancelled.
                            return@async
                        }
                        handleSectionResponse(section, result)
                    }

                    Section.DailyPicks -> {
                        // The skeleton goes through the same path as real data, so
                        // dailyPicksRepository.setItems receives two empty items with an expiry of
                        // now before the real response replaces them.
                        handleSectionResponse(section, Result.Success(createSkeletonDailyPicksData()))
                        val sectionResult = dailyPicksUseCase.invoke()
                        handleSectionResponse(section, sectionResult)
                    }

                    Section.Events -> {
                        handleSectionResponse(section, Result.Success(createSkeletonEventsData()))
                        val sectionResult = homeScreenEventsWidgetUseCase.invoke()
                        handleSectionResponse(section, sectionResult)

                        // The events scroll is raised only after the real events have been
                        // handled. itemPosition needs real event ids to find the item.
                        if (scrollAnchor == "upcoming_events") _scroll.postValue(true)
                    }

                    Section.Discover -> {
                        handleSectionResponse(section, Result.Success(createSkeletonContentData()))
                        val sectionResult = homeContentWidgetUseCase.invoke()
                        handleSectionResponse(section, sectionResult)

                        if (scrollAnchor == "discover") _scroll.postValue(true)
                    }

                    Section.Trips -> {
                        // Trips, spots and banners raise scroll before fetching, because
                        // itemPosition returns only a section position for them.
                        if (scrollAnchor == "trips") _scroll.postValue(true)
                        val sectionResult = homeTripsUseCase.invoke()
                        handleSectionResponse(section, sectionResult)
                    }

                    Section.Spots -> {
                        if (scrollAnchor == "spots") _scroll.postValue(true)
                        val sectionResult = homeSpotsUseCase.invoke()
                        handleSectionResponse(section, sectionResult)
                    }

                    Section.NetworksBanners -> {
                        if (scrollAnchor == "networks_banners") _scroll.postValue(true)
                        // Five empty banners act as the loading placeholder until
                        // homeNetworkBannersUseCase returns.
                        lifestylesNetworksRepository.networkBanners.postValue(
                            mutableListOf(
                                NetworkBanner.empty(),
                                NetworkBanner.empty(),
                                NetworkBanner.empty(),
                                NetworkBanner.empty(),
                                NetworkBanner.empty()
                            )
                        )
                        val sectionResult = homeNetworkBannersUseCase.invoke()
                        handleSectionResponse(section, sectionResult)
                    }

                    Section.Members -> {
                        val sectionResult = getMembersUseCase.invoke()
                        handleSectionResponse(section, sectionResult)

                        // The member anchors match the list itemPosition handles by section only.
                        if (listOf("new", "online", "nearby").contains(scrollAnchor)) {
                            _scroll.postValue(true)
                        }
                    }

                    else -> {}
                }
            }
        }
        deferredSections.awaitAll()
    }

    /**
     * Replaces any running countdown with a new one that ticks every second. Example:
     * remainingSeconds 90 gives 90000 ms, posting about 90 decreasing values to dateAtEightTimer.
     * onFinish posts 0 and refetches the status, and the refetch starts a new countdown if the
     * status is Empty or IncomingProposal again.
     */
    private fun startTimer(millisInFuture: Long) {
        dateAtEightCountDownTimer?.cancel()
        dateAtEightCountDownTimer = null
        dateAtEightCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                dateAtEightTimer.postValue(millisUntilFinished)
            }

            override fun onFinish() {
                dateAtEightCountDownTimer?.cancel()
                dateAtEightCountDownTimer = null
                dateAtEightTimer.postValue(0L)

                tempDateRefresh()
            }
        }.start()
    }

    /**
     * Stops the countdown so it no longer posts ticks or calls tempDateRefresh once the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        dateAtEightCountDownTimer?.cancel()
        dateAtEightCountDownTimer = null
        super.onCleared()
    }

    /**
     * Casts result.data to the type expected for each section, so the use case paired with a
     * section in processSections must return that type, or the cast throws. Errors clear the
     * section's LiveData to null or let the repository handle them. Members, Payment and
     * Consumable ignore errors.
     */
    private suspend fun handleSectionResponse(
        section: Section,
        result: Result<*>,
        fromTimer: Boolean = false
    ) {
        if (result is Result.Success<*>) {
            when (section) {
                Section.DateAtEight -> {
                    val dateAtEightData: DateAtEightStatus = result.data as DateAtEightStatus
                    this.dateAtEightData.postValue(dateAtEightData)

                    // Empty starts the countdown from remainingSeconds and returns early. Example:
                    // 30 seconds becomes 30000 ms.
                    if (dateAtEightData is DateAtEightStatus.Empty) {
                        val remaining = dateAtEightData.remainingSeconds * 1000L
                        startTimer(remaining)
                        return
                    }

                    if (dateAtEightData is DateAtEightStatus.IncomingProposal) {
                        val remaining = dateAtEightData.remainingSeconds * 1000L
                        startTimer(remaining)
                    } else {
                        dateAtEightTimer.postValue(0L)
                        dateAtEightCountDownTimer?.cancel()
                        dateAtEightCountDownTimer = null
                    }
                }

                Section.DailyPicks -> {
                    val dailyPicksData = (result.data as ICDailyPicksResponse)
                    // The repository keeps the items and their expiry, and dailyPicksData and
                    // timeRemaining read from it.
                    dailyPicksRepository.setItems(
                        dailyPicksData.data.list,
                        dailyPicksData.data.expiresAt,
                    )
                }

                Section.Events -> {
                    val eventsData: ICHomeScreenEventsWidget = result.data as ICHomeScreenEventsWidget
                    eventsWidgetData.postValue(eventsData.data)
                }

                Section.Discover -> {
                    val contentData: ICHomeContentWidget = result.data as ICHomeContentWidget
                    contentWidgetData.postValue(contentData.data)
                }

                Section.Spots -> {
                    val spots: ICHomeSpotsResponse = result.data as ICHomeSpotsResponse
                    spotsWidgetData.postValue(spots.data)
                }

                Section.Trips -> {
                    val tripsData: ICHomeTripsResponse = result.data as ICHomeTripsResponse
                    tripsWidgetData.postValue(tripsData.data)
                }

                Section.Consumable, Section.Payment -> {}
                Section.Members -> {
                    @Suppress("UNCHECKED_CAST")
                    val membersList = result.data as List<MembersPage>
                    // Members go to the repository, which owns the list that membersData exposes.
                    membersRepository.updateMembers(membersList)

                    // Runs on each members response, so empty-list logging follows the latest
                    // pages.
                    checkMembersEvents(membersList)
                }

                Section.NetworksBanners -> {
                    val networkBanners: ICHomeNetworkBannersResponse =
                        result.data as ICHomeNetworkBannersResponse
                    // The list is copied because the repository LiveData holds a MutableList.
                    val list: MutableList<NetworkBanner> = networkBanners.data.networks.toMutableList()
                    lifestylesNetworksRepository.networkBanners.postValue(list)

                    // The invite sheet is stored on the repository next to the banners, for other
                    // screens that use lifestylesNetworksRepository.
                    lifestylesNetworksRepository.inviteSheet = networkBanners.data.inviteSheet
                }
            }
        } else if (result is Result.Error) {
            when (section) {
                Section.DateAtEight -> dateAtEightData.postValue(null)
                Section.DailyPicks -> dailyPicksRepository.handleError()
                Section.Events -> eventsWidgetData.postValue(null)
                Section.Discover -> contentWidgetData.postValue(null)
                Section.Spots -> spotsWidgetData.postValue(null)
                Section.Trips -> tripsWidgetData.postValue(null)
                // Posting null replaces the five placeholder banners posted before the request.
                Section.NetworksBanners -> lifestylesNetworksRepository.networkBanners.postValue(null)
                else -> {}
            }
        }
    }

    private fun createSkeletonRecommendationsData(): ICMatchRecommendations {
        return ICMatchRecommendations(
            RecommendationsData(
                "", mutableListOf(
                    Member(0)
                )
            )
        )
    }

    /**
     * A single event with id 0. itemPosition treats this id as "not loaded".
     */
    internal fun createSkeletonEventsData(): ICHomeScreenEventsWidget {
        return ICHomeScreenEventsWidget(
            data = HomeEventWidgetData(
                events = mutableListOf(
                    HomeEventWidget(id = 0)
                )
            )
        )
    }

    /**
     * Two empty items with the literal "none" and an expiry of the current time, shown while daily
     * picks load.
     */
    internal fun createSkeletonDailyPicksData(): ICDailyPicksResponse {
        return ICDailyPicksResponse(
            data = ICDailyPicksData(
                expiresAt = System.currentTimeMillis(),
                list = mutableListOf(
                    ICDailyPicksItem(
                        ICDailyPicksUser.empty(),
                        "none",
                    ),
                    ICDailyPicksItem(
                        ICDailyPicksUser.empty(),
                        "none",
                    )
                )
            )
        )
    }

    /**
     * Loading is a status that neither starts nor keeps a countdown in handleSectionResponse.
     */
    internal fun createSkeletonDateAtEightData(): DateAtEightStatus {
        return DateAtEightStatus.Loading
    }

    /**
     * A single default article. itemPosition returns (-1, -1) while the first article's url is
     * null or empty.
     */
    internal fun createSkeletonContentData(): ICHomeContentWidget {
        return ICHomeContentWidget(
            data = ICHomeContentWidgetData(
                articles = mutableListOf(
                    ICHomeContentWidgetArticle()
                )
            )
        )
    }

    /**
     * Names are compared exactly against each section's type, except Members, which matches any
     * name contained in Members.type, so several names can map to Members. Unknown names are
     * dropped, and distinct keeps only the first occurrence. Example: if "new" and "online" are
     * both in Members.type, ["new", Events.type, "online"] yields [Members, Events].
     */
    private fun filterSections(sections: List<String>): List<Section> {
        return sections.mapNotNull { sectionName ->
            when {
                sectionName == Section.DateAtEight.type -> Section.DateAtEight
                sectionName == Section.DailyPicks.type -> Section.DailyPicks
                sectionName == Section.Events.type -> Section.Events
                sectionName == Section.Discover.type -> Section.Discover
                sectionName == Section.Spots.type -> Section.Spots
                sectionName == Section.Trips.type -> Section.Trips
                sectionName == Section.Payment.type -> Section.Payment
                sectionName == Section.Consumable.type -> Section.Consumable
                sectionName == Section.NetworksBanners.type -> Section.NetworksBanners
                Section.Members.type.contains(sectionName) -> Section.Members
                else -> null
            }
        }.distinct()
    }

    /**
     * Posts a deep-link route for the screen to follow. resetRedirect clears it once it has been
     * handled.
     */
    fun refreshFromProfile() {
        redirect.postValue("zalrito://matcher")
    }

    /**
     * Repeats the DailyPicks branch of processSections on its own: the skeleton first, then the
     * fetched result, both through handleSectionResponse.
     */
    fun reloadDailyPicks() {
        viewModelScope.launch {
            handleSectionResponse(
                section = Section.DailyPicks,
                Result.Success(createSkeletonDailyPicksData())
            )
            val result = dailyPicksUseCase.invoke()
            handleSectionResponse(section = Section.DailyPicks, result = result)
        }
    }

    /**
     * Only the locationPermission field of uiState changes; sections and flags stay as they were.
     */
    fun updateLocationPermissionStatus(granted: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(locationPermission = granted) }
        }
    }
}
