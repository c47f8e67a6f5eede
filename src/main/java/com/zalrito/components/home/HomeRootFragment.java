/*
 * Hosts the home tab. It adds a HomeFragment to child_container under the HOME backstack tag and
 * routes status bar styling, scroll-to-top and onboarding lookups to that child. Each lookup finds
 * the child again by that tag and checks its type, so the code falls back to a default when the
 * child is missing or of another type.
 */
package com.zalrito.components.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.components.onboarding.OnboardingViewProvider;
import com.zalrito.controller.TabController;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public class HomeRootFragment extends TabRootFragment implements OnboardingViewProvider {

    @Override
    protected String getSelectedTag() {
        // The HOME backstack string serves as the fragment tag for every lookup in this class.
        return TabController.SelectedTab.HOME.backstack;
    }

    @Override
    protected void updateStatusBarForChildFragment(Fragment fragment) {
        // Child fragments that do not implement StatusbarUpdater leave the status bar unchanged.
        if (fragment instanceof StatusbarUpdater) {
            ((StatusbarUpdater) fragment).applyStatusbarStyle();
        }
    }

    @Override
    protected void applyInitialStyle() {
        // If no HomeFragment is found under the tag, which includes before one has been added, the
        // status bar text is made dark instead.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).applyStatusbarStyle();
        } else {
            UiUtils.makeStatusBarTextDark(getActivity());
        }
    }

    @Override
    protected void setupInitialFragment() {
        // Styling runs before the transaction below is committed, so on a first setup the lookup
        // finds no HomeFragment and the dark text fallback applies.
        applyInitialStyle();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.child_container, HomeFragment.Companion.newInstance(), getSelectedTag());
        // Allowing state loss lets this commit go through even after the host has saved its state,
        // at the cost that the add may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Override
    public void refreshCurrent() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());

        if (fragment instanceof HomeFragment) {
            // The scroll to top happens only when HomeFragment's own child manager holds no
            // fragment tagged "HomeFragment".
            if (fragment.getChildFragmentManager().findFragmentByTag("HomeFragment") == null)
                ((HomeFragment) fragment).scrollTop();
        }
    }

    @NotNull
    @Override
    public Map<String, View> onboardingTargetViews() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());

        if (fragment instanceof OnboardingViewProvider) {
            return ((OnboardingViewProvider) fragment).onboardingTargetViews();
        } else {
            // A new empty map is returned when the child is absent or is not an
            // OnboardingViewProvider, so callers always get a non-null result.
            return new HashMap<>();
        }
    }
}
