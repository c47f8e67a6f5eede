/*
 * Keeps the members tab's two child fragments, a wall and a matcher, in one container under the
 * tags "members-wall" and "members-matcher", and routes calls and bus events to them according to
 * the isMatcherMode flag. The flag comes from the session when the view is created and later
 * changes only through the two switch events, which openMode also uses. While started, the
 * fragment is subscribed to the default EventBus, and onStop records a timestamp that onStart
 * compares against the refresh and restart intervals to reload stale content. The filter form and
 * city picker are added to the fragment manager this fragment belongs to, under the members
 * backstack tag, and the selection events are forwarded to them there.
 */
package com.zalrito.members;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.discovering.ChangeCityFromDiscoveringEvent;
import com.zalrito.components.selectlist.SelectListFilterOptionChoosen;
import com.zalrito.components.onboarding.OnboardingViewProvider;
import com.zalrito.controller.TabController;
import com.zalrito.filters.event.CloseFiltersPageEvent;
import com.zalrito.filters.event.FilterIsSearching;
import com.zalrito.filters.event.OpenFiltersCitiesEvent;
import com.zalrito.filters.event.OpenFiltersPageEvent;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.CitiesFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.members.matcher.MatcherModeFragment;
import com.zalrito.members.wall.WallModeFragment;
import com.zalrito.search.SearchFormFragment;
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent;
import com.zalrito.service.event.wall.ApplyFilterEvent;
import com.zalrito.service.event.wall.CitySelectedEvent;
import com.zalrito.service.event.wall.ResetFilterEvent;
import com.zalrito.shared.service.SwitchToMembersTabAfterRestartEvent;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.view.OpenNextOnboardingEvent;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

/*
 * Fragment just for dealing with state-change Members - Wall / Matcher
 * */
public class MembersFragment extends BaseFragment implements StatusbarUpdater, OnboardingViewProvider {

    /**
     * True while the matcher is the child being shown. It is read by isViewingMatches,
     * applyStatusbarStyle and the filter page factory, and it is written in onCreateView and the
     * two switch handlers.
     */
    private boolean isMatcherMode = false;
    // Last time that the wall was open
    private long lastOpenedTime = System.currentTimeMillis();
    // Last time that the tab was stopped
    private long lastStoppedTime = 0;
    // Amount of millis to refresh wall fragment without totally reset
    private final long REFRESH_INTERVAL = 3600000;
    // Amount of millis to restart and refresh wall fragment
    private final long RESTART_INTERVAL = 10800000;

