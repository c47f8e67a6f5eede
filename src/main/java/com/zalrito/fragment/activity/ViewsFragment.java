/*
 * Shows a two-column grid of members for one likes tab: members who liked the user, or members the
 * user liked when the tab type argument is "2". loadViews builds request params from the cursor in
 * mLast and the tab data, then observes ActivityViewModel. Its callback runs on mHandler and
 * updates the cursor, the entries, the placeholder, the payment and info banners, and the flags
 * mIsLoading and mHasMore. The scroll listener tracks the offset, collapses or expands the payment
 * banner with a fading button, and asks for the next page near the end of the list. Taps on hidden
 * members go to a deep link or the banner action; taps on other members post EventBus events or
 * send like and skip requests. The fragment listens to EventBus only between onStart and onStop.
 */
package com.zalrito.fragment.activity;

import android.animation.Animator;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.activity.ActivityViewModel;
import com.zalrito.components.activity.data.TextTooltipDataSource;
import com.zalrito.components.activity.domain.usecases.ShowNameIconTooltipUseCase;
import com.zalrito.components.activity.likes.AdapterWithMembers;
import com.zalrito.components.activity.likes.LikesGridAdapter;
import com.zalrito.components.activity.likes.LikesGridItemDecorator;
import com.zalrito.components.activity.likes.LikesGridType;
import com.zalrito.components.activity.likes.LikesGridView;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.enjoy.EnjoyWidget;
import com.zalrito.components.fullprofile.FullProfileNextUserEvent;
import com.zalrito.components.infobanner.InfoBannerController;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.PaymentBannerController;
import com.zalrito.controller.PaymentBannerControllerCallback;
import com.zalrito.controller.PlaceholderScreenController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseListFragment;
import com.zalrito.helper.WallGridLayoutManager;
import com.zalrito.service.event.CheckSessionEvent;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.deeplinks.OpenPaymentScreenEvent;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.service.event.wall.UpdateWallCell;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.models.activity.likes.ICUnblur;
import com.zalrito.shared.models.activity.likes.ICViewsResponse;
import com.zalrito.shared.models.messages.ICMessagesInfoBanner;
import com.zalrito.shared.pojo.ICActivityTab;
import com.zalrito.shared.pojo.ICDialog;
import com.zalrito.shared.pojo.ICFilterConfirmation;
import com.zalrito.shared.pojo.ICLikeResponse;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICPaymentBanner;
import com.zalrito.shared.pojo.ICScreen;
import com.zalrito.shared.pojo.ICTextTooltip;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

/**
 * A Fragment showing the likes grid which
 * is a tab of activity section
 */
