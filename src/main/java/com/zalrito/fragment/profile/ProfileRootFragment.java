/*
 * Hosts the profile tab. It adds a ProfileFragment as the first child, restyles the status bar
 * whenever a child becomes current, and pushes a FavoritesFragment over it when an
 * OpenFavoritesEvent arrives. It listens on EventBus only between onStart and onStop, using the
 * same registration guards as its child.
 */
package com.zalrito.fragment.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.controller.TabController;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.event.deeplinks.OpenFavoritesEvent;
import com.zalrito.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileRootFragment extends TabRootFragment {

    @Override
    protected String getSelectedTag() {
        return TabController.SelectedTab.PROFILE.backstack;
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Override
    public void refreshCurrent() {

    }

    /**
     * Any child that implements StatusbarUpdater restyles the bar itself, and a ProfileFragment
     * also reloads its data each time it comes back to the front.
     */
    @Override
    protected void updateStatusBarForChildFragment(Fragment fragment) {
        if (fragment instanceof StatusbarUpdater) {
            ((StatusbarUpdater) fragment).applyStatusbarStyle();
        }

        if (fragment instanceof ProfileFragment) {
            ((ProfileFragment) fragment).reloadData();
        }
    }

    @Override
    protected void applyInitialStyle() {
        UiUtils.makeStatusBarPrimary(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }

    @Override
    protected void setupInitialFragment() {
        // Styles the status bar before the child exists, so the tab has the right bar before
        // ProfileFragment's first load runs.
        applyInitialStyle();

        Fragment fragment;

        fragment = new ProfileFragment();

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.child_container, fragment, getSelectedTag());
        // commitAllowingStateLoss lets the add go through even after the host's state was saved,
        // at the cost of the transaction being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(OpenFavoritesEvent e) {
        // Switches to a transparent status bar with dark text before favorites slides in.
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FavoritesFragment fragment = new FavoritesFragment();
        transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        // Favorites is added under the same tag as the profile child and put on the back stack, so
        // Back pops it and reveals the profile again.
        transaction.add(R.id.child_container, fragment, getSelectedTag());
        transaction.addToBackStack(getSelectedTag());
        transaction.commitAllowingStateLoss();
    }

}
