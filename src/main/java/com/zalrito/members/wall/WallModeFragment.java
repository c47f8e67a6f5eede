/*
 * Hosts the members wall: a status bar spacer, a toolbar, an optional horizontal tab row, a
 * decorative wave and a list driven by WallListController. onCreateView sizes these views from
 * session data and screen metrics, and show/hide toggle visibility, EventBus registration and list
 * scrolling by calling onResume/onPause directly. The controller reports scrolling back through
 * applyTintColorsForScroll and scrollDirection, which move the wave and tabs and switch the
 * toolbar between three visual states. The tag of mTabs is a flag shared by scrollDirection, the
 * hide animation and the tint logic, and it decides who controls the tabs' translation. Like and
 * skip actions are passed on to MemberViewModel.
 */
package com.zalrito.members.wall;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.OpenMemberProfileDone;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.member.MemberViewModel;
import com.zalrito.components.onboarding.OnboardingViewProvider;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.filters.event.OpenFiltersPageEvent;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.ActivityTabsDecorator;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.members.RefreshWallTitleEvent;
import com.zalrito.members.SwitchMembersToMatcherEvent;
import com.zalrito.shared.pojo.ICWallTab;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

public class WallModeFragment extends BaseFragment implements StatusbarUpdater, WallListControllerListener, OnboardingViewProvider {

    ///region Constants

    public static final String TAG = "members-wall";

    ///endregion

    ///region Private fields

    private WallListController mWallListController;

    private View mStatusbarView;
    private ViewGroup mToolbar;
    private ViewGroup mTabs;
    private TextView mWallTitle;
    private ImageView mWallImage;
    private View mWave;

    private RecyclerView mTabsList;

    private ImageButton mMembersMode;
    private ImageButton mFiltersButton;

    /**
     * mStatusBarHeight is measured once in onCreateView and reused for the spacer height, the
     * tabs' top margin and the wave's top margin.
     */
    private int mStatusBarHeight = 0;
    /**
     * mTabScrollOffset is the distance in pixels the tabs slide up when hidden, and also the
     * scroll position past which hiding begins.
     */
    private int mTabScrollOffset = 0;
    /**
     * waveHeight stays 0 if reading the session curve throws, so the second tint state never
     * occurs.
     */
    private int waveHeight;

    /**
     * Each animator field is non-null only while its animation runs; the show and hide helpers use
     * this as a guard against starting a second one.
     */
    private ViewPropertyAnimator mTabsShowAnimator;
    private ViewPropertyAnimator mTabsHideAnimator;

