/*
 * Hosts one tab's stack of child fragments and keeps the activity's tab bar, status bar and child
 * refreshes in step with that stack. Subclasses supply the tag of the tab's base child and how it
 * is created and styled. onCreateView creates the base child only when the child manager has none
 * with that tag, so a restored manager keeps its existing one. A back-stack listener, registered
 * once per instance, checks the top fragment after each change and calls the matching refresh,
 * resume, filter check and tab bar toggle, falling back to the tagged base child when there is no
 * top entry.
 */
package com.zalrito.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.chat.ChatFragment;
import com.zalrito.components.editor.EditProfileFragment;
import com.zalrito.components.favorites.FavoritesFragment;
import com.zalrito.components.filters.FiltersManagerListener;
import com.zalrito.components.filters.SearchFormFragment;
import com.zalrito.components.fullprofile.FullProfileFragment;
import com.zalrito.components.home.HomeFragment;
import com.zalrito.components.matcherMode.MatcherFragment;
import com.zalrito.components.messages.MessagesListFragment;
import com.zalrito.controller.NavigationController;
import com.zalrito.fragment.activity.ActivityFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.shared.TabbarContaining;

public abstract class TabRootFragment extends BaseFragment {

    /**
     * The child manager outlives the view, so this flag stops a recreated view from registering a
     * second listener.
     */
    private boolean backStackListenerAdded;

    protected abstract String getSelectedTag();

    protected abstract void setupInitialFragment();

    protected abstract void applyInitialStyle();

    protected abstract void updateStatusBarForChildFragment(Fragment fragment);

    public abstract void refreshCurrent();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing this parent does not pause or resume its children, so the base child
        // gets those calls here by hand.
        if (!hidden) {
            final Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
            if (fragment != null) {
                updateStatusBarForChildFragment(fragment);
                fragment.onResume();
            }
        } else {
            final Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
            if (fragment != null) {
                fragment.onPause();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fr_tab_root, container, false);

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment anotherPage = fragmentManager.findFragmentByTag(getSelectedTag());

        // The listener is added once per instance, so re-creating the view
        // does not register a second one.
        if (anotherPage == null) {
            setupInitialFragment();
        }
        if (!backStackListenerAdded) {
            backStackListenerAdded = true;
            //assign listener child fragment when backstack changed
            fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

                @Override
                public void onBackStackChanged() {
                    // When the navigation helper reports no top fragment, the tagged base child is
                    // treated as the one showing.
                    final Fragment fragment = NavigationController.getTopFragment(getChildFragmentManager());
                    if (fragment == null) {
                        final Fragment homeFragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
                        // The tab bar is toggled only when the host is MainActivity.
                        if (homeFragment instanceof TabbarContaining && getActivity() instanceof MainActivity) {
                            if (((TabbarContaining) homeFragment).hasTabbar()) {
                                ((MainActivity) getActivity()).showTabbar();
                            } else {
                                ((MainActivity) getActivity()).hideTabbar();
                            }
                        }
                        if (homeFragment instanceof MessagesListFragment) {
                            ((MessagesListFragment) homeFragment).refreshWhenGoBack();
                        } else if (homeFragment instanceof ActivityFragment) {
                            homeFragment.onResume();
                        } else if (homeFragment instanceof HomeFragment) {
                            homeFragment.onResume();
                        } else if (homeFragment instanceof MatcherFragment) {
                            homeFragment.onResume();
                        }
                        if (homeFragment instanceof FiltersManagerListener) {
                            ((FiltersManagerListener) homeFragment).checkFilters();
                        }

                        // The subclass style is reapplied once the base child is back in view.
                        applyInitialStyle();

                    } else {
                        if (fragment instanceof FiltersManagerListener) {
                            ((FiltersManagerListener) fragment).checkFilters();
                        }

                        // A top fragment that updates the status bar itself restyles it here; the
                        // base child relies on applyInitialStyle instead.
                        if (fragment instanceof StatusbarUpdater) {
                            ((StatusbarUpdater) fragment).applyStatusbarStyle();
                        }

                        // The listener fires on pushes as well as pops, so these types also get
                        // onResume right after they are added.
                        if (fragment instanceof FullProfileFragment ||
                                fragment instanceof MatcherFragment ||
                                fragment instanceof ChatFragment ||
                                fragment instanceof EditProfileFragment) {
                            // refresh the fragment brought back to the top
                            fragment.onResume();
                        }
                        if (fragment instanceof FavoritesFragment) {
                            ((FavoritesFragment) fragment).refresh();
                        }
                        if (fragment instanceof SearchFormFragment) {
                            ((SearchFormFragment) fragment).refresh();
                        }
                        if (fragment instanceof TabbarContaining && getActivity() instanceof MainActivity) {
                            if (((TabbarContaining) fragment).hasTabbar()) {
                                ((MainActivity) getActivity()).showTabbar();
                            } else {
                                ((MainActivity) getActivity()).hideTabbar();
                            }
                        }
                    }
                }
            });
        }
        return v;
    }

    public void refreshStatusBar() {
        // If no child has the selected tag, null is passed, so the subclass must accept a null
        // fragment.
        updateStatusBarForChildFragment(getChildFragmentManager().findFragmentByTag(getSelectedTag()));
    }
}
