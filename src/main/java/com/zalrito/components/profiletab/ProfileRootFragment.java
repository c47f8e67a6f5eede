/*
 * Hosts the profile tab by adding a ProfileFragment to child_container as its first child, without
 * a back-stack entry. While started, it listens on EventBus for requests to open favorites or the
 * liked list, and pushes those fragments over the profile with slide animations under the profile
 * back-stack name. Each child passed to updateStatusBarForChildFragment restyles the status bar,
 * and a ProfileFragment also reloads its data.
 */
package com.zalrito.components.profiletab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.components.activity.youliked.OpenYouLikedEvent;
import com.zalrito.components.favorites.FavoritesFragment;
import com.zalrito.controller.TabController;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.activity.ActivityFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.event.deeplinks.OpenFavoritesEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileRootFragment extends TabRootFragment {

    @Override
    protected void updateStatusBarForChildFragment(Fragment fragment) {
        // ProfileFragment is itself a StatusbarUpdater, so it is restyled here and also reloaded
        // below.
        if(fragment instanceof StatusbarUpdater)
            ((StatusbarUpdater)fragment).applyStatusbarStyle();

        if(fragment instanceof ProfileFragment)
            ((ProfileFragment)fragment).reloadData();
    }

    @Override
    protected String getSelectedTag() {
        return TabController.SelectedTab.PROFILE.backstack;
    }

    @Override
    protected void setupInitialFragment() {
        applyInitialStyle();

        ProfileFragment fragment = new ProfileFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first child is not added to the back stack, so Back never removes the profile screen
        // itself.
        transaction.add(R.id.child_container, fragment, getSelectedTag());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void applyInitialStyle() {
    }

    @Override
    public void refreshCurrent() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // The registration check keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(OpenFavoritesEvent event) {

        // The favorites screen is pushed with the profile back-stack name so Back returns to the
        // previous child.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        FavoritesFragment fragment = new FavoritesFragment();
        transaction.setCustomAnimations(R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child);
        transaction.add(R.id.child_container, fragment, getSelectedTag());
        transaction.addToBackStack(getSelectedTag());
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(OpenYouLikedEvent event) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment;

        fragment = new ActivityFragment();
        Bundle args = new Bundle();
        // Opens the activity screen on its "likes" tab with tab type "2".
        args.putString("arg-tab", "likes");
        args.putString("arg-tab-type", "2");
        fragment.setArguments(args);

        transaction.setCustomAnimations(R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child);
        transaction.add(R.id.child_container, fragment, getSelectedTag());
        transaction.addToBackStack(getSelectedTag());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }
}