    /**
     * Koin resolves the injected instances lazily on the first getValue call.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    private final Lazy<MemberViewModel> mMemberViewModel = KoinJavaComponent.inject(MemberViewModel.class);

    ///endregion

    ///region BaseFragment overrides

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_wall_mode, container, false);
        bindViews(rootView);

        // mService is assigned only when the host is a BaseAPIActivity; otherwise it keeps its
        // inherited value.
        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getActivity()).getService();
        }

        /* Init all parts of fragment */
        mWallListController = new WallListController(rootView, this);
        try {
            // The first curve value is a percentage of screen width, e.g. 20 on a 1080 px wide
            // screen gives 216 px. A null session or user, or an empty curve array, throws here
            // and is caught.
            waveHeight = (int) (ICSessionStorage.getInstance().getSession().getUser().getCurve()[0] * mStatusbarView.getContext().getResources().getDisplayMetrics().widthPixels / 100.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mStatusBarHeight = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        // Example: with waveHeight 216, an image size of 60 px and a margin of 24 px, the tabs
        // hide after 300 px of scroll.
        mTabScrollOffset = waveHeight + mTabsList.getContext().getResources().getDimensionPixelSize(R.dimen.views_image_size) + mTabsList.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);

        // shift toolbar down by a status bar height
        ViewGroup.LayoutParams statusBarHeightParams = mStatusbarView.getLayoutParams();
        // Gives the spacer the status bar's height so the toolbar below it clears the transparent
        // status bar.
        statusBarHeightParams.height = mStatusBarHeight;
        mStatusbarView.setLayoutParams(statusBarHeightParams);
        mStatusbarView.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams toolbarTabsMarginParams = (ViewGroup.MarginLayoutParams) mTabs.getLayoutParams();
        toolbarTabsMarginParams.topMargin = mStatusBarHeight;
        mTabs.setLayoutParams(toolbarTabsMarginParams);

        // The tab row appears only when there are at least two wall tabs. With one or none the
        // list gets no adapter, and applyTintColorsForScroll then returns without doing anything.
        if(ICSessionStorage.getInstance().getSession()!=null && ICSessionStorage.getInstance().getSession().getSettings() != null && ICSessionStorage.getInstance().getSession().getSettings().getWall()!=null && ICSessionStorage.getInstance().getSession().getSettings().getWall().size() > 1) {
            // Marks the first tab active each time the view is created, regardless of the previous
            // selection.
            ICSessionStorage.getInstance().getSession().getSettings().getWall().get(0).setActive(true);
            // Each tab view carries its ICWallTab as its tag; clicks on views without one are
            // ignored.
            WallTabsAdapter adapter = new WallTabsAdapter(v -> {
                if (v.getTag() instanceof ICWallTab) {
                    selectTab((ICWallTab) v.getTag());
                }
            });
            mTabsList.addItemDecoration(new ActivityTabsDecorator(mStatusbarView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin)));
            mTabsList.setLayoutManager(new WrapLinearLayoutManager(getActivity(), WrapLinearLayoutManager.HORIZONTAL, false));
            mTabsList.setAdapter(adapter);
            mTabsList.setVisibility(View.VISIBLE);
        } else {
            mTabsList.setVisibility(View.GONE);
        }

        // shift wave down by a status bar, tabs and toolbar height
        ViewGroup.MarginLayoutParams waveStatusBarHeightParams = (ViewGroup.MarginLayoutParams) mWave.getLayoutParams();

