/*
 * Hosts the discover tab: it places a DiscoveringFragment in its child container and forwards tab
 * switches and refreshes to it. setupInitialFragment adds the first child under the empty tag from
 * getSelectedTag. switchTab and refreshCurrent look children up by that same tag. When a tab is
 * requested before the current child has a selected tab, a second DiscoveringFragment is stacked
 * on top with slide animations and a back-stack entry. When no tab is requested, the call only
 * logs an analytics navigation event.
 */
package com.zalrito.fragment.discover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.discovering.DiscoveringFragment;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.utils.UiUtils;

import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class DiscoverRootFragment extends TabRootFragment {

    /**
     * Every child added here, including stacked ones, uses this empty tag, so any lookup by tag
     * targets one of those DiscoveringFragment children.
     */
    @Override
    protected String getSelectedTag() {
        return "";
    }

    public static final String ARG_TAB_TYPE = "arg-tab-type";

    /**
     * Koin resolves the analyzer only on the first getValue call, so no lookup happens unless an
     * event is logged.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    @Override
    protected void updateStatusBarForChildFragment(Fragment fragment) {
        // Only children that implement StatusbarUpdater restyle the status bar; for any other
        // child the current style stays as it is.
        if (fragment instanceof StatusbarUpdater) {
            ((StatusbarUpdater)fragment).applyStatusbarStyle();
        }
    }

    @Override
    protected void applyInitialStyle() {
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    protected void  setupInitialFragment() {
        applyInitialStyle();

        FragmentManager fm = getChildFragmentManager();
        // setArguments replaces any bundle that newInstance set, so the child runs with this
        // root's own arguments rather than the two null values.
        DiscoveringFragment discovering = DiscoveringFragment.Companion.newInstance(null, null);
        discovering.setArguments(getArguments());

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.child_container, discovering, getSelectedTag());
        // Committing while allowing state loss avoids an exception if the host state is already
        // saved, but the add may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    // Switches the discovering child to the given tab, or logs a navigation event when no tab is given
    public void switchTab(String tab)
    {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag(getSelectedTag());

        if (fragment instanceof DiscoveringFragment) {
            DiscoveringFragment discover = (DiscoveringFragment) fragment;
            String selectedTab = discover.getSelectedTabTitle();
            // no tab selected yet - open a new instance of discover on top
            if (selectedTab == null) {
                if (tab != null && tab.length() != 0) {
                    // The new instance opens directly on the requested tab, and the back-stack
                    // entry lets back navigation pop it and reveal the child beneath.
                    discover = DiscoveringFragment.Companion.newInstance(tab, null);

                    FragmentTransaction transaction = fm.beginTransaction();
                    // The first two animations play on push and the last two on pop, so the screen
                    // slides in from the right and back out to the right.
                    transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
                    transaction.add(R.id.child_container, discover, getSelectedTag());
                    transaction.addToBackStack(getSelectedTag());
                    transaction.commitAllowingStateLoss();
                } else {
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateDiscover, null);
                }
            } else {
                if (tab != null && tab.length() != 0) {
                    discover.switchTab(tab);
                } else {
                    // The event name comes from formatting the section template with the currently
                    // selected tab title, using an English locale so the result does not vary with
                    // the device locale.
                    String template = String.format(Locale.ENGLISH, AnalyzerEventNames.Approved.NavigateDiscoverSection.getValue(), selectedTab);
                    mAnalyzer.getValue().logEvent(template, null);
                }
            }
        }
    }

    @Override
    public void refreshCurrent() {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag(getSelectedTag());

        if (fragment instanceof DiscoveringFragment) {
            ((DiscoveringFragment)fragment).scrollTop();
        }
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }
}
