/*
 * Roots one tab of the activity section, likes or chats, chosen from ARG_TAB with "likes" as the
 * default. setupInitialFragment adds a single ActivityFragment to child_container, giving it this
 * fragment's own arguments and the back-stack tag that getSelectedTag derives from the tab.
 * refreshCurrent and applyInitialStyle look that child up again by the same tag. likesTab and
 * chatsTab build instances with the matching argument.
 */
package com.zalrito.fragment.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.controller.TabController;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.utils.UiUtils;

public class ActivityRootFragment extends TabRootFragment {
    /**
     * Argument keys read here and by ActivityFragment, which receives the same arguments.
     */
    public static final String ARG_TAB = "arg-tab";
    public static final String ARG_TAB_TYPE = "arg-tab-type";

    private String tab = "likes";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tab = getArguments().getString(ARG_TAB, "likes");
        } else {
            tab = "likes";
        }
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Override
    protected String getSelectedTag() {
        // Any tab other than "likes" maps to the chats back-stack tag.
        return "likes".equals(tab) ?
                TabController.SelectedTab.LIKES.backstack
                :
                TabController.SelectedTab.CHATS.backstack;
    }

    @Override
    protected void applyInitialStyle() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        if (fragment != null) {
            updateStatusBarForChildFragment(fragment);
        } else {
            UiUtils.makeStatusBarTextDark(getActivity());
        }
    }

    @Override
    protected void updateStatusBarForChildFragment(Fragment fragment) {
        if (fragment instanceof StatusbarUpdater)
            ((StatusbarUpdater) fragment).applyStatusbarStyle();
    }

    @Override
    protected void setupInitialFragment() {
        applyInitialStyle();

        Fragment fragment;
        fragment = new ActivityFragment();

        // The child reads ARG_TAB and ARG_TAB_TYPE from these arguments to pick its view.
        fragment.setArguments(getArguments());

        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.child_container, fragment, getSelectedTag());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void refreshCurrent() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getSelectedTag());
        // Reaches two levels down, through ActivityFragment to its "tag-views" child. Only a
        // ViewsFragment is scrolled to the top and refreshed, so the chats list is left unchanged.
        if (fragment instanceof ActivityFragment) {
            fragment = fragment.getChildFragmentManager().findFragmentByTag("tag-views");

            if (fragment instanceof ViewsFragment) {
                ViewsFragment viewsFragment = (ViewsFragment) fragment;
                viewsFragment.scrollTop();
                viewsFragment.refreshWithIndicator();
            }
        }
    }

    public static ActivityRootFragment likesTab() {
        Bundle args = new Bundle();
        args.putString(ARG_TAB, "likes");
        ActivityRootFragment fragment = new ActivityRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ActivityRootFragment chatsTab() {
        Bundle args = new Bundle();
        args.putString(ARG_TAB, "chats");
        ActivityRootFragment fragment = new ActivityRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
