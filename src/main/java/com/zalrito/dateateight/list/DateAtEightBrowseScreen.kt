/*
 * Renders the browse screen: a header with back and leave buttons, a tab row, and a content area
 * that switches on the active tab between a card pager of new dates, a refreshable proposals list
 * and the my-dates empty state. All data, loading flags and callbacks come from the caller, so the
 * screen keeps only two pieces of its own state: the list scroll state and the animated shadow
 * alpha. The scroll state is created here and handed to the proposals list so the shadow under the
 * tabs can react to how far that list is scrolled.
 */
package com.zalrito.dateateight.list

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.components.CircularProgressIndicator
import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.dateateight.list.newdates.DateAtEightMembersPager
import com.zalrito.dateateight.list.proposals.DateAtEightProposalsList
import com.zalrito.shared.models.translations.DateAtEightBrowseTranslation
import com.zalrito.shared.models.translations.DateAtEightDatesTranslation
import com.zalrito.shared.models.translations.DateAtEightProposalsTranslation
import com.zalrito.shared.models.translations.DateAtEightTabsTranslation
import java.time.Instant

/**
 * The default for now is evaluated on every call, so each recomposition without an explicit value
 * forwards a fresh instant to the proposals list; passing a fixed instant keeps that value stable.
 */
@Composable
fun DateAtEightBrowseScreen(
    navigationTitle: String,
    tabsTranslations: DateAtEightTabsTranslation,
    browseTranslations: DateAtEightBrowseTranslation,
    proposalsTranslations: DateAtEightProposalsTranslation,
    datesTranslations: DateAtEightDatesTranslation,
    tabs: List<DateAtEightTab>,
    activeTab: DateAtEightTab,
    newDates: List<DateAtEightPairedUser>,
    proposals: List<DateAtEightProposal>,
    myDates: List<DateAtEightPairedUser>,
    loading: Boolean,
    tabAction: (DateAtEightTab) -> Unit,
    leaveAction: () -> Unit,
    backAction: () -> Unit,
    acceptAction: (DateAtEightPairedUser) -> Unit,
    rejectAction: (DateAtEightPairedUser) -> Unit,
    lastCardAction: () -> Unit,
    openAction: (DateAtEightPairedUser) -> Unit,
    openProposalAction: (DateAtEightProposal) -> Unit,
    refreshAction: () -> Unit,
    now: Instant = Instant.now()
) {
    // Hoisted above the tab switch so that both the proposals list and the shadow condition below
    // read the same scroll position.
    val state = rememberLazyListState()
    // The target is 1 only when all four conditions hold. For example, on Proposals, not loading,
    // with 5 items and scrolled past the top, it is 1 and the shadow fades in. If loading turns
    // true while still scrolled, it drops to 0 and the shadow fades out.
    val tabsShadowAlpha by animateFloatAsState(
        targetValue = if (activeTab == DateAtEightTab.Proposals && !loading && proposals.isNotEmpty() && state.canScrollBackward) 1f else 0f,
        label = "tabsShadowAlpha"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(color = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))
        ) {
            // The leave label comes from the browse menu translations, not from the header's own
            // parameters.
            ListHeader(
                title = navigationTitle,
                leave = browseTranslations.menu.leaveButton,
                backAction = backAction,
                leaveAction = leaveAction
            )
            // The active tab is owned by the caller: a tap only calls tabAction, and the content
            // switches once the caller passes a new activeTab.
            DateAtEightTabs(
                translations = tabsTranslations,
                tabs = tabs,
                activeTab = activeTab,
                action = tabAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))
            )
            // Children are centred by default. The shadow box is the last child, so it is drawn
            // above whichever tab content is shown.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                when (activeTab) {
                    DateAtEightTab.NewDates -> {
                        // The spinner is not an alternative to the content. While loading, it is
                        // drawn together with whichever of the empty screen or pager follows.
                        if (loading) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                colorToken = ICColorToken.BgToken(ICColorToken.Bg.secondary)
                            )
                        }
                        if (newDates.isEmpty()) {
                            NewDatesEmptyScreen(emptyState = browseTranslations.emptyState)
                        } else {
                            // Opening a card is wired to the pager's generic action parameter,
                            // separate from the accept, reject and last-card callbacks.
                            DateAtEightMembersPager(
                                cards = newDates,
                                lastCardText = browseTranslations.lastCard.text,
                                activityTimeText = browseTranslations.card.activityTimeText,
                                coffeeTranslation = browseTranslations.coffeeLabel,
                                drinksTranslation = browseTranslations.drinksLabel,
                                acceptAction = acceptAction,
                                rejectAction = rejectAction,
                                lastCardAction = lastCardAction,
                                action = openAction
                            )
                        }
                    }

                    DateAtEightTab.Proposals -> {
                        // Here loading is forwarded as isRefreshing instead of showing a separate
                        // spinner. The empty state is passed in as a slot, so the list decides
                        // when to show it.
                        DateAtEightProposalsList(
                            proposals = proposals,
                            translation = proposalsTranslations.list,
                            state = state,
                            isRefreshing = loading,
                            action = { openProposalAction(it) },
                            refreshAction = refreshAction,
                            emptyContent = {
                                ProposalsEmptyScreen(emptyState = proposalsTranslations.emptyState)
                            },
                            now = now
                        )
                    }

                    DateAtEightTab.MyDates -> {
                        if (myDates.isEmpty()) {
                            MyDatesEmptyScreen(emptyState = datesTranslations.emptyState)
                        }
                    }
                }
                // Shadow under the tabs, faded in once the proposals list is scrolled
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .height(6.dp)
                        .alpha(tabsShadowAlpha)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Black.copy(alpha = 0.12f),
                                    Color.Transparent
                                )
                            )
                        )
                )
            }
        }
    }
}