        // Places the wave just below the status bar, toolbar and tab row. This is a fixed height
        // even when the tab row is gone.
        waveStatusBarHeightParams.topMargin = mStatusBarHeight +
                mWave.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) +
                mWave.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height);
        mWave.setLayoutParams(waveStatusBarHeightParams);

        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            changeWallScreenTitle(mWallTitle, mWallImage,ICSessionStorage.getInstance().getSession().getUser().getViewCityLabel());
        }

        mMembersMode.setVisibility(View.VISIBLE);

        // The initial state follows the session's members mode: in matcher mode the wall starts
        // hidden.
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().isMembersModeMatcher()) {
            hide();
        } else {
            show();
        }

        return rootView;
    }

    private void selectTab(ICWallTab tab) {
        // Posting defers the tab change until after the click has been dispatched. The null check
        // covers a view destroyed before the post runs.
        mHandler.post(() -> {
            if (mWallListController != null) {
                mWallListController.changeTab(tab);
            }
        });
    }

    private void logAnalyzer() {
        // Nothing is logged until the controller reports ready, so show() before data arrives logs
        // nothing and dataLoaded logs later.
        if (mWallListController == null || !mWallListController.isReady()) {
            return;
        }

        Map<String, String> properties = new HashMap<>();
        // The property is "true" when the controller currently shows a banner.
        properties.put("Locked by payment wall", String.valueOf(!hasAccess()));

        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateWall, properties);
    }

    ///endregion

    ///region Public methods

    public boolean hasAccess() {
        // Access is denied when no controller exists and otherwise whenever the controller shows a
        // banner.
        return mWallListController != null ? !mWallListController.hasBanner() : false;
    }

    public void show() {
        // onResume is called directly so that EventBus registration, idle animation and scrolling
        // follow the visibility toggle, not only the fragment lifecycle.
        onResume();
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
        if (mWallListController != null) {
            mWallListController.show();
        }
        applyStatusbarStyle();
        // Logs on every show that finds the controller ready, in addition to the log from
        // dataLoaded.
        logAnalyzer();
    }

    public void hide() {
        // Mirrors show(): onPause stops scrolling, resets animated cells and unregisters from
        // EventBus even though the fragment stays attached.
        onPause();
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
        if (mWallListController != null) {
            mWallListController.hide();
        }
    }

    public void clear() {
        if (mWallListController != null) {
            mWallListController.clear();
        }
    }

    ///endregion

    ///region Private methods

    /**
     * Bind property with XML views in layout.
     *
     * @param rootView inflated layout view
     */
    private void bindViews(View rootView) {
        mStatusbarView = rootView.findViewById(R.id.v_statusbar_spacer);
        mToolbar = rootView.findViewById(R.id.vg_members_toolbar);
        mWallTitle = rootView.findViewById(R.id.tv_wall_title);
        mWallImage = rootView.findViewById(R.id.iv_wall_title);

        mTabs = rootView.findViewById(R.id.vg_members_toolbar_tabs);
        mWave = rootView.findViewById(R.id.v_wave);
        mTabsList = rootView.findViewById(R.id.rv_members_tabs);

        mMembersMode = rootView.findViewById(R.id.ib_members_toolbar_mode);
        mMembersMode.setOnClickListener(v -> switchToMatcherMode());

        mFiltersButton = rootView.findViewById(R.id.ib_wall_toolbar_filter);
        mFiltersButton.setOnClickListener(v -> onFilterClick());
    }

    private void switchToMatcherMode() {
        // The isAdded guard stops a late click from posting the event after the fragment has been
        // removed.
        if (isAdded()) {
            EventBus.getDefault().post(new SwitchMembersToMatcherEvent());
        }
    }

    private void onFilterClick() {
        if (isAdded()) {
            if (mWallListController != null) {
                // Animated cells are reset before leaving the wall. A non-empty filters action
                // from the controller is handled as a deep link and replaces the generic filters
                // page event.
                mWallListController.resetAnimatedCells();

                String filtersAction = mWallListController.getFiltersAction();
                if (!TextUtils.isEmpty(filtersAction)) {
                    DeepLink.handleDeepLink(filtersAction);
                    return;
                }
            }
            EventBus.getDefault().post(new OpenFiltersPageEvent(false));
        }
    }

    private void changeWallScreenTitle(TextView title, ImageView image, String subtitle) {
        // When the view city id equals "Inner Circle" ignoring case, the user's wall title is
        // shown instead of the subtitle; the image is hidden in both branches. This reads the
        // session user without null checks, so callers must ensure a user exists.
        if("Inner Circle".equalsIgnoreCase(ICSessionStorage.getInstance().getSession().getUser().getViewCityId())) {
            image.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(ICSessionStorage.getInstance().getSession().getUser().getWallTitle());
        } else {
            image.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(subtitle);
        }
    }

    ///endregion

    ///region Helpers

    @Override
    public void onPause() {
        super.onPause();

        if (mWallListController != null) {
            mWallListController.resetAnimatedCells();
            mWallListController.pauseScrolling();
        }

        // Checking registration first keeps pause and resume idempotent, which matters because
        // show/hide call them outside the normal lifecycle.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when a subscriber registers twice, so the check is required before
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Idle animation and scrolling are not resumed while the members mode button is selected.
        if (mWallListController != null && !mMembersMode.isSelected()) {
            mWallListController.restartIdleAnimation();
            mWallListController.resumeScrolling();
        }
        // Posted on every resume, including each resume triggered by show().
        EventBus.getDefault().post(new OpenMemberProfileDone());
    }

    @Override
    public void onDestroyView() {
        // The controller is unregistered from EventBus and dropped here, so later handler posts
        // and callbacks that null-check it do nothing.
        if (mWallListController != null) {
            mWallListController.resetAnimatedCells();
            EventBus.getDefault().unregister(mWallListController);
            mWallListController = null;
        }

        super.onDestroyView();
    }

    public void restartIdleAnimation() {
        if (mWallListController != null) {
            mWallListController.restartIdleAnimation();
        }
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());
        // Re-applies the tint for the current scroll position. Without a controller, 0 selects the
        // first, expanded state.
        if (mWallListController != null) {
            applyTintColorsForScroll(mWallListController.overalScrollY());
        } else {
            applyTintColorsForScroll(0);
        }
    }

    ///endregion

    ///region WallListControllerListener

    public void refreshWithIndicator() {
        // Waits 150 ms before scrolling the list to the top.
        mHandler.postDelayed(() -> {
            if (mWallListController != null) {
                mWallListController.scrollTop();
            }
        }, 150);
    }

    public void resetFilters() {
        if (mWallListController != null) {
            // The title is refreshed in the callback after the controller resets its filters. That
            // path reads the session user without a null check.
            mWallListController.resetFilters(view -> {
                changeWallScreenTitle(mWallTitle, mWallImage, ICSessionStorage.getInstance().getSession().getUser().getViewCityLabel());
            });
        }
    }

    public void refresh(HashMap<String, String> params) {
        if (mWallListController != null) {
            mWallListController.refresh(params);
        }
        // Unlike resetFilters, this path checks the session and user before updating the title.
        if(ICSessionStorage.getInstance().getSession()!=null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            changeWallScreenTitle(mWallTitle, mWallImage, ICSessionStorage.getInstance().getSession().getUser().getViewCityLabel());
        }
    }

    private void showTabsIfNotAnimating() {
        // At most one show animation runs at a time. Its listener clears the field on end or
        // cancel so the next upward scroll can start another.
        if (mTabsShowAnimator == null) {
            mTabsShowAnimator = mTabs
                    .animate()
                    .translationY(0f)
                    .setDuration(300);

            mTabsShowAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mTabsShowAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mTabsShowAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mTabsShowAnimator.start();     }
    }

    private void hideTabsIfNotAnimating() {
        // Hiding starts only when the tag is set, i.e. after an upward scroll handed the tabs to
        // animation control. Ending or cancelling clears the tag, so the tint logic can again set
        // the translation directly.
        if (mTabsHideAnimator == null && mTabs.getTag() != null) {
            mTabsHideAnimator = mTabs
                    .animate()
                    .translationY(-mTabScrollOffset)
                    .setDuration(300);

            mTabsHideAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mTabsHideAnimator = null;
                    mTabs.setTag(null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mTabsHideAnimator = null;
                    mTabs.setTag(null);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mTabsHideAnimator.start();
        }
    }

    @Override
    public void dataLoaded() {
        logAnalyzer();
    }

    @Override
    public void scrollDirection(int dy, int scroll) {

        // A positive dy means the list content moves up as the user scrolls down.
        if (dy > 0) { // ScrollDirection.DOWN

            // The tabs hide only once the total scroll exceeds the offset, so a small downward
            // scroll near the top leaves them visible.
            if (scroll > mTabScrollOffset) {
                hideTabsIfNotAnimating();
            }

        } else if (dy < 0) { // ScrollDirection.UP
            // The tag marks the tabs as owned by the animators; while it is TRUE the third tint
            // state no longer sets their translation.
            mTabs.setTag(true);
            showTabsIfNotAnimating();
        }
    }

    /**
     * global scroll listener
     *
     * @param tmp animated screen divider position
     */
    @Override
    public void applyTintColorsForScroll(int tmp) {
        // Runs on the handler so updates from scroll callbacks reach the views in order on the
        // main thread.
        mHandler.post(() -> {
            WallTabsAdapter wallTabsAdapter = (WallTabsAdapter) mTabsList.getAdapter();
            if (wallTabsAdapter == null) {
                return;
            }

            // The wave moves up one pixel per pixel of scroll, so it scrolls away with the list.
            mWave.setTranslationY(-tmp);

            // Scroll values of 1 or less select the first state, values up to waveHeight the
            // second, and larger values the third.
            if (tmp > 1) {
                if (tmp > waveHeight) { // third state
                    // Third state: collapsed tabs on a white background, with a 10 dp dark shadow
                    // under the toolbar and the tabs.
                    wallTabsAdapter.setCollapsed(true);
                    mToolbar.setBackgroundResource(R.color.colorWhiteBg);
                    mTabs.setBackgroundResource(R.color.colorWhiteBg);
                    UiUtils.applyElevationWithDarkBottomShadow(mToolbar, UiUtils2.Companion.dpToPx(mTabs.getContext(), 10));
                    UiUtils.applyElevationWithDarkBottomShadow(mTabs, UiUtils2.Companion.dpToPx(mTabs.getContext(), 10));

                    if (tmp > mTabScrollOffset) {
                        // Example with offset 300: tmp 400 gives -100, so the tabs slide up 100
                        // px; tmp 700 gives -400, clamped to -300, which is fully hidden.
                        int scroll = mTabScrollOffset - tmp;
                        if (scroll < -mTabScrollOffset) scroll = -mTabScrollOffset;
                        // Skipped while an upward scroll has handed the tabs to the show or hide
                        // animators.
                        if (mTabs.getTag() != Boolean.TRUE) {
                            mTabs.setTranslationY(scroll);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // From API 21, a null outline provider means the toolbar casts no
                            // elevation shadow; the tabs keep theirs.
                            mToolbar.setOutlineProvider(null);
                        }
                        mTabs.setTag(null);
                        mTabs.setTranslationY(0f);
                    }

                } else { // second state
                    // Second state: the tabs are pinned in place and the tag is cleared, but the
                    // expanded colors and layout remain.
                    mTabs.setTag(null);
                    mTabs.setTranslationY(0f);

                    UiUtils.applyElevationWithDarkBottomShadow(mToolbar, UiUtils2.Companion.dpToPx(mTabs.getContext(), 10));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mToolbar.setOutlineProvider(null);
                    }
                    UiUtils.applyElevationWithDarkBottomShadow(mTabs, UiUtils2.Companion.dpToPx(mTabs.getContext(), 10));
                    wallTabsAdapter.setCollapsed(false);
                    mToolbar.setBackgroundResource(R.color.v4_toolbar_expanded);
                    mTabs.setBackgroundResource(R.color.v4_toolbar_expanded);
                }
            } else { // first state
                // First state, at or near the top: expanded colors, no shadows and tabs fully
                // shown.
                mTabs.setTag(null);
                mTabs.setTranslationY(0f);

                wallTabsAdapter.setCollapsed(false);
                mToolbar.setBackgroundResource(R.color.v4_toolbar_expanded);
                mTabs.setBackgroundResource(R.color.v4_toolbar_expanded);
                UiUtils.applyElevationWithLightBottomShadow(mToolbar, 0);
                UiUtils.applyElevationWithLightBottomShadow(mTabs, 0);
            }
        });
    }

    @Override
    public void performLike(String userId, String testName) {
        // The response observer is empty. Because it is bound to the view lifecycle owner, this
        // must be called while the view exists.
        mMemberViewModel.getValue()
                .likeUser(userId, ICService.ICSource.WALL.value, null, false, "app-wall", testName, null, null)
                .observe(getViewLifecycleOwner(), response -> {
                });
    }

    @Override
    public void performSkip(String userId, String testName) {
        // Same as performLike, but without the extra boolean argument that likeUser takes.
        mMemberViewModel.getValue()
                .skipUser(userId, ICService.ICSource.WALL.value, null, "app-wall", testName, null, null)
                .observe(getViewLifecycleOwner(), response -> {
                });
    }


    @Override
    public boolean hasTabbar() {
        // Always reports a tab bar.
        return true;
    }

    ///endregion

    ///region EventBus

    @Subscribe
    public void onEvent(RefreshWallTitleEvent event) {
        // The title update runs on the handler. It reads the session user without null checks.
        mHandler.post(() -> {
            changeWallScreenTitle(mWallTitle, mWallImage, ICSessionStorage.getInstance().getSession().getUser().getViewCityLabel());
        });
    }

    @Override
    public Map<String, View> onboardingTargetViews() {
        // The LinkedHashMap keeps insertion order, so onboarding targets come back as "matcher"
        // first and then "filters".
        return new LinkedHashMap<String, View>() {
            {
                put("matcher", mMembersMode);
                put("filters", mFiltersButton);
            }
        };
    }

    public void setSearching(boolean searching) {
        // The filters button shows its selected state while a search is active.
        mFiltersButton.setSelected(searching);
    }

    ///endregion
}