public class ViewsFragment extends BaseListFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        PaymentBannerControllerCallback,
        TextTooltipDataSource,
        CacheableUsersContainer,
        LikesGridView {

    public static final String TAG = "tag-views";
    public static final String ARG_LAST = "arg-last";
    public static final String ARG_TAB = "arg-tab";
    /**
     * Key for the tab type argument: the value "2" selects the YouLiked grid, and any other value,
     * or no value, selects LikedYou.
     */
    public static final String ARG_TAB_TYPE = "arg-type";

    /**
     * The next page is requested once the last visible position is within this many items of the
     * end; with 20 members, reaching position 15 triggers loadViews(false).
     */
    private static final int PAGINATION_LIMIT = 5;

    /**
     * Adapter for modifying RV dataset
     */
    protected AdapterWithMembers mListAdapter;

    /**
     * Controller for payment banner
     */
    protected PaymentBannerController mPaymentBannerController;

    /**
     * RV views grid
     */
    private RecyclerView mListView;

    /**
     * SwipeLayout for RV
     */
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Group with opt action of payment bnner and guard for scroll to the top action
     */
    private ViewGroup mWallBannerGroup;

    /**
     * Opt action of payment bnner
     */
    private Button mWallBannerButton;

    /**
     * Group with reconnect button if network is lost
     */
    private ViewGroup mReconnectGroup;

    /**
     * Controller for info banner
     */
    private InfoBannerController mInfoBannerController;

    /**
     * Last shown item identity
     */
    private String mLast;

    /**
     * Vertical list offset in pixels, from computeVerticalScrollOffset. It is passed to the parent
     * for tinting and compared with the screen height to collapse the banner.
     */
    private int overallYScroll = 0;

    /**
     * Set by the first successful load; until then logAnalyzer does nothing, so the first
     * analytics event comes from the load callback and not from onResume.
     */
    private boolean mIsInitialised;

    /**
     * Koin lazy injection; each dependency is resolved at its first getValue() call.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    private final Lazy<ShowNameIconTooltipUseCase> mNameIconTooltipUseCase = KoinJavaComponent.inject(ShowNameIconTooltipUseCase.class);
    private final Lazy<ActivityViewModel> mActivityViewModel = KoinJavaComponent.inject(ActivityViewModel.class);

    /**
     * Posted with a delay by showDelayedLoader and removed when a load finishes, so the spinner
     * appears only for loads that take longer than one second.
     */
    private final Runnable mLoadingRunnable = () -> mSwipeLayout.setRefreshing(true);

    private final Runnable mAnalyzerRunnable = new Runnable() {
        @Override
        public void run() {
            // Logs only when the tab has a non-empty action; data type "2" selects the outgoing
            // event and anything else the incoming one.
            if (!TextUtils.isEmpty(mTab.getAction())) {
                HashMap<String, String> params = new HashMap<>();

                // Records whether the payment wall currently locks the grid, as the inverse of
                // mHasTableAccess.
                params.put("Locked by payment wall", String.valueOf(!mHasTableAccess));

                if (mTab.getData() != null && mTab.getData().containsKey("type") && "2".equals(mTab.getData().get("type"))) {
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateOutgoingLikesTab.getValue(), params);
                } else {
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateIncomingLikesTab.getValue(), params);
                }
            }
        }
    };

    /**
     * Flag which indicate if we should to reload views
     */
    private boolean mShouldRefresh;

    /**
     * Flag for pagination
     */
    private boolean mIsLoading;

    /**
     * Next page flag
     */
    private boolean mHasMore;

    /**
     * Tooltip from the latest successful response; getTextTooltip hands it to the tooltip use
     * case.
     */
    private ICTextTooltip mNameIconTooltip;

    private final Runnable mNameIconTooltipRunnable = () -> {
        // Invokes the use case only when the fragment is attached with an activity, when this
        // fragment and its parent and grandparent are not hidden, and when this fragment is the
        // top fragment of its parent's manager or that manager has no top fragment.
        if (!isHidden() &&
                (getParentFragment() == null || !getParentFragment().isHidden()) &&
                (getParentFragment() == null || getParentFragment().getParentFragment() == null || !getParentFragment().getParentFragment().isHidden()) &&
                (getParentFragment() == null || NavigationController.getTopFragment(getParentFragment().getParentFragmentManager()) == null || NavigationController.getTopFragment(getParentFragment().getParentFragmentManager()) == ViewsFragment.this) &&
                isAdded() && getActivity() != null) {
            mNameIconTooltipUseCase.getValue().invoke(ViewsFragment.this);
        }
    };

    /**
     * Assigned only in onCreateView; loadViews, getType and the member handlers dereference it, so
     * they depend on onCreateView having run with arguments.
     */
    private ICActivityTab mTab;

    /**
     * Confirmation from the latest response; while it is non-null, skipping a member first opens a
     * dialog.
     */
    private ICFilterConfirmation mSkipConfirmation;

    private EnjoyWidget mEnjoyWidget;

    /**
     * Both animators are nulled when they end or are cancelled, and starting one cancels the
     * other. A non-null value means a fade is in progress, which stops each scroll event from
     * restarting it.
     */
    private ViewPropertyAnimator mBannerButtonHideAnimator;

    private ViewPropertyAnimator mBannerButtonShowAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout and builds the controllers. The grid, its adapter and the first load
        // are set up only when arguments are present.
        View v = inflater.inflate(R.layout.fr_views, container, false);

        bindViews(v);

        mPlaceholderScreenController = new PlaceholderScreenController(v);
        // The top margin equals the tab bar height, so the placeholder starts below the tabs.
        mPlaceholderScreenController.setCustomTopMargin(v.getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height));
        mPaymentBannerController = new PaymentBannerController(v);
        mPaymentBannerController.setBottomMargin(0);
        mEnjoyWidget = new EnjoyWidget(v.findViewById(R.id.vg_enjoy), this);
        mInfoBannerController = new InfoBannerController(v.findViewById(R.id.vg_info_banner));

        mSwipeLayout.setOnRefreshListener(this);
        // A pull of 400 px is needed before a refresh starts.
        mSwipeLayout.setDistanceToTriggerSync(400);
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5);

        mListView.setHasFixedSize(true);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                if (overallYScroll < 0) {
                    overallYScroll = 0;
                }

                // Reads the absolute offset on each event instead of summing dy, so the value does
                // not drift as items change.
                overallYScroll = view.computeVerticalScrollOffset();

                applyTintColorsForScroll();

                // Pagination needs a non-empty list, a cursor, no request in flight, and a
                // previous response that reported more pages.
                if (mListAdapter.getMembers().size() > 0 && mLast != null && !mIsLoading && mHasMore) {
                    int last = 0;

                    // GridLayoutManager extends LinearLayoutManager, so this first check also
                    // matches grid managers; any other manager type stops pagination here.
                    if (view.getLayoutManager() instanceof LinearLayoutManager) {
                        last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                    } else if (view.getLayoutManager() instanceof GridLayoutManager) {
                        last = ((GridLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                    } else {
                        return;
                    }

                    if (last >= mListAdapter.getMembers().size() - PAGINATION_LIMIT) {
                        loadViews(false);
                    }
                }
            }
        });

        mWallBannerButton.setOnClickListener(view1 -> {
            // A banner that expands on click hides the collapsed button and slides the panel up
            // instead of opening a link.
            if (mPaymentBannerController.getBanner() != null && mPaymentBannerController.getBanner().shouldExpandOnClick()) {
                mWallBannerButton.setVisibility(View.GONE);
                mPaymentBannerController.slideUp();
                return;
            }

            // Otherwise the tag holds the deep link action that updateBanner stored from the
            // banner.
            if (view1.getTag() instanceof String) {
                String action = (String) view1.getTag();
                DeepLink.handleDeepLink(action);
            }
        });

        if (getArguments() != null) {
            String type = getArguments().getString(ARG_TAB_TYPE);

            mLast = getArguments().getString(ARG_LAST);

            // The refresh spinner stops at half the tab bar height below the top.
            int offset = mSwipeLayout.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height) / 2;
            mSwipeLayout.setProgressViewOffset(false, 0, offset);

            LikesGridType likesGridType;

            // mTab is null on the first view creation. When the view is rebuilt for the same
            // fragment instance, the existing tab is kept and only the grid type is recomputed.
            if (mTab == null) {
                if (!"2".equals(type)) {
                    // The incoming tab uses action "like" and no data.
                    mTab = new ICActivityTab("likes", "like", null);
                    likesGridType = LikesGridType.LikedYou;
                } else {
                    // The outgoing tab carries its type in data, which loadViews merges into every
                    // request; this tab also drops the swipe layout's bottom margin.
                    HashMap<String, String> data = new HashMap<>();
                    data.put("type", type);
                    mTab = new ICActivityTab("likes", null, data);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSwipeLayout.getLayoutParams();
                    lp.bottomMargin = 0;
                    mSwipeLayout.setLayoutParams(lp);
                    likesGridType = LikesGridType.YouLiked;
                }
            } else {
                likesGridType = "2".equals(type) ? LikesGridType.YouLiked : LikesGridType.LikedYou;
            }

            // The adapter starts empty and is filled later by setupEntries or populate.
            ArrayList<ICMember> members = new ArrayList<>();

            LikesGridAdapter gridAdapter = new LikesGridAdapter(members, this, likesGridType);

            WallGridLayoutManager layoutManager = new WallGridLayoutManager(getActivity(), 2);
            // There are two spans per row, so span size 2 gives a full-width item and span size 1
            // gives half a row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // View types 1 and 2 take the full row, type 3 a single cell
                    switch (gridAdapter.getItemViewType(i)) {
                        case 1:
                        case 2:
                            return 2;
                        case 3:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });

            mListView.setItemAnimator(new FadeInUpAnimator());
            // Adds spacing between cells for a two-column layout, with the grid spacing dimension
            // as the gap.
            mListView.addItemDecoration(new LikesGridItemDecorator(2, getResources().getDimensionPixelSize(R.dimen.wall_grid_spacing)));
            mListView.setLayoutManager(layoutManager);
            mListAdapter = (AdapterWithMembers) gridAdapter;
            mListView.setAdapter(gridAdapter);

            // Starts the first load; the spinner shows only if the load takes longer than one
            // second.
            refreshWithIndicator();
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // The controller exists only after onCreateView, hence the null check.
        if (mPlaceholderScreenController != null) {
            mPlaceholderScreenController.hideScreen();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A refresh requested through UpdateWallCell runs here and returns early, which skips
        // analytics. If a load is in flight, the flag stays set until a later resume.
        if (mShouldRefresh && !mIsLoading) {
            mShouldRefresh = false;
            onRefresh();
            return;
        } else if (mListAdapter != null) {
            boolean isGrid = !(mListView.getLayoutManager() instanceof LinearLayoutManager);
        }

        logAnalyzer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber registers twice, so registration is guarded; onStop
        // mirrors this check for unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Populate grid with a loading indicator
     */
    public void refreshWithIndicator() {
        // Spinner is scheduled first. With members already shown, the reload waits 150 ms; with an
        // empty list it starts at once.
        showDelayedLoader();

        if (mListAdapter != null && mListAdapter.getMembers().size() > 0) {
            mHandler.postDelayed(() -> loadViews(true), 150);
        } else {
            loadViews(true);
        }
    }

    private void populateInfoBanner(ICMessagesInfoBanner infoBanner) {
        mInfoBannerController.bind(infoBanner);
    }

    /**
     * Scroll list to the top position.
     */
    public void scrollTop() {
        // Scrolls only when there are members and room above the first row; the scroll is posted
        // to run after pending layout work.
        if (mListAdapter != null && mListAdapter.getMembers().size() > 0 && mListView.canScrollVertically(-1)) {
            mHandler.post(() -> mListView.smoothScrollToPosition(0));
        }
    }

    /**
     * Return tab indicator text
     *
     * @return text or null if empty
     */
    public String getTabCounter() {
        if (mTab == null) {
            return null;
        }

        return mTab.getCounter();
    }

    /**
     * Returns the tab action, which is null for the outgoing tab built in onCreateView.
     */
    @Override
    public String getType() {
        return mTab.getAction();
    }

    public void setupEntries(List<ICMember> members, ICUnblur unblur, boolean replace) {
        // Only a full replace passes the unblur data; appended pages reuse what the adapter
        // already has.
        if (replace) {
            mListAdapter.replaceMembers(members, unblur);
        } else {
            mListAdapter.addMembers(members);
        }
    }

    /**
     * Shows or hides the collapsed banner button and the payment panel. A visible info banner then
     * hides the banner group and button whatever the payment banner says.
     */
    public void updateBanner(ICPaymentBanner banner, ICMessagesInfoBanner infoBanner) {
        if (banner != null) {
            mWallBannerGroup.setVisibility(View.VISIBLE);

            mWallBannerButton.setText(UiUtils.fromHtml(banner.getTitleForCollapsedButton()));

            // Color.parseColor throws IllegalArgumentException for an unparsable string; the catch
            // leaves the button's current text color in place.
            if (!TextUtils.isEmpty(banner.getTextColor())) {
                try {
                    mWallBannerButton.setTextColor(Color.parseColor(banner.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mWallBannerButton.setTag(banner.getActionForCollapsedButton());

            List<String> colorList = new ArrayList<>();
            if (banner.getColors() != null) {
                Collections.addAll(colorList, banner.getColors());
            }
            // If the banner supplies no colors, both fallbacks are the primary color; the first
            // two entries become the gradient's start and end.
            int[] bannerColors = UiUtils2.Companion.extractColors(colorList, ContextCompat.getColor(mWallBannerButton.getContext(), R.color.colorPrimary5), ContextCompat.getColor(mWallBannerButton.getContext(), R.color.colorPrimary5));
            GradientDrawable gradientDrawable = UiUtils2.Companion.setupBannerGradientDrawable(mWallBannerButton.getContext(), bannerColors[0], bannerColors[1], false, 0.0f);
            mWallBannerButton.setBackground(gradientDrawable);

            mPaymentBannerController.setupWithBanner(banner, this);

            // When the adapter reports its list as small enough, the panel is shown at once and
            // the collapsed button is hidden.
            boolean shouldShowButton = mListAdapter != null && mListAdapter.isSmallEnoughForBanner();

            if (banner.alwaysExpanded() || shouldShowButton) {
                mPaymentBannerController.showAtOnce();
                mWallBannerButton.setVisibility(View.GONE);
            } else {
                mWallBannerButton.setVisibility(View.VISIBLE);
                mPaymentBannerController.slideDown();
            }
        } else {
            // No banner: hide the group and button and clear the controller's banner, so getBanner
            // returns null afterwards.
            mWallBannerGroup.setVisibility(View.GONE);
            mWallBannerButton.setVisibility(View.GONE);
            mPaymentBannerController.setupWithBanner(null, this);
        }

        if (infoBanner != null && infoBanner.shouldBeShown()) {
            mWallBannerGroup.setVisibility(View.GONE);
            mWallBannerButton.setVisibility(View.GONE);
        }
    }

    @Override
    public List<ICMember> getEntries() {
        return mListAdapter.getMembers();
    }

    @Override
    public List<ICMember> getDialogEntries() {
        // This tab has no dialog entries to cache, so it always returns a new empty list.
        return new ArrayList<>();
    }

    @Override
    public ICScreen getPlaceholderScreen() {
        // A placeholder screen is reported only while the controller marks the grid forbidden.
        if (mPlaceholderScreenController != null && mPlaceholderScreenController.isForbidden()) {
            return mPlaceholderScreenController.getScreen();
        }

        return null;
    }

    @Override
    public ICPaymentBanner getBanner() {
        if (mPaymentBannerController == null) {
            return null;
        }

        return mPaymentBannerController.getBanner();
    }

    @Override
    public String getLast() {
        return mLast;
    }

    @Override
    public ICMessagesInfoBanner getInfoBanner() {
        return mInfoBannerController.getBanner();
    }

    @Override
    public void populate(ArrayList<ICMember> users, ICDialog dialog, ArrayList<ICMember> dialogUsers, ICScreen screen, ICPaymentBanner paymentBanner, ICMessagesInfoBanner infoBanner) {
        // Restores cached content. The cursor becomes the id of the last member, so pagination
        // continues after the cached users; null or empty users keep the current list and cursor.
        if (users != null && users.size() > 0) {
            mListAdapter.replaceMembers(users, null);

            List<ICMember> members = mListAdapter.getMembers();
            mLast = members.get(members.size() - 1).getId();
        }

        // The placeholder screen is filled only when no dialog is going to be shown.
        if (dialog == null || !dialog.show()) {
            if (screen != null) {
                mPlaceholderScreenController.populateScreen(screen);
            }
        }

        ICPaymentBanner banner = paymentBanner;

        // Without a payment banner, the dialog's banner, if any, is used instead.
        if (banner == null && dialog != null) {
            banner = dialog.getBanner();
        }

        if (mListAdapter != null) {
            mListAdapter.setHasBanner(banner != null);
        }

        updateBanner(banner, infoBanner);

        if (mInfoBannerController != null) {
            mInfoBannerController.bind(infoBanner);
        }
    }

    @Override
    public void onRefresh() {
        loadViews(true);
    }

    private void bindViews(View view) {
        mReconnectGroup = view.findViewById(R.id.vg_reconnect);
        mSwipeLayout = view.findViewById(R.id.srl_views);
        mListView = view.findViewById(R.id.rv_views);
        mWallBannerGroup = view.findViewById(R.id.vg_banner);
        mWallBannerButton = view.findViewById(R.id.bt_banner);

        // The retry button hides the reconnect group and reloads with the spinner.
        view.findViewById(R.id.bt_retry).setOnClickListener(view1 -> onRetryClicked());
    }

    private void applyTintColorsForScroll() {
        // Lets the parent ActivityFragment tint its header from the same scroll offset.
        if (getParentFragment() instanceof ActivityFragment) {
            ((ActivityFragment) getParentFragment()).applyTintColorsForScroll(overallYScroll);
        }

        if (mPaymentBannerController.getBanner() != null) {
            // Collapse threshold is one screen height; on a 2000 px tall screen, an offset above
            // 2000 collapses the panel when the banner can expand.
            int screenHeight = mWallBannerGroup.getContext().getResources().getDisplayMetrics().heightPixels;

            boolean needToExpand = mPaymentBannerController.getBanner().alwaysExpanded();
            boolean canExpand = mPaymentBannerController.getBanner().canExpand();
            boolean smallEnoughForBanner = mListAdapter != null && mListAdapter.isSmallEnoughForBanner();
            // A banner that does not expand on click is collapsed as soon as the adapter reports
            // its list as small enough.
            boolean shouldRemovePanel = !mPaymentBannerController.getBanner().shouldExpandOnClick() && smallEnoughForBanner;

            if ((overallYScroll > screenHeight || shouldRemovePanel || needToExpand) && canExpand) {
                mPaymentBannerController.slideUp();

                if (mBannerButtonShowAnimator != null) {
                    mBannerButtonShowAnimator.cancel();
                    mBannerButtonShowAnimator = null;
                }

                // Starts the fade-out only if none is running; when it ends, the button is set to
                // GONE so it stops taking touches.
                if (mBannerButtonHideAnimator == null) {
                    mBannerButtonHideAnimator = mWallBannerButton.animate().alpha(0.0f);
                    mBannerButtonHideAnimator.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mBannerButtonHideAnimator = null;
                            mWallBannerButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                            // A cancelled fade-out only clears the reference and leaves the button
                            // visible at its current alpha.
                            mBannerButtonHideAnimator = null;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    mBannerButtonHideAnimator.start();
                }
            } else {
                mPaymentBannerController.slideDown();

                if (mBannerButtonHideAnimator != null) {
                    mBannerButtonHideAnimator.cancel();
                    mBannerButtonHideAnimator = null;
                }

                if (mBannerButtonShowAnimator == null) {
                    // Visibility is restored before fading in, because a finished fade-out left
                    // the button GONE.
                    mWallBannerButton.setVisibility(View.VISIBLE);
                    mBannerButtonShowAnimator = mWallBannerButton.animate().alpha(1.0f);
                    mBannerButtonShowAnimator.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mBannerButtonShowAnimator = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                            mBannerButtonShowAnimator = null;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    mBannerButtonShowAnimator.start();
                }
            }
        }

        // Every scroll event reschedules the tooltip, so it appears one second after scrolling
        // stops.
        showNameIconTooltip();
    }

    private void showNameIconTooltip() {
        mHandler.removeCallbacks(mNameIconTooltipRunnable);
        mHandler.postDelayed(mNameIconTooltipRunnable, 1000);
    }

    /**
     * Show loading indicator in 1000ms
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    /**
     * Make request to server to load grid content
     *
     * @param replace Flag indicates if content should be replaced or added
     */
    private void loadViews(final boolean replace) {
        // Returns when the fragment is not attached, because the callback needs
        // getViewLifecycleOwner and the view.
        if (!isAdded()) {
            return;
        }

        // A full reload drops the cursor before the params are built, so the request asks for the
        // first page.
        if (replace) {
            mLast = null;
        }

        HashMap<String, String> params = new HashMap<>();
        if (mLast != null) {
            params.put("last", mLast);
        }

        if (mTab.getData() != null) {
            params.putAll(mTab.getData());
        }

        // Only one request runs at a time; mIsLoading is cleared only at the end of the response
        // callback.
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;

        // Observed with the view lifecycle owner so updates stop when the view is destroyed; the
        // work is posted to mHandler.
        mActivityViewModel.getValue().loadData(mTab.getAction(), params).observe(getViewLifecycleOwner(), new Observer<ICViewsResponse>() {
            @Override
            public void onChanged(final ICViewsResponse views) {
                mHandler.post(() -> {
                    if (views != null && views.isSuccess()) {
                        // mHasMore is reset first and becomes true only with table access and a
                        // non-null cursor, so locked grids never paginate.
                        mHasMore = false;
                        mLast = views.getLast();
                        mNameIconTooltip = views.getNameIconTooltip();

                        mHasTableAccess = !shouldShowPlaceholder(views);
                        mEnjoyWidget.setupWith(views.getWidget());
                        mSkipConfirmation = views.getDislikeConfirmation();

                        if (views.getUsers() != null) {
                            ViewsFragment.this.setupEntries(views.getUsers(), views.getUnblur(), replace);
                        }

                        // Clears item backgrounds and lifts the forbidden flag only when the grid
                        // is accessible.
                        if (mHasTableAccess) {
                            clearItemsBackground(mListView);

                            mHasMore = mLast != null;
                            mPlaceholderScreenController.setForbidden(false);
                        }

                        // The placeholder is hidden first, and showPlaceholder then decides from
                        // this response whether to show it again.
                        mPlaceholderScreenController.hideScreen();
                        ViewsFragment.this.showPlaceholder(views);

                        ICPaymentBanner banner = views.getBanner();

                        if (mListAdapter != null) {
                            mListAdapter.setHasBanner(banner != null);
                        }

                        updateBanner(banner, views.getInfoBanner());
                        populateInfoBanner(views.getInfoBanner());

                        // The first successful load logs analytics once and marks the fragment
                        // initialised for later onResume calls.
                        if (!mIsInitialised) {
                            mIsInitialised = true;
                            logAnalyzer();
                        }
                    } else {
                        // On failure the grid is emptied and the reconnect group shown; a null
                        // response also asks for a session check.
                        if (mListAdapter != null) {
                            mListAdapter.clearList();
                        }

                        mReconnectGroup.setVisibility(View.VISIBLE);

                        if (views == null) {
                            EventBus.getDefault().post(new CheckSessionEvent());
                        }
                    }

                    // Both branches cancel the pending spinner, stop any visible one, and release
                    // the loading flag.
                    mHandler.removeCallbacks(mLoadingRunnable);
                    mSwipeLayout.setRefreshing(false);

                    mIsLoading = false;
                });
            }
        });
    }

    /**
     * Handle reconnect button action
     */
    private void onRetryClicked() {
        mReconnectGroup.setVisibility(View.GONE);
        refreshWithIndicator();
    }

    /**
     * Logs only when this fragment, its parent and its grandparent are visible. Repeated calls
     * within 750 ms collapse into one event.
     */
    private void logAnalyzer() {
        if (isHidden() || (getParentFragment() != null && getParentFragment().isHidden())
                || (getParentFragment() != null && getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment().isHidden())) {
            return;
        }

        if (mIsInitialised) {
            mHandler.removeCallbacks(mAnalyzerRunnable);
            mHandler.postDelayed(mAnalyzerRunnable, 750);
        }
    }

    @Subscribe
    public void onEvent(@NonNull FullProfileNextUserEvent event) {
        // Ignored while hidden, so only the visible tab reacts to the full profile asking for the
        // next user.
        if (isHidden() || (getParentFragment() != null && getParentFragment().isHidden())
                || (getParentFragment() != null && getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment().isHidden())) {
            return;
        }

        // While a payment banner is present the profile is closed instead of advancing.
        if (mPaymentBannerController != null && mPaymentBannerController.getBanner() != null && getActivity() != null) {
            ((MainActivity) getActivity()).closeCurrentProfile();

            return;
        }

        // Removes the current user from the grid and opens the returned member when it is not
        // hidden; otherwise the profile is closed.
        ICMember user = mListAdapter.removeMember(event.getUserId());
        if (getActivity() != null) {
            if (user != null && !user.isHidden()) {
                ((MainActivity) getActivity()).openNextProfile(user, mTab.triggerProfile());
            } else {
                ((MainActivity) getActivity()).closeCurrentProfile();
            }
        }
    }

    @Subscribe
    public void onEvent(@NonNull UpdateWallCell event) {
        // Only marks the grid stale; the reload happens at the next onResume.
        mShouldRefresh = true;
    }

    @Subscribe
    public void onEvent(OpenPaymentScreenEvent paymentData) {
    }

    @Override
    public void bannerAction(ICPaymentBanner banner) {
        // A banner with its own action opens that deep link; otherwise the controller's main
        // action runs.
        if (!TextUtils.isEmpty(banner.getAction())) {
            DeepLink.handleDeepLink(banner.getAction());
        } else if (mPaymentBannerController != null) {
            mPaymentBannerController.onBannerMainAction();
        }
    }

    @Override
    public ICTextTooltip getTextTooltip() {
        return mNameIconTooltip;
    }

    @Override
    public int getHeaderBottomEdge() {
        // Falls back to 0 when the parent is not an ActivityFragment.
        if (getParentFragment() instanceof ActivityFragment) {
            return ((ActivityFragment) getParentFragment()).getHeaderBottomEdge();
        }
        return 0;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mListView;
    }

    @Override
    public void itemClicked(ICMember member) {
        handleMemberClick(member);
    }

    @Override
    public void itemLiked(ICMember member) {
        handleMemberLike(member);
    }

    @Override
    public void itemSkipped(ICMember member) {
        handleMemberSkip(member);
    }

    @Override
    public void refreshGrid() {
        // Posted so the reload runs after the adapter's current callback returns.
        mHandler.post(this::onRefresh);
    }

    @Override
    public ICDialog getPlaceholderDialog() {
        return null;
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    private void handleMemberClick(ICMember member) {
        // Hidden members open their grid profile action. If that is empty, the banner action runs
        // when a banner exists, and the membership deep link opens otherwise.
        if (member.isHidden()) {
            String action = member.getGridProfileAction(mTab.triggerProfile());

            if (TextUtils.isEmpty(action)) {
                if (getBanner() != null) {
                    bannerAction(getBanner());
                } else {
                    String payment = "zalrito://membership";
                    DeepLink.handleDeepLink(payment);
                }
            } else {
                DeepLink.handleDeepLink(action);
            }
        } else {
            // A visible member opens its profile through EventBus, carrying the tab's profile
            // trigger and the member's likes payload.
            OpenMemberProfile event = new OpenMemberProfile(member, mTab.triggerProfile(), member.getLikesEventPayload(), null);
            EventBus.getDefault().post(event);
        }
    }

    private void handleMemberLike(ICMember member) {
        if (member.isHidden()) {
            String action = member.getGridProfileAction(mTab.triggerProfile());

            if (TextUtils.isEmpty(action)) {
                if (getBanner() != null) {
                    bannerAction(getBanner());
                } else {
                    String payment = "zalrito://membership";
                    DeepLink.handleDeepLink(payment);
                }
            } else {
                DeepLink.handleDeepLink(action);
            }
        } else {
            // A member already liked opens a direct conversation; otherwise a like request is
            // sent.
            if (member.isLiked()) {
                OpenConversation event = new OpenConversation(member);
                event.setDirect(true);
                EventBus.getDefault().post(event);
            } else {
                likeUser(member.getId(), mTab.triggerProfile(), member.getLikesEventPayload());
            }
        }
    }

    private void handleMemberSkip(ICMember member) {
        if (member.isHidden()) {
            String action = member.getGridProfileAction(mTab.triggerProfile());

            if (TextUtils.isEmpty(action)) {
                if (getBanner() != null) {
                    bannerAction(getBanner());
                } else {
                    String payment = "zalrito://membership";
                    DeepLink.handleDeepLink(payment);
                }
            } else {
                DeepLink.handleDeepLink(action);
            }
        } else {
            // The runnable re-checks the adapter and attachment because a dialog answer can arrive
            // after the fragment is detached.
            Runnable skip = () -> {
                if (mListAdapter != null && isAdded() && getActivity() != null) {
                    // The member leaves the grid before the skip request is sent, so the grid
                    // updates without waiting for the response.
                    mListAdapter.removeMember(member.getId());
                    skipUser(member.getId(), mTab.triggerProfile(), member.getLikesEventPayload());
                }
            };

            if (mSkipConfirmation != null) {
                // The dialog's title and text are built from the member's name; the negative
                // button only closes the dialog.
                new AlertDialog.Builder(requireActivity(), R.style.ProfilePromptSheetTheme)
                        .setTitle(mSkipConfirmation.namedTitle(member.getName()))
                        .setMessage(mSkipConfirmation.namedText(member.getName()))
                        .setPositiveButton(mSkipConfirmation.getPositive(), (dialogInterface, i) -> {
                            skip.run();
                        })
                        .setNegativeButton(mSkipConfirmation.getNegative(), (dialogInterface, i) -> {

                        })
                        .create()
                        .show();
            } else {
                skip.run();
            }
        }
    }

    /**
     * Do like to specific user
     *
     * @param id       User id
     * @param source   Source from which like is being done
     * @param crf_data Likes event payload
     */
    private void likeUser(String id, LikeSource source, String crf_data) {
        mActivityViewModel.getValue().likeUser(id, source, crf_data).observe(getViewLifecycleOwner(), new Observer<ICLikeResponse>() {
            @Override
            public void onChanged(ICLikeResponse result) {
                // Returns when detached, because refreshing needs the view.
                if (!isAdded()) {
                    return;
                }

                // Reloads when the request returns null or at most one member remains, so the grid
                // can fill up again.
                if (result == null || mListAdapter == null || mListAdapter.getMembers().size() <= 1) {
                    refreshWithIndicator();
                }
            }
        });
    }

    /**
     * Do skip to specific user
     *
     * @param id       User id
     * @param source   Source from which skip is being done
     * @param crf_data Likes event payload
     */
    private void skipUser(String id, LikeSource source, String crf_data) {
        mActivityViewModel.getValue().skipUser(id, source, crf_data).observe(getViewLifecycleOwner(), new Observer<ICLikeResponse>() {
            @Override
            public void onChanged(ICLikeResponse result) {
                if (!isAdded()) {
                    return;
                }

                // Same rule as likeUser: a null result, or one member or fewer remaining, triggers
                // a full reload with the spinner.
                if (result == null || mListAdapter == null || mListAdapter.getMembers().size() <= 1) {
                    refreshWithIndicator();
                }
            }
        });
    }
}