    /**
     * Resolved from Koin on the first getValue call. It is used only for the analytics calls in
     * the favorite-place handler and openMode.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    public MembersFragment() {
        // Required empty public constructor
    }

    /**
     * Each time the view is created, the mode flag is reset from the session. Children are added
     * only when the child fragment manager holds neither tag, so an existing pair keeps its
     * stacking order even if the session mode has changed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fr_members, container, false);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // This is true if either tag is found. In that case no add is queued, and the transaction
        // committed below is empty.
        boolean hasChildren = getChildFragmentManager().findFragmentByTag("members-wall") != null
                || getChildFragmentManager().findFragmentByTag("members-matcher") != null;

        WallModeFragment memberWallFragment = new WallModeFragment();
        MatcherModeFragment memberMatcherFragment = new MatcherModeFragment();

        // Both children are added once and stacked in one container, and a later add is drawn
        // above an earlier one, so whichever mode starts is added last to end up on top. A missing
        // session means wall mode. Switching modes later uses hide/show and never replaces them.
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().isMembersModeMatcher()) {
            if (!hasChildren) {
                transaction.add(R.id.vg_members, memberWallFragment, "members-wall");
                transaction.add(R.id.vg_members, memberMatcherFragment, "members-matcher");
            }
            isMatcherMode = true;
        } else {
            if (!hasChildren) {
                transaction.add(R.id.vg_members, memberMatcherFragment, "members-matcher");
                transaction.add(R.id.vg_members, memberWallFragment, "members-wall");
            }
            isMatcherMode = false;
        }

        // commitNow applies the adds synchronously, so the tag lookups made in onStart, onResume
        // and the event handlers already find both children.
        transaction.commitNow();

        return v;
    }

    /**
     * greenrobot EventBus throws if the same subscriber registers twice, so registration is
     * guarded. It is undone in onStop, which means no event handler here runs while the fragment
     * is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // When lastStoppedTime is 0 (no stop has happened yet), every branch below is skipped.
        // Take a wall that was stopped at T. If it starts at T+4h, that is past the 10800000 ms
        // restart interval, so it gets a full reload with init=1. At T+2h it is only past the
        // 3600000 ms refresh interval, so it gets a plain reload. In matcher mode only the
        // three-hour restart exists.
        if (isViewingMatches()) {
            // If fragment was stopped for more than 3 hours, we should restart the matcher
            if (lastStoppedTime > 0 && lastStoppedTime + RESTART_INTERVAL < System.currentTimeMillis()) {
                Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
                if (existingMatcherFragment instanceof MatcherModeFragment) {
                    ((MatcherModeFragment)existingMatcherFragment).refreshWithIndicator();
                    HashMap<String, String> params = new HashMap<>();
                    // The restart path passes "init"="1" to refresh, while the hourly path below
                    // passes an empty map.
                    params.put("init", "1");
                    ((MatcherModeFragment)existingMatcherFragment).refresh(params);
                }

                // The open time is reset here so that an openMode(0) call shortly after this does
                // not trigger a second reload within the hour.
                lastOpenedTime = System.currentTimeMillis();
                // Posts the restart notice half a second after the reload is started rather than
                // at once.
                mHandler.postDelayed(() -> EventBus.getDefault().post(new SwitchToMembersTabAfterRestartEvent()), 500);
            }
        } else {
            // If fragment was stopped for more than 3 hours, we should restart the wall
            if (lastStoppedTime > 0 && lastStoppedTime + RESTART_INTERVAL < System.currentTimeMillis()) {
                Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
                if (existingWallFragment instanceof WallModeFragment) {
                    ((WallModeFragment)existingWallFragment).refreshWithIndicator();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("init", "1");
                    ((WallModeFragment)existingWallFragment).refresh(params);
                }

                lastOpenedTime = System.currentTimeMillis();
                mHandler.postDelayed(() -> EventBus.getDefault().post(new SwitchToMembersTabAfterRestartEvent()), 500);
            }
            // If community fragment was stopped for more than an hour, refresh
            else if (lastStoppedTime > 0 && lastStoppedTime + REFRESH_INTERVAL < System.currentTimeMillis()) {
                Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
                if (existingWallFragment instanceof WallModeFragment) {
                    ((WallModeFragment)existingWallFragment).refreshWithIndicator();
                    ((WallModeFragment)existingWallFragment).refresh(new HashMap<>());
                }
            }
        }

        // Asks the matcher to check access on every start, whichever mode is showing.
        checkLimitedAccess();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // Read by the next onStart to measure how long the tab was stopped.
        lastStoppedTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwards the resume call to the matcher only while it is the mode being shown. The wall
        // gets no forwarded call here.
        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            if (isViewingMatches())
                existingMatcherFragment.onResume();
        }
    }

    /**
     * Restarts the idle animation of both children, whichever one is visible. This also runs as
     * part of refreshWithIndicator and ApplyFilterEvent.
     */
    public void onFiltersClosed() {
        Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
        if (existingWallFragment instanceof WallModeFragment) {
            ((WallModeFragment)existingWallFragment).restartIdleAnimation();
        }

        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).restartIdleAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // The children's onDestroyView is dispatched by the child fragment manager.
        super.onDestroyView();
    }

    /**
     * Shows the refresh indicator only on the child for the current mode, then restarts both idle
     * animations through onFiltersClosed.
     */
    public void refreshWithIndicator() {
        if (isViewingMatches()) {
            Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
            if (existingMatcherFragment instanceof MatcherModeFragment) {
                ((MatcherModeFragment)existingMatcherFragment).refreshWithIndicator();
            }
        } else {
            Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
            if (existingWallFragment instanceof WallModeFragment) {
                ((WallModeFragment)existingWallFragment).refreshWithIndicator();
            }
        }

        onFiltersClosed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Activity results are passed only to the matcher, even while the wall is showing.
        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            existingMatcherFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEvent(SelectListFilterOptionChoosen event) {
        // Handlers that touch a fragment manager post their work through mHandler. The others run
        // directly on the thread that posted the event, since @Subscribe defaults to that thread
        // mode. The manager lookup happens when the posted block runs, and it yields nothing if
        // this fragment is no longer attached.
        mHandler.post(() -> {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                // The filter form is found by the same members backstack tag it was given when
                // added in the OpenFiltersPageEvent handler.
                Fragment searchFragment = fragmentManager.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
                if (searchFragment instanceof SearchFormFragment) {
                    ((SearchFormFragment)searchFragment).didSelect(event.getOption(), event.getFilter());
                }
            }
        });
    }

    @Subscribe
    public void onEvent(OpenFiltersPageEvent event) {
        mHandler.post(() -> {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction searchTransaction = fragmentManager.beginTransaction();

                // Adds the form on top of this fragment instead of replacing it, so the members
                // tab stays underneath. Using the same back stack name as the tag lets a back
                // press remove it. commitAllowingStateLoss avoids the exception thrown after state
                // is saved, but the add can then be lost.
                searchTransaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
                // isMatcherMode is read when the posted block runs, not when the event arrives, so
                // a mode switch made in between decides which form is built.
                searchTransaction.add(R.id.child_container, SearchFormFragment.getInstance(isMatcherMode), TabController.SelectedTab.MEMBERS.backstack);
                searchTransaction.addToBackStack(TabController.SelectedTab.MEMBERS.backstack);
                searchTransaction.commitAllowingStateLoss();
            }
        });
    }

    @Subscribe
    public void onEvent(CloseFiltersPageEvent event) {
        mHandler.post(() -> {
            if (getActivity() != null) {
                // Closing goes through the activity's back handling, which pops whatever entry is
                // on top of the back stack at that moment.
                getActivity().onBackPressed();
            }
        });
    }

    @Subscribe
    public void onEvent(OpenFiltersCitiesEvent event) {
        // The picker opens only when both the options list and the selected city are non-empty,
        // and only while the filter form is present.
        if (!event.getOptions().isEmpty() && !event.getSelectedCity().isEmpty()) {
            mHandler.post(() -> {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    Fragment f = fragmentManager.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
                    if (f instanceof SearchFormFragment) {
                        // The city picker goes into the filter form's own manager with the tag and
                        // back stack name "search", so one back press removes just the picker.
                        FragmentManager fM = f.getFragmentManager();
                        if (fM != null) {
                            FragmentTransaction ft = fM.beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
                            ft.add(R.id.child_container, CitiesFragment.newInstance(event.getOptions(), event.getSelectedCity(), event.getTitle(), event.getLabel()), "search");
                            ft.addToBackStack("search");
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(CitySelectedEvent event) {
        // A null city is ignored. Otherwise it is handed to the filter form, if one is open, when
        // the posted block runs.
        if (event.getSelectedCity() != null) {
            mHandler.post(() -> {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    Fragment f = fragmentManager.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
                    if (f instanceof SearchFormFragment) {
                        ((SearchFormFragment)f).changeCity(event.getSelectedCity());
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(FilterIsSearching event) {
        // The searching flag is pushed to both children so they agree no matter which one is
        // shown.
        Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
        if (existingWallFragment instanceof WallModeFragment) {
            ((WallModeFragment)existingWallFragment).setSearching(event.getValue());
        }

        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).setSearching(event.getValue());
        }

    }

    /**
     * The wall is hidden before the matcher is shown, through the children's own hide and show
     * methods rather than a fragment transaction. The flag changes only after the onboarding event
     * is posted, so code that runs during these calls still sees wall mode through
     * isViewingMatches.
     */
    @Subscribe
    public void onEvent(SwitchMembersToMatcherEvent event) {
        Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
        if (existingWallFragment instanceof WallModeFragment) {
            ((WallModeFragment)existingWallFragment).hide();
        }

        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).show();
        }

        EventBus.getDefault().post(new OpenNextOnboardingEvent(false));

        isMatcherMode = true;
    }

    @Subscribe
    public void onEvent(SwitchMembersToWallEvent event) {
        // Switching to the wall counts as opening it, so openMode(0)'s one-hour refresh is
        // measured from this moment.
        lastOpenedTime = System.currentTimeMillis();

        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).hide();
        }

        Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
        if (existingWallFragment instanceof WallModeFragment) {
            ((WallModeFragment)existingWallFragment).show();
        }

        EventBus.getDefault().post(new OpenNextOnboardingEvent(false));

        isMatcherMode = false;
    }

    @Subscribe
    public void onEvent(ApplyFilterEvent event) {
        // Both children are cleared, but only the visible one reloads with the event's query map.
        // The hidden one stays empty after this handler.
        onFiltersClosed();

        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).clear();

            if (isViewingMatches())
                ((MatcherModeFragment)existingMatcherFragment).refresh((HashMap<String, String>)event.getQueryMap());
        }

        Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
        if (existingWallFragment instanceof WallModeFragment) {
            ((WallModeFragment)existingWallFragment).clear();

            if (!isViewingMatches())
                ((WallModeFragment)existingWallFragment).refresh((HashMap<String, String>)event.getQueryMap());
        }
    }

    @Subscribe
    public void onEvent(ChangeCityFromDiscoveringEvent event) {

        // This follows the same clear-both, reload-visible pattern as ApplyFilterEvent, but
        // reloads with an empty query map.
        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).clear();

            if (isViewingMatches())
                ((MatcherModeFragment)existingMatcherFragment).refresh(new HashMap<>());
        }

        Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
        if (existingWallFragment instanceof WallModeFragment) {
            ((WallModeFragment)existingWallFragment).clear();

            if (!isViewingMatches())
                ((WallModeFragment)existingWallFragment).refresh(new HashMap<>());
        }
    }

    @Subscribe
    public void onEvent(ResetFilterEvent event) {
        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        // Only the child for the current mode resets its filters. The other keeps its filters
        // unchanged.
        if (isViewingMatches()) {
            if (existingMatcherFragment instanceof MatcherModeFragment) {
                ((MatcherModeFragment)existingMatcherFragment).resetFilters();
            }
        } else {
            Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
            if (existingWallFragment instanceof WallModeFragment) {
                ((WallModeFragment)existingWallFragment).resetFilters();
            }
        }
    }

    @Subscribe
    public void onEvent(SwapFavoritePlaceEvent event) {
        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        // The matcher is updated only while it is showing. In wall mode the swap is ignored here,
        // though it may still be logged below.
        if (isViewingMatches() && existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).swapFavoritePlace(event.getId(), event.getValue());
        }

        // The event is logged only while this fragment is not hidden and its parent, if there is
        // one, is not hidden either.
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("What spots", event.getName());
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateSpots, map);
        }
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Override
    public void applyStatusbarStyle() {
        // The status bar style comes from the child for the current mode. If that child is not
        // found, for example before onCreateView has run, a primary bar with dark text is used.
        if (isMatcherMode) {
            Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
            if (existingMatcherFragment instanceof MatcherModeFragment) {
                ((MatcherModeFragment)existingMatcherFragment).applyStatusbarStyle();
            } else {
                UiUtils.makeStatusBarPrimary(getActivity());
                UiUtils.makeStatusBarTextDark(getActivity());
            }

        } else {
            Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
            if (existingWallFragment instanceof WallModeFragment) {
                ((WallModeFragment)existingWallFragment).applyStatusbarStyle();
            } else {
                UiUtils.makeStatusBarPrimary(getActivity());
                UiUtils.makeStatusBarTextDark(getActivity());
            }
        }
    }

    public boolean isViewingMatches() {
        return isMatcherMode;
    }

    // Mode 1 switches to the wall, 2 to the matcher, 0 logs the navigation and refreshes a stale wall
    public void openMode(int mode) {
        // Modes 1 and 2 act only when the mode would actually change. They call the same handlers
        // as the bus events, so the onboarding event and the wall's open timestamp are handled the
        // same way. Any value other than 0, 1 or 2 does nothing.
        if (mode == 1) {
            if (isViewingMatches()) {
                onEvent(new SwitchMembersToWallEvent());
            }
        } else if (mode == 2) {
            if (!isViewingMatches()) {
                onEvent(new SwitchMembersToMatcherEvent());
            }
        } else if (mode == 0) {
            if (isViewingMatches()) {
                // In matcher mode, mode 0 only logs the navigation and leaves lastOpenedTime
                // untouched.
                mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateMatcher, null);
            } else {
                Fragment existingWallFragment = getChildFragmentManager().findFragmentByTag("members-wall");
                boolean isWall = existingWallFragment instanceof  WallModeFragment;
                if (isWall) {
                    Map<String, String> attrs = new HashMap<>();
                    // The attribute is the string "true" when the wall reports that it has no
                    // access, and "false" otherwise.
                    attrs.put("Locked by payment wall", String.valueOf(!((WallModeFragment) existingWallFragment).hasAccess()));
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateWall, attrs);
                }

                // Refresh fragment if last visit was more than 1 hour
                if (lastOpenedTime + REFRESH_INTERVAL < System.currentTimeMillis() && isWall) {
                    ((WallModeFragment) existingWallFragment).refreshWithIndicator();
                    ((WallModeFragment) existingWallFragment).refresh(new HashMap<>());
                }

                // Updated after the staleness check, so each visit is measured from the previous
                // one. For example, if the wall was opened at T and is opened again at T+90min,
                // that is 5400000 ms against the 3600000 ms limit, so it reloads.
                lastOpenedTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public Map<String, View> onboardingTargetViews() {
        // The targets come from the child for the current mode when it implements the provider.
        // Otherwise an empty map is returned.
        Fragment viewingFragment;
        if (isViewingMatches()) {
            viewingFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        } else {
            viewingFragment = getChildFragmentManager().findFragmentByTag("members-wall");
        }

        if (viewingFragment instanceof OnboardingViewProvider) {
            return ((OnboardingViewProvider)viewingFragment).onboardingTargetViews();
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Only the matcher is asked to check access. The wall has no such call here.
     */
    private void checkLimitedAccess() {
        Fragment existingMatcherFragment = getChildFragmentManager().findFragmentByTag("members-matcher");
        if (existingMatcherFragment instanceof MatcherModeFragment) {
            ((MatcherModeFragment)existingMatcherFragment).checkLimitedAccess();
        }
    }
}
