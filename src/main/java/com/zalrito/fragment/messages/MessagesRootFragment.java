/*
 * Hosts the messages tab. On setup it places a MessagesListFragment in the child container,
 * optionally with a ChatFragment pushed above it. It styles the status bar from whichever child is
 * found under the tab's tag. Every child lookup uses the single tag from getSelectedTag. Refresh
 * and refresh-on-return requests therefore reach the list only when the fragment found under that
 * tag is a MessagesListFragment; otherwise they do nothing.
 */
package com.zalrito.fragment.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.controller.TabController;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.utils.UiUtils;

public class MessagesRootFragment extends TabRootFragment {

    /**
     * Delegates styling to the child when it implements StatusbarUpdater; any other child leaves
     * the status bar as it is.
     */
    @Override
    protected void updateStatusBarForChildFragment(Fragment childFragment) {
        if (childFragment instanceof StatusbarUpdater) {
            StatusbarUpdater updater = (StatusbarUpdater)childFragment;
            updater.applyStatusbarStyle();
        }
    }

    @Override
    protected void applyInitialStyle() {
        // During first setup no child has been added yet, so this lookup returns null and the
        // fallback branch runs.
        Fragment f = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        if (f != null) {
            updateStatusBarForChildFragment(f);
        } else {
            // The fallback style is a transparent status bar with dark text.
            UiUtils.makeStatusBarTransparent(getLifecycleActivity());
            UiUtils.makeStatusBarTextDark(getLifecycleActivity());
        }
    }

    @Override
    protected String getSelectedTag() {
        return TabController.SelectedTab.MESSAGES.backstack;
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Override
    protected void setupInitialFragment() {
        // Runs before any child exists, so it takes applyInitialStyle's fallback branch.
        applyInitialStyle();

        FragmentManager childFM = getChildFragmentManager();
        Fragment fragment1 = new MessagesListFragment();
        // The list and, when present, the chat receive the same arguments bundle.
        fragment1.setArguments(getArguments());

        FragmentTransaction ft = childFM.beginTransaction();

        // Only the presence of the arg-message key is checked, not its value. Without the key,
        // just the list is added.
        if (getArguments() != null && getArguments().containsKey("arg-message")) {
            // A message argument opens the chat on top of the list
            Fragment fragment2 = new ChatFragment();
            fragment2.setArguments(getArguments());
            ft.add(R.id.child_container, fragment1, getSelectedTag());
            // The list is committed in its own transaction first, so only the chat's transaction
            // goes on the back stack and back returns to the list.
            ft.commit();

            ft = childFM.beginTransaction();
            ft.addToBackStack(getSelectedTag());
            // The chat is added under the same tag as the list.
            ft.add(R.id.child_container, fragment2, getSelectedTag());
        } else {
            ft.add(R.id.child_container, fragment1, getSelectedTag());
        }
        // Commits whichever transaction ft now holds: the chat push in the first branch, or the
        // list add in the second.
        ft.commitAllowingStateLoss();
    }

    /**
     * Forwards the refresh-on-return flag to the list. It has no effect if the tagged child is not
     * a MessagesListFragment.
     */
    public void setRefreshWhenGoBack() {
        Fragment childFragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        if (childFragment instanceof MessagesListFragment) {
            MessagesListFragment fragment = (MessagesListFragment)childFragment;

            fragment.setRefreshWhenGoBack();
        }
    }

    @Override
    public void refreshCurrent() {
        // Nothing happens when the tagged child is absent or is not the list.
        Fragment childFragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        if (childFragment instanceof MessagesListFragment) {
            MessagesListFragment fragment = (MessagesListFragment)childFragment;

            // Scrolls to the top, then starts a refresh with its loading indicator shown.
            fragment.scrollTop();
            fragment.refreshWithIndicator();
        }
    }
}
