/*
 * Runs a five-tab bottom bar: binds the tab views, sets their translated titles, tracks which tab
 * is selected and routes taps to the tab change listener. A tap on the tab already selected pops
 * that tab's child back stack to its root and refreshes it; a tap on another tab restores the
 * status bar style of the fragment on top of that tab. Each tab maps through SelectedTab to one
 * string, used both as the root fragment tag in the activity's fragment manager and as the back
 * stack name for pops. The highlight methods keep exactly one tab selected and update the current
 * tab, which getCurrentBackstack and shouldShowTabbarIfRequired read. It also refreshes badge
 * counters and hands the tab views to onboarding in a fixed order.
 */
package com.zalrito.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.callback.TabChangeListener;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.home.HomeRootFragment;
import com.zalrito.components.onboarding.OnboardingViewProvider;
import com.zalrito.components.profiletab.ProfileRootFragment;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.activity.ActivityRootFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.members.MembersRootFragment;
import com.zalrito.shared.TabbarContaining;
import com.zalrito.shared.storage.DataStorage;
import com.zalrito.translations.domain.repositories.TranslationsRepository;
import com.zalrito.widget.ICBadgeIconView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class TabController implements OnboardingViewProvider {

    private static final String MEMBERS_BACKSTACK = "members_backstack";
    private static final String LIKES_BACKSTACK = "likes_backstack";
    private static final String CHATS_BACKSTACK = "chats_backstack";
    private static final String HOME_BACKSTACK = "home_backstack";
    private static final String PROFILE_BACKSTACK = "profile_backstack";

    /**
     * These Koin injections are resolved on the first getValue call, not at construction.
     */
    public final Lazy<DataStorage> dataStorage = KoinJavaComponent.inject(DataStorage.class);

    public final Lazy<TranslationsRepository> translations = KoinJavaComponent.inject(TranslationsRepository.class);
    public final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    private ICBadgeIconView mTabMembers;
    private ICBadgeIconView mTabLikes;
    private ICBadgeIconView mTabChats;
    private ICBadgeIconView mTabHome;
    private ICBadgeIconView mTabProfile;
    private final TabChangeListener mTabChangeListener;
    /**
     * Current tab; set to HOME in prepareTabs and changed only by the highlight methods.
     */
    private SelectedTab mSelectedTab;

    public TabController(Context context, ViewGroup view, TabChangeListener tabChangeListener) {
        mTabChangeListener = tabChangeListener;

        // Stores the first time the tabs are shown, and only when none is stored yet, so the later
        // title-hiding check counts from that first display.
        if (dataStorage.getValue().getTabsTextsTime() == 0) {
            dataStorage.getValue().setTabsTextsTime(System.currentTimeMillis());
        }

        bindViews(view);
        
        ViewCompat.setElevation(
                view,
                context.getResources().getDimension(R.dimen.general_margin)
        );

        view.setBackgroundResource(R.color.colorPrimary5);

        prepareTabs();
    }

    /**
     * Requires all five tab ids in the given root; each title comes from the translations
     * repository.
     */
    private void bindViews(View tabRoot) {

        mTabMembers = tabRoot.findViewById(R.id.tab_members);
        mTabLikes = tabRoot.findViewById(R.id.tab_likes);
        mTabHome = tabRoot.findViewById(R.id.tab_home);
        mTabChats = tabRoot.findViewById(R.id.tab_chats);
        mTabProfile = tabRoot.findViewById(R.id.tab_profile);

        mTabMembers.setTitle(translations.getValue().tabBarTranslation().getMembers());
        mTabLikes.setTitle(translations.getValue().tabBarTranslation().getLikes());
        mTabHome.setTitle(translations.getValue().tabBarTranslation().getHome());
        mTabChats.setTitle(translations.getValue().tabBarTranslation().getChats());
        mTabProfile.setTitle(translations.getValue().tabBarTranslation().getProfile());

        // hide tab titles 30 days after they were first shown
        if (dataStorage.getValue().getTabsTextsTime() + 2592000000L < System.currentTimeMillis()) {
            mTabMembers.hideText();
            mTabLikes.hideText();
            mTabHome.hideText();
            mTabChats.hideText();
            mTabProfile.hideText();
        }
    }

    /**
     * Home starts selected both in state and in the view, without running homeAction, so no
     * analytics event or listener call happens at startup.
     */
    private void prepareTabs() {
        mSelectedTab = SelectedTab.HOME;
        mTabHome.setSelected(true);

        mTabLikes.setOnClickListener(v -> likesAction(v.getContext()));
        mTabChats.setOnClickListener(v -> chatsAction(v.getContext()));
        mTabHome.setOnClickListener(v -> homeAction(v.getContext()));
        mTabMembers.setOnClickListener(v -> membersAction(v.getContext()));
        mTabProfile.setOnClickListener(v -> profileAction(v.getContext()));
    }

    /**
     * Every tab action follows the same order: log the tab event, adjust fragments, highlight the
     * tab, then notify the listener. Only the reselect branch checks for MainActivity; the other
     * branch casts the context directly, so taps require a MainActivity context.
     */
    private void chatsAction(Context context) {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.BottomTabs.MessagesTab.getValue(), null);
        if (mSelectedTab == SelectedTab.CHATS) {
            if (context instanceof MainActivity) {
                Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(getCurrentBackstack());
                if (fragment instanceof ActivityRootFragment) {
                    // Popping inclusively by the tab's back stack name removes the entry with that
                    // name and everything above it, returning the tab to its root; if no entry has
                    // that name nothing is popped.
                    fragment.getChildFragmentManager().popBackStackImmediate(getCurrentBackstack(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((TabRootFragment) fragment).refreshStatusBar();
                    ((TabRootFragment) fragment).refreshCurrent();
                }
            }
        } else {
            // Looks up the chats root by its own tag, since mSelectedTab still names the previous
            // tab at this point.
            Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(SelectedTab.CHATS.backstack);
            if (fragment instanceof ActivityRootFragment) {
                // If the top child fragment can style the status bar it does so; otherwise the
                // root fragment refreshes it, and the content is refreshed in both cases.
                Fragment topFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
                if (topFragment instanceof StatusbarUpdater) {
                    ((StatusbarUpdater) topFragment).applyStatusbarStyle();
                } else {
                    ((TabRootFragment) fragment).refreshStatusBar();
                }
                
                ((TabRootFragment) fragment).refreshCurrent();
            }
        }

        highlightChats();
        mTabChangeListener.openChats();
    }

    private void likesAction(Context context) {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.BottomTabs.LikesTab.getValue(), null);
        if (mSelectedTab == SelectedTab.LIKES) {
            if (context instanceof MainActivity) {
                Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(getCurrentBackstack());
                if (fragment instanceof ActivityRootFragment) {
                    fragment.getChildFragmentManager().popBackStackImmediate(getCurrentBackstack(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((TabRootFragment) fragment).refreshStatusBar();
                    ((TabRootFragment) fragment).refreshCurrent();
                }
            }
        } else {
            Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(SelectedTab.LIKES.backstack);
            if (fragment instanceof ActivityRootFragment) {
                Fragment topFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
                if (topFragment instanceof StatusbarUpdater) {
                    ((StatusbarUpdater) topFragment).applyStatusbarStyle();
                } else {
                    ((TabRootFragment) fragment).refreshStatusBar();
                }

                ((TabRootFragment) fragment).refreshCurrent();
            }
        }

        highlightLikes();
        mTabChangeListener.openLikes();
    }

    private void profileAction(Context context) {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.BottomTabs.ProfileTab.getValue(), null);
        if (mSelectedTab == SelectedTab.PROFILE) {
            if (context instanceof MainActivity) {
                Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(getCurrentBackstack());
                if (fragment instanceof ProfileRootFragment) {
                    fragment.getChildFragmentManager().popBackStackImmediate(getCurrentBackstack(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((TabRootFragment) fragment).refreshStatusBar();
                    ((TabRootFragment) fragment).refreshCurrent();
                }
            }
        } else {
            // On switching to profile only a top fragment that can style the status bar is
            // applied; the root itself is neither asked to refresh the status bar nor its content.
            Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(SelectedTab.PROFILE.backstack);
            if (fragment instanceof ProfileRootFragment) {
                Fragment topFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
                if (topFragment instanceof StatusbarUpdater) {
                    ((StatusbarUpdater) topFragment).applyStatusbarStyle();
                }
            }
        }

        highlightProfile();
        // Passes null to the listener, as homeAction does too.
        mTabChangeListener.openProfile(null);
    }

    public void homeAction(Context context) {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.BottomTabs.HomeTab.getValue(), null);
        if (mSelectedTab == SelectedTab.HOME) {
            if (context instanceof MainActivity) {
                FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();
                // The home root may be either an ActivityRootFragment or a HomeRootFragment; each
                // type gets the same pop and refresh.
                Fragment fragment = fragmentManager.findFragmentByTag(getCurrentBackstack());
                if (fragment instanceof ActivityRootFragment) {
                    fragment.getChildFragmentManager().popBackStackImmediate(getCurrentBackstack(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((TabRootFragment) fragment).refreshStatusBar();
                    ((TabRootFragment) fragment).refreshCurrent();
                } else {
                    fragment = fragmentManager.findFragmentByTag(getCurrentBackstack());
                    if (fragment instanceof HomeRootFragment) {
                        fragment.getChildFragmentManager().popBackStackImmediate(getCurrentBackstack(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        ((TabRootFragment) fragment).refreshStatusBar();
                        ((TabRootFragment) fragment).refreshCurrent();
                    }
                }
            }
        } else {
            Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(SelectedTab.HOME.backstack);
            if (fragment instanceof ActivityRootFragment || fragment instanceof HomeRootFragment) {
                Fragment topFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
                if (topFragment instanceof StatusbarUpdater) {
                    ((StatusbarUpdater) topFragment).applyStatusbarStyle();
                } else {
                    ((TabRootFragment) fragment).refreshStatusBar();
                }

                ((TabRootFragment) fragment).refreshCurrent();
            }
        }

        highlightHome();
        mTabChangeListener.openHome(null);
    }

    public void membersAction(Context context) {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.BottomTabs.MatcherTab.getValue(), null);
        if (mSelectedTab == SelectedTab.MEMBERS) {
            if (context instanceof MainActivity) {
                Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(getCurrentBackstack());
                if (fragment instanceof MembersRootFragment) {
                    // With no entries in the child stack there is nothing to pop, so the current
                    // screen is refreshed instead; the status bar is refreshed either way.
                    if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        fragment.getChildFragmentManager().popBackStackImmediate(getCurrentBackstack(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else {
                        ((TabRootFragment) fragment).refreshCurrent();
                    }
                    ((TabRootFragment) fragment).refreshStatusBar();
                }
            }
        } else {
            Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(SelectedTab.MEMBERS.backstack);
            // Switching to members does not refresh its content, unlike chats, likes and home.
            if (fragment instanceof MembersRootFragment) {
                Fragment topFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
                if (topFragment instanceof StatusbarUpdater) {
                    ((StatusbarUpdater) topFragment).applyStatusbarStyle();
                } else {
                    ((TabRootFragment) fragment).refreshStatusBar();
                }
            }

        }

        highlightMembers();
        mTabChangeListener.openMembers();
    }

    /**
     * The highlight methods change only selection state and appearance, so callers can sync the
     * bar after navigating elsewhere without logging or notifying the listener.
     */
    public void highlightHome() {
        mSelectedTab = SelectedTab.HOME;
        mTabChats.setSelected(false);
        mTabLikes.setSelected(false);
        mTabHome.setSelected(true);
        mTabMembers.setSelected(false);
        mTabProfile.setSelected(false);

    }

    public void highlightChats() {
        mSelectedTab = SelectedTab.CHATS;
        mTabChats.setSelected(true);
        mTabLikes.setSelected(false);
        mTabHome.setSelected(false);
        mTabMembers.setSelected(false);
        mTabProfile.setSelected(false);
    }

    public void highlightLikes() {
        mSelectedTab = SelectedTab.LIKES;
        mTabChats.setSelected(false);
        mTabLikes.setSelected(true);
        mTabHome.setSelected(false);
        mTabMembers.setSelected(false);
        mTabProfile.setSelected(false);
    }

    public void highlightMembers() {
        mSelectedTab = SelectedTab.MEMBERS;
        mTabChats.setSelected(false);
        mTabLikes.setSelected(false);
        mTabHome.setSelected(false);
        mTabMembers.setSelected(true);
        mTabProfile.setSelected(false);
    }

    public void highlightProfile() {
        mSelectedTab = SelectedTab.PROFILE;
        mTabChats.setSelected(false);
        mTabLikes.setSelected(false);
        mTabHome.setSelected(false);
        mTabMembers.setSelected(false);
        mTabProfile.setSelected(true);
    }


    /**
     * Reads the tag of whatever tab the last highlight call chose.
     */
    public String getCurrentBackstack() {
        return mSelectedTab.backstack;
    }

    /**
     * Reads fresh counters on every call, e.g. a likes count of 0 shows as the badge text "0"; the
     * null checks allow calls before the views are bound.
     */
    public void refreshBadges() {
        // counters: index 0 is likes, index 1 is chats
        if (mTabLikes != null) {
            mTabLikes.setBadge(String.valueOf(ICApplication.get().getBottomCounters()[0]));
            mTabLikes.invalidate();
        }

        if (mTabChats != null) {
            mTabChats.setBadge(String.valueOf(ICApplication.get().getBottomCounters()[1]));
            mTabChats.invalidate();
        }
    }

    /**
     * Looks at the fragment on top of the given root's child manager; if there is none, it falls
     * back to the child tagged with the current tab's name. Any fragment that is not
     * TabbarContaining gives false.
     */
    public boolean shouldShowTabbarIfRequired(Fragment fragment) {
        Fragment topFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
        boolean shouldShow = false;
        if (topFragment instanceof TabbarContaining) {
            shouldShow = ((TabbarContaining) topFragment).hasTabbar();
        } else if (topFragment == null) {
            topFragment = fragment.getChildFragmentManager().findFragmentByTag(getCurrentBackstack());
            if (topFragment instanceof TabbarContaining) {
                shouldShow = ((TabbarContaining) topFragment).hasTabbar();
            }
        }

        return shouldShow;
    }

    @Override
    public Map<String, View> onboardingTargetViews() {
        // LinkedHashMap keeps insertion order, so onboarding receives the tabs keyed tab-1 to
        // tab-5 in the order members, likes, home, chats, profile.
        return new LinkedHashMap<String, View>() {{
            put("tab-1", mTabMembers);
            put("tab-2", mTabLikes);
            put("tab-3", mTabHome);
            put("tab-4", mTabChats);
            put("tab-5", mTabProfile);
        }};
    }

    /**
     * Each constant carries the single tag used for both the root fragment lookup and the back
     * stack pop for that tab.
     */
    public enum SelectedTab {
        MEMBERS(MEMBERS_BACKSTACK),
        LIKES(LIKES_BACKSTACK),
        CHATS(CHATS_BACKSTACK),
        HOME(HOME_BACKSTACK),
        PROFILE(PROFILE_BACKSTACK);

        public String backstack;

        SelectedTab(String backstack) {
            this.backstack = backstack;
        }

    }

}
