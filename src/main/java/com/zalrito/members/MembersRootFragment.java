/*
 * Hosts the members tab, whose child fragment manager holds a MatcherFragment added under the
 * members backstack tag. applyInitialStyle, onboardingTargetViews and onActivityResult each look
 * the child up by that same tag, so they only reach it once setupInitialFragment has added it.
 * Status bar styling, onboarding target views and activity results go to that child when it
 * supports them, and fall back otherwise.
 */
package com.zalrito.members;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.components.matcherMode.MatcherFragment;
import com.zalrito.components.onboarding.OnboardingViewProvider;
import com.zalrito.controller.TabController;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class MembersRootFragment extends TabRootFragment implements OnboardingViewProvider {

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Override
    protected String getSelectedTag() {
        return TabController.SelectedTab.MEMBERS.backstack;
    }

    @Override
    public void refreshCurrent() {
    }

    @Override
    protected void updateStatusBarForChildFragment(Fragment fragment) {
        if (fragment instanceof StatusbarUpdater) {
            ((StatusbarUpdater) fragment).applyStatusbarStyle();
        }
    }

    @Override
    protected void applyInitialStyle() {
        // The lookup uses the same tag as the add in setupInitialFragment. That method calls this
        // before adding the child, so on a fresh setup nothing is found yet and the light status
        // bar text fallback applies.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        if (fragment instanceof MatcherFragment) {
            ((MatcherFragment) fragment).applyStatusbarStyle();
        }
        else {
            UiUtils.makeStatusBarTextLight(getActivity());
        }
    }

    @Override
    protected void setupInitialFragment() {
        applyInitialStyle();
        FragmentManager childFragmentManager = getChildFragmentManager();

        // Setup initial fragment
        MatcherFragment initialFragment = new MatcherFragment();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.child_container, initialFragment, getSelectedTag());
        // Allowing state loss lets the add go through even after the host's state was saved,
        // without throwing; in that case the add may be missing from the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     *
     * OnboardingViewProvider interface
     *
     */

    @Override
    public Map<String, View> onboardingTargetViews() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        // Only a child that itself provides onboarding views is asked; any other child, or no
        // child at all, yields an empty mutable map, so callers never receive null.
        if (fragment instanceof OnboardingViewProvider) {
            return ((OnboardingViewProvider) fragment).onboardingTargetViews();
        }
        else {
            return new HashMap<>();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //relay to child
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        // The child can be absent if a result arrives before setupInitialFragment ran, so the
        // relay is skipped in that case.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
