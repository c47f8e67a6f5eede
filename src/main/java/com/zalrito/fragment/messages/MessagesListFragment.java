/*
 * Shows the conversation list: it loads conversations from the service, appends them to the shared
 * entry list and rebuilds a MessagesAdapter over it. Depending on the response it shows the plain
 * list, a payment-wall banner, a placeholder dialog or a placeholder screen. Scrolling drives
 * toolbar, status bar and banner styling through applyTintColorsForScroll. That method styles its
 * own toolbar or, when the session has no messages tab, hands the offset to a parent
 * ActivityFragment. A search mode swaps the title for an edit box whose typing is debounced into
 * search requests. EventBus events, received between onStart and onStop, feed in live socket
 * messages, read receipts, paging requests, deletions and payment prompts, and delayed work goes
 * through the shared handler so pending runnables can be cancelled.
 */
package com.zalrito.fragment.messages;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.google.gson.JsonSyntaxException;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.adapter.MessagesAdapter;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.enjoy.EnjoyWidget;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.PaymentBannerController;
import com.zalrito.controller.PaymentBannerControllerCallback;
import com.zalrito.controller.PlaceholderDialogController;
import com.zalrito.controller.PlaceholderScreenController;
import com.zalrito.controller.ProtectedTooltipController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.filters.event.OpenMessagesSearchEvent;
import com.zalrito.fragment.BaseListFragment;
import com.zalrito.fragment.InviteFragment;
import com.zalrito.fragment.activity.ActivityFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.LinearLayoutManagerWithAccurateOffset;
import com.zalrito.helper.MessagesInActivityDecoration;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.CheckSessionEvent;
import com.zalrito.service.event.ShowPaymentAlertEvent;
import com.zalrito.service.event.SocketConnectedEvent;
import com.zalrito.service.event.SocketMessageReceived;
import com.zalrito.service.event.deeplinks.OpenPaymentScreenEvent;
import com.zalrito.service.event.messages.LoadNextMessagesListPage;
import com.zalrito.service.event.messages.MatchesWidgetProtctedChanged;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.service.event.messages.RemoveConversationEvent;
import com.zalrito.service.event.messages.UserMessageRead;
import com.zalrito.shared.pojo.ICAppSettings;
import com.zalrito.shared.pojo.ICBanner;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICMatchesWidget;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.service.ICMessagesResponse;
import com.zalrito.shared.service.ICSearch;
import com.zalrito.shared.service.ICUserListResponse;
import com.zalrito.shared.service.ResetMessagesSearchEvent;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * Acts as the pull-to-refresh listener, the status bar style hook and the payment banner callback,
 * and exposes its list layout manager through RecyclerViewContainer.
 */
public class MessagesListFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener,
    StatusbarUpdater,
    PaymentBannerControllerCallback,
    RecyclerViewContainer {

    /**
     * Arguments key for an ICMessagesResponse parcelable. When it is present, onCreateView fills
     * the list from it before any network load finishes.
     */
    public static final String ARG_START_DATA = "arg-start-data";

    @BindView(R.id.rv_messages)
    protected RecyclerView mMessagesView;

    @BindView(R.id.srl_messages)
    protected SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.view_fr_messages_status_bar)
    protected View mStatusbarView;

    @BindView(R.id.vg_messages_toolbar)
    protected ViewGroup mToolbar;

    @BindView(R.id.tv_messages_title)
    protected TextView mTitleTextView;

    @BindView(R.id.ib_search)
    protected ImageButton mSearchButton;

    @BindView(R.id.vg_messages_search)
    protected ViewGroup mSearchGroup;

    @BindView(R.id.et_messages_search)
    protected EditText mSearchEdit;

    @BindView(R.id.tv_messages_search_cancel)
    protected TextView mSearchCancel;

    @BindView(R.id.vg_banner)
    protected ViewGroup mWallBannerGroup;

    @BindView(R.id.bt_banner)
    protected Button mWallBannerButton;

    @BindView(R.id.vg_reconnect)
    protected ViewGroup mReconnectGroup;

    /**
     * Resolved through Koin on the first getValue call, which happens inside mAnalyzerRunnable.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    /**
     * At most one of these two fades is tracked at a time: starting one cancels and clears the
     * other. Each clears its own field on end or cancel, so null means no fade in that direction
     * is running.
     */
    private ViewPropertyAnimator mBannerButtonHideAnimator;
    private ViewPropertyAnimator mBannerButtonShowAnimator;

    private MessagesAdapter mMessagesAdapter;
    /**
     * Cursor sent as the first argument of the paging request for older conversations. Paging
     * stops when it is zero or below.
     */
    private long mFirstId;
    /**
     * True while the last response reported more history. It also sets the adapter loading state
     * as setLoading(!mHistory).
     */
    private boolean mHistory;
    /**
     * Search settings from the last response. Null hides the search button and makes
     * setupSearchPlaceholder hide the placeholder screen.
     */
    private ICSearch mSearch;
    private ProtectedTooltipController mProtectedTooltipController;
    private PaymentBannerController mPaymentBannerController;
    /**
     * Captured once so setupToolbar can change topMargin on the same object and reapply it to the
     * swipe layout.
     */
    private FrameLayout.LayoutParams mSwipeLayoutParams;
    /**
     * When true, refreshWhenGoBack reloads the whole list instead of only rebinding the visible
     * rows.
     */
    private boolean mRefreshWhenGoBack;
    private int mStatusbarHeight;
    private int mToolbarCleanHeight;
    private int mMatchesWidgetHeight;
    private int mWaveHeight;
    /**
     * List scroll offset in pixels, as reported by the RecyclerView. Without a messages tab, the
     * tab bar height is added to it before it is passed to the parent.
     */
    private int mOverallYScroll;
    /**
     * Holds the same widget object as mMatchesWidget while searching sets that field to null, so
     * afterHideSearch can restore it.
     */
    private ICMatchesWidget mHiddenMatchesWidget;
    private ICMatchesWidget mMatchesWidget;
    /**
     * Set after the first successful list load. Analytics events are not scheduled before that.
     */
    private boolean mIsInitialised;

    private EnjoyWidget mEnjoyWidget;
    /**
     * Set by a socket reconnect that arrives while this list is not visible, so that onResume
     * reloads.
     */
    private boolean mRequiresRefresh;
    private int mQuarterMargin;

    /**
     * Turns the refresh spinner on. showDelayedLoader posts it with a delay and every response
     * callback removes it, so a request that finishes in time never shows the spinner.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * Reports a tab navigation event. Its parameter records whether the list is locked by the
     * payment wall, which is the inverse of mHasTableAccess, formatted with an English locale.
     */
    private Runnable mAnalyzerRunnable = () -> {
        String eventName = String.format(Locale.ENGLISH, AnalyzerEventNames.Approved.NavigateActivityTab.getValue(), "Messages");
        Map<String, String> params = new HashMap<>();
        params.put("Locked by payment wall", String.valueOf(!mHasTableAccess));

        mAnalyzer.getValue().logEvent(eventName, params);
    };

    private TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Debounces typing: every edit cancels the pending search and schedules it again 300
            // ms later. Only the text present after a 300 ms pause is sent.
            mHandler.removeCallbacks(mSearchRunnable);
            mHandler.postDelayed(mSearchRunnable, 300);

        }
    };

    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // Requests conversations filtered by the current edit text. On success the list is
            // replaced with the results, and the search placeholder is shown when nothing matched.
            performApiCall(mService.messages(null, mSearchEdit.getText().toString(), null), new ICServiceCallback() {
                @Override
                public void onSuccess(Response response) {
                    // Cleared first because setupEntries appends, so the results replace the
                    // previous rows rather than extending them.
                    mEntries.clear();

                    ICMessagesResponse mr = (ICMessagesResponse)response.body();

                    if (mr != null) {
                        if (mr.getUsers() != null) {
                            setupEntries(mr.getUsers());
                        }
                        setupSearchPlaceholder();
                    }

                    // Removes the matches widget from the adapter. Pull-to-refresh is turned off
                    // in both outcomes, because onRefresh would load the unfiltered list while
                    // search is still open.
                    mMessagesAdapter.updateMatches(null);
                    mHandler.removeCallbacks(mLoadingRunnable);
                    mSwipeLayout.setRefreshing(false);
                    mSwipeLayout.setEnabled(false);
                }

                @Override
                public void onError(Response response, Throwable error) {
                    mHandler.removeCallbacks(mLoadingRunnable);
                    mSwipeLayout.setRefreshing(false);
                    mSwipeLayout.setEnabled(false);
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_messages_list, container, false);

        // The service comes from the host activity only when it is a BaseAPIActivity.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }

        // Binding must happen before any view field below is read.
        ButterKnife.bind(this, root);

        // Pixel sizes cached for the scroll thresholds and top margins. The status bar height is
        // measured through UiUtils rather than read from a resource.
        mQuarterMargin = mStatusbarView.getContext().getResources().getDimensionPixelSize(R.dimen.general_quarter_margin);
        mStatusbarHeight = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        mToolbarCleanHeight = mToolbar.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        mMatchesWidgetHeight = mToolbar.getContext().getResources().getDimensionPixelSize(R.dimen.messages_matches_widget_height);

        // The spacer view is sized to the real status bar height, so the toolbar below it starts
        // under the system bar.
        ViewGroup.LayoutParams statusbarLp = mStatusbarView.getLayoutParams();
        statusbarLp.height = mStatusbarHeight;
        mStatusbarView.setLayoutParams(statusbarLp);
        mStatusbarView.setVisibility(View.VISIBLE);

        mProtectedTooltipController = new ProtectedTooltipController(root.findViewById(R.id.vg_scallable_tooltip_right));
        mTitleTextView.setText("");

        mPlaceholderScreenController = new PlaceholderScreenController(root);
        mPlaceholderDialogController = new PlaceholderDialogController(root);
        mPaymentBannerController = new PaymentBannerController(root);
        mPaymentBannerController.setBottomMargin(0);
        mEnjoyWidget = new EnjoyWidget(root.findViewById(R.id.vg_enjoy), this);

        mSwipeLayoutParams = (FrameLayout.LayoutParams) mSwipeLayout.getLayoutParams();
        mSwipeLayout.setOnRefreshListener(this);
        // Raises the pull distance needed to trigger a refresh to 400 pixels.
        mSwipeLayout.setDistanceToTriggerSync(400);
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);

        // Must exist before populate runs below, because populate can call setupEntries, which
        // appends into this list.
        mEntries = new ArrayList<>();

        if (getArguments() != null && getArguments().containsKey(ARG_START_DATA)) {
            // populate view with initial data
            ICMessagesResponse initialData = getArguments().getParcelable(ARG_START_DATA);
            if (initialData != null) {
                populate(initialData);
            }
        }

        // RecyclerView.computeVerticalScrollOffset delegates to this layout manager, so the offset
        // used for toolbar styling comes from it.
        mMessagesView.setLayoutManager(new LinearLayoutManagerWithAccurateOffset(getContext()));
        // setup margins
        if (!ICSessionStorage.getInstance().getSession().hasMessagesTab()) {
            // The extra decoration is added only when the session has no messages tab and the list
            // sits inside a parent screen.
            mMessagesView.addItemDecoration(new MessagesInActivityDecoration());
        }

        mMessagesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOverallYScroll < 0) {
                    mOverallYScroll = 0;
                }
                // The offset is read from the view on every scroll rather than summed from dy. The
                // parent ActivityFragment still receives dy to tell the scroll direction.
                mOverallYScroll = recyclerView.computeVerticalScrollOffset();
                applyTintColorsForScroll();
                if (getParentFragment() instanceof ActivityFragment) {
                    ((ActivityFragment) getParentFragment()).scrollDirection(dy, mOverallYScroll);
                }
            }
        });
        // Tells the RecyclerView that adapter changes do not change its own size.
        mMessagesView.setHasFixedSize(true);

        int screenWidth = mMessagesView.getResources().getDisplayMetrics().widthPixels;
        // The first curve value is taken as a percentage of screen width. For example, a value of
        // 10 on a 1080-pixel-wide screen gives 108 pixels, which serves both as a scroll threshold
        // and as part of the placeholder top margin.
        mWaveHeight = (int)(ICSessionStorage.getInstance().getSession().getUser().getCurve()[0] * screenWidth / 100d);

        // With an arg-message argument the first load is deferred: mRefreshWhenGoBack makes
        // refreshWhenGoBack do it later. Without it, a delayed load starts now.
        if (getArguments() != null && getArguments().containsKey("arg-message")) {
            mRefreshWhenGoBack = true;
        } else {
            mRefreshWhenGoBack = false;
            loadDelayed();
        }

        // The collapsed banner button carries its deep link as a String tag, set in
        // showPlaceholder. A click with no String tag does nothing.
        mWallBannerButton.setOnClickListener(v -> {
            if (v.getTag() instanceof String) {
                DeepLink.handleDeepLink((String) v.getTag());
            }
        });


        return root;

    }

    /**
     * Styles the toolbar, status bar and payment banner for the current offset. It returns at once
     * if this fragment, its parent or its grandparent is hidden, or if another fragment is on top,
     * so a list in the background never restyles the shared status bar.
     */
    private void applyTintColorsForScroll() {

        if (isHidden()
            || (getParentFragment() != null && getParentFragment().isHidden())
            || (getParentFragment() != null && getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment().isHidden())
            || (NavigationController.getTopFragment(getFragmentManager()) != null && NavigationController.getTopFragment(getFragmentManager()) != this)) {
            return;
        }

        if (ICSessionStorage.getInstance().getSession().hasMessagesTab()) {

            // An open search always gets the white toolbar with a shadow and a primary status bar,
            // whatever the offset.
            if (mSearchGroup.getVisibility() == View.VISIBLE) {
                mToolbar.setBackgroundResource(R.color.colorWhiteBg);
                UiUtils.applyElevationWithDarkBottomShadow(mToolbar, mToolbar.getContext().getResources().getDimension(R.dimen.general_margin));
                UiUtils.makeStatusBarPrimary(getLifecycleActivity());
            } else {

                if (mMatchesWidget == null) {

                    // Without a matches widget, an offset of 0 or 1 gives a flat toolbar in the
                    // expanded color. Past 1 the toolbar gains a shadow, and past the wave height
                    // it also turns white. With a wave height of 108, offset 50 keeps the expanded
                    // color and offset 200 turns white.
                    if (mOverallYScroll > 1) {
                        UiUtils.applyElevationWithDarkBottomShadow(mToolbar, mToolbar.getContext().getResources().getDimension(R.dimen.general_margin));
                        if (mOverallYScroll > mWaveHeight) {
                            mToolbar.setBackgroundResource(R.color.colorWhiteBg);
                            UiUtils.makeStatusBarPrimary(getLifecycleActivity());
                        } else {
                            mToolbar.setBackgroundResource(R.color.v4_toolbar_expanded);
                            UiUtils.makeStatusBarGray(getLifecycleActivity());
                        }
                    } else {
                        UiUtils.removeElevation(mToolbar);
                        mToolbar.setBackgroundResource(R.color.v4_toolbar_expanded);
                        UiUtils.makeStatusBarGray(getLifecycleActivity());
                    }
                } else {

                    // With a matches widget, the toolbar stays gone until the offset exceeds clean
                    // toolbar height + widget height + wave height + quarter margin. For example,
                    // 56 + 120 + 108 + 4 = 288 pixels, after which it appears over a transparent
                    // status bar.
                    if (mOverallYScroll > mToolbarCleanHeight + mMatchesWidgetHeight + mWaveHeight + mQuarterMargin) {
                        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
                        mToolbar.setVisibility(View.VISIBLE);
                    } else {
                        UiUtils.makeStatusBarGray(getLifecycleActivity());
                        mToolbar.setVisibility(View.GONE);
                    }

                }
            }

            if (mPaymentBannerController.getBanner() != null) {
                int maxY = mWallBannerGroup.getContext().getResources().getDisplayMetrics().heightPixels;
                // The banner slides up and the collapsed button fades out when the list is
                // scrolled past one screen height or has 15 or fewer entries. Otherwise the banner
                // slides down and the button fades in.
                if (mOverallYScroll > maxY || mEntries.size() <= 15) {
                    mPaymentBannerController.slideUp();
                    if (mBannerButtonShowAnimator != null) {
                        mBannerButtonShowAnimator.cancel();
                        mBannerButtonShowAnimator = null;
                    }
                    // A hide fade is created only when none is running, so repeated scroll
                    // callbacks do not restart it. The button becomes GONE only when the fade
                    // completes, not when it is cancelled.
                    if (mBannerButtonHideAnimator == null) {
                        mBannerButtonHideAnimator = mWallBannerButton.animate().alpha(0);
                        mBannerButtonHideAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mBannerButtonHideAnimator = null;
                                mWallBannerButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                mBannerButtonHideAnimator = null;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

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

                        // Made visible before fading to full alpha, which undoes the GONE set at
                        // the end of a completed hide fade.
                        mWallBannerButton.setVisibility(View.VISIBLE);

                        mBannerButtonShowAnimator = mWallBannerButton.animate().alpha(1);

                        mBannerButtonShowAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mBannerButtonShowAnimator = null;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                mBannerButtonShowAnimator = null;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        mBannerButtonShowAnimator.start();
                    }

                }
            }
        } else {
            // Without a messages tab the parent draws the toolbar. The tab bar height is added to
            // the offset unless either placeholder is forbidden, and the parent then styles itself
            // from that value.
            if (mPlaceholderDialogController.isForbidden() || mPlaceholderScreenController.isForbidden()) {
                // nothing
            } else {
                mOverallYScroll += mToolbar.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height);
            }
            if (getParentFragment() instanceof ActivityFragment) {
                ((ActivityFragment) getParentFragment()).applyTintColorsForScroll(mOverallYScroll);
            }
        }
    }

    @OnClick(R.id.bt_retry)
    protected void onRetryClicked() {
        // Hides the reconnect bar that loadMessagesList shows on error, then reloads with the
        // delayed spinner.
        mReconnectGroup.setVisibility(View.GONE);
        refreshWithIndicator();
    }

    private void showDelayedLoader() {
        // Drops any queued spinner post first, so at most one is pending and its one-second delay
        // restarts.
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    public void refreshWithIndicator() {
        showDelayedLoader();
        loadMessagesList();
    }

    public void scrollTop() {
        // Skip if already at the top
        if (mEntries.size() > 0 && mMessagesView.canScrollVertically(-1)) {
            // Posted so the smooth scroll runs on a later handler turn rather than inside the
            // caller.
            mHandler.post(() -> mMessagesView.smoothScrollToPosition(0));
        }
    }

    private void loadDelayed() {
        showDelayedLoader();
        // The request starts 150 ms from now while the spinner is due at 1000 ms. The spinner
        // appears only if the response has not arrived about 850 ms after the request started.
        mHandler.postDelayed(this::loadMessagesList, 150L);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A forbidden placeholder always triggers a reload. Otherwise a reload happens only when
        // this list and its parent are visible and a reconnect set mRequiresRefresh; every other
        // case just schedules the analytics event.
        if (mPlaceholderDialogController != null && mPlaceholderScreenController != null &&
            (mPlaceholderDialogController.isForbidden() || mPlaceholderScreenController.isForbidden())) {
            refreshWithIndicator();
        } else if (isHidden() || getParentFragment() == null || getParentFragment().isHidden() || !mRequiresRefresh) {
            logAnalyzer();
        } else {
            refreshWithIndicator();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh shows its own spinner, so the delayed spinner is not scheduled here.
        loadMessagesList();
    }

    private void logAnalyzer() {
        // Debounced to one event per 750 ms and skipped before the first successful load, because
        // the event reports mHasTableAccess, which populate sets.
        if (mIsInitialised) {
            mHandler.removeCallbacks(mAnalyzerRunnable);
            mHandler.postDelayed(mAnalyzerRunnable, 750L);
        }
    }

    private void loadMessagesList() {
        // Cleared before the request, so a reconnect that arrives while it is running sets the
        // flag again and is not lost.
        mRequiresRefresh = false;
        performApiCall(mService.messages(null, null, null), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {

                // Cleared before populate because setupEntries appends, so a full load replaces
                // the list.
                mEntries.clear();

                ICMessagesResponse mr = (ICMessagesResponse)response.body();

                if (mr != null) {
                    populate(mr);
                }

                if (!mIsInitialised) {
                    mIsInitialised = true;
                    logAnalyzer();
                }

                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, Throwable error) {
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
                // Failures show the reconnect bar. A body parse failure with no response also
                // posts CheckSessionEvent.
                mReconnectGroup.setVisibility(View.VISIBLE);
                if (response == null && error instanceof JsonSyntaxException) {
                    EventBus.getDefault().post(new CheckSessionEvent());
                }
            }
        });
    }

    /**
     * Applies a full response in order: paging cursor, access flag, enjoy widget, matches widget,
     * search, then either the list or the paywall placeholder, then the protected filter, title
     * and toolbar. Any open search is closed at the end.
     */
    private void populate(ICMessagesResponse messagesResponse) {
        mFirstId = messagesResponse.getFirstId();
        mHistory = messagesResponse.hasHistory();
        // Table access is the inverse of shouldShowPlaceholder for this response.
        mHasTableAccess = !shouldShowPlaceholder(messagesResponse);
        mEnjoyWidget.setupWith(messagesResponse.getWidget());

        // The matches widget is kept only for sessions with a messages tab. Both fields point at
        // the same object, so the changes made below also apply to the copy kept for search.
        if (ICSessionStorage.getInstance().getSession() != null
                && ICSessionStorage.getInstance().getSession().hasMessagesTab()) {
            mMatchesWidget = messagesResponse.getMatches();
            mHiddenMatchesWidget = messagesResponse.getMatches();
        } else {
            mMatchesWidget = null;
            mHiddenMatchesWidget = null;
        }

        // A widget banner becomes a synthetic member inserted at index 0, and a widget with
        // neither users nor banner is dropped. For example, 3 users plus a banner become 4 members
        // with the banner first.
        if (mMatchesWidget != null) {
            List<ICMember> members = mMatchesWidget.getUsers();
            ICBanner banner = mMatchesWidget.getBanner();
            if (members == null) {
                members = new ArrayList<>();
            }

            if (banner != null) {
                ICMember member = new ICMember();
                member.setBanner(banner);
                members.add(0, member);
            }

            if (members.size() == 0) {
                mMatchesWidget = null;
            } else {
                mMatchesWidget.setUsers(members);
                mMatchesWidget.setSubtitle(messagesResponse.getTitle());
            }
        }

        populateSearch(messagesResponse.getSearch());

        if (mHasTableAccess) {
            mWallBannerGroup.setVisibility(View.GONE);
            mPaymentBannerController.setupWithBanner(null, null);
            if (messagesResponse.getUsers() != null) {
                setupEntries(messagesResponse.getUsers());
            } else if (mMessagesAdapter != null) {
                mMessagesAdapter.notifyDataSetChanged();
            }
            mPlaceholderDialogController.setForbidden(false);
            mPlaceholderScreenController.setForbidden(false);
            mPlaceholderDialogController.hideDialog();
            mPlaceholderScreenController.hideScreen();
        } else {
            // Without table access the paywall takes over, and the placeholder screen is then
            // placed around the matches widget.
            showPlaceholder(messagesResponse);
            showMatchesWidget();
        }

        setupProtected(messagesResponse.getProtected());

        mTitleTextView.setText(messagesResponse.getTitle());

        setupToolbar();

        // Closes search so the toolbar matches the newly loaded list.
        if (mSearchGroup.getVisibility() == View.VISIBLE) {
            hideSearch();
        }
    }

    private void populateSearch(ICSearch search) {
        mSearch = search;
        // A null search hides the button. The adapter gets the new search only when it already has
        // rows.
        if (search == null) {
            mSearchButton.setVisibility(View.GONE);
        } else {
            mSearchButton.setVisibility(View.VISIBLE);
            mSearchEdit.setHint(search.getPlaceholder());
            mSearchCancel.setText(mSearch.getCancel());
        }

        if (mMessagesAdapter != null && mMessagesAdapter.getItemCount() > 0) {
            mMessagesAdapter.updateSearch(search);
        }
    }

    @Override
    protected void showPlaceholder(ICUserListResponse data) {
        mDialog = data.getDialog();
        if (mDialog == null || !mDialog.show()) {
            if (data.getScreen() != null) {
                mPlaceholderScreenController.populateScreen(data.getScreen());
            }
            return;
        }

        if (mDialog.getList() == 1) {
            setupEntries(data.getUsers());
            mWallBannerGroup.setVisibility(View.VISIBLE);
            // The button title may contain HTML. The text color is parsed from a color string, and
            // a value that fails to parse is printed and skipped, leaving the previous color.
            mWallBannerButton.setText(UiUtils.fromHtml(mDialog.getBanner().getTitleForCollapsedButton()));
            if (!TextUtils.isEmpty(mDialog.getBanner().getTextColor())) {
                try {
                    mWallBannerButton.setTextColor(Color.parseColor(mDialog.getBanner().getTextColor()));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // Stored as the tag that the click listener set up in onCreateView turns into a deep
            // link.
            mWallBannerButton.setTag(mDialog.getBanner().getActionForCollapsedButton());
            mPaymentBannerController.setupWithBanner(mDialog.getBanner(), this);
            // setupEntries has just rebuilt the adapter when a session exists, so the banner flag
            // is set on the new adapter.
            mMessagesAdapter.setHasBanner(mDialog.getBanner() != null);
            mPlaceholderDialogController.hideDialog();
            // Uses the same 15-entry threshold as applyTintColorsForScroll: short lists hide the
            // collapsed button.
            if (mEntries.size() > 15) {
                mWallBannerButton.setVisibility(View.VISIBLE);
                mPaymentBannerController.slideDown();
            } else {
                mWallBannerButton.setVisibility(View.GONE);
            }
        } else {

            mWallBannerGroup.setVisibility(View.GONE);
            mPaymentBannerController.setupWithBanner(null, null);

            mPlaceholderDialogController.populateDialog(data.getDialog(), data.getUsers(), getType());

            // The dialog's top offset clears the status bar and clean toolbar with a messages tab,
            // or the tab bar height without one.
            if (ICSessionStorage.getInstance().getSession().hasMessagesTab()) {
                mPlaceholderDialogController.setCustomTopMargin(mStatusbarHeight + mToolbarCleanHeight);
            } else {
                mPlaceholderDialogController.setCustomTopMargin(
                        mToolbar.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height));
            }

            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setBackgroundResource(R.color.v4_toolbar_expanded);
        }
    }

    private void showMatchesWidget() {
        // Returns when the fragment is not added, because getResources below needs an attached
        // context.
        if (!isAdded()) {
            return;
        }
        // With a forbidden placeholder screen and a matches widget, the screen is pushed below the
        // status bar, toolbar, widget, a half margin and the wave, and its own wave is hidden. The
        // list is reset with no entries.
        if (mMatchesWidget != null && mPlaceholderScreenController.isForbidden()) {

            ((FrameLayout.LayoutParams) mPlaceholderScreenController.getScreenGroup().getLayoutParams()).topMargin
                    = mStatusbarHeight
                    + mToolbarCleanHeight
                    + getResources().getDimensionPixelSize(R.dimen.messages_matches_widget_height)
                    + getResources().getDimensionPixelSize(R.dimen.general_half_margin)
                    + mWaveHeight;
            mPlaceholderScreenController.setCustomTopMargin(0);
            mPlaceholderScreenController.hideWave();
            setupEntries(new ArrayList<>());
            mSwipeLayout.setEnabled(false);

        } else {

            // Otherwise the screen sits directly under the toolbar area and shows its wave.
            if (ICSessionStorage.getInstance().getSession().hasMessagesTab()) {
                ((FrameLayout.LayoutParams) mPlaceholderScreenController.getScreenGroup().getLayoutParams()).topMargin
                        = mStatusbarHeight
                        + mToolbarCleanHeight;
            } else {
                ((FrameLayout.LayoutParams) mPlaceholderScreenController.getScreenGroup().getLayoutParams()).topMargin
                    = mToolbar.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height);
            }

            mPlaceholderScreenController.setCustomTopMargin(0);
            mPlaceholderScreenController.showWave();
        }
    }

    /**
     * Without a messages tab the toolbar is hidden and the list starts at the top. With a tab but
     * no widget, the toolbar shows, with a shadow only when there is table access, and the list
     * starts below it. With a widget, the toolbar is gone and the list starts under the status
     * bar.
     */
    private void setupToolbar() {
        if (!isAdded()) {
            return;
        }
        if (!ICSessionStorage.getInstance().getSession().hasMessagesTab()) {

            mToolbar.setVisibility(View.GONE);
            mToolbar.setBackgroundResource(R.color.colorWhiteBg);

            mSwipeLayoutParams.topMargin = 0;
            mSwipeLayout.setLayoutParams(mSwipeLayoutParams);

        } else {

            if (mMatchesWidget == null) {
                mToolbar.setVisibility(View.VISIBLE);
                if (mHasTableAccess) {
                    UiUtils.applyElevationWithDarkBottomShadow(
                            mToolbar, mToolbar.getContext().getResources().getDimension(R.dimen.general_margin));
                } else {
                    UiUtils.removeElevation(mToolbar);
                }

                mSwipeLayoutParams.topMargin = mStatusbarHeight + mToolbarCleanHeight;
            } else {
                mToolbar.setVisibility(View.GONE);
                mToolbar.setBackgroundResource(R.color.colorWhiteBg);
                UiUtils.applyElevationWithDarkBottomShadow(mToolbar, mToolbar.getContext().getResources().getDimension(R.dimen.general_margin));
                mSwipeLayoutParams.topMargin = mStatusbarHeight;
            }

            mSwipeLayout.setLayoutParams(mSwipeLayoutParams);
        }

        // Reapplying the status bar style also reruns applyTintColorsForScroll, so the new layout
        // is styled for the current offset.
        applyStatusbarStyle();
    }

    private void setupProtected(final ICFilter protected_) {

        if (protected_ != null
                && mMatchesWidget == null
                && !TextUtils.isEmpty(protected_.getTip())
                && ProtectedTooltipController.canShowTooltip()
                && ICSessionStorage.getInstance().getSession().hasMessagesTab()) {
        }
        // The protected filter is stored on the matches widget, and row 0 is rebound when the
        // adapter has rows.
        if (mMatchesWidget != null) {
            mMatchesWidget.setProtected(protected_);
            if (mMessagesAdapter != null && mMessagesAdapter.getItemCount() > 0) {
                mMessagesAdapter.notifyItemChanged(0);
            }
        }
    }

    @OnClick(R.id.tv_messages_search_cancel)
    protected void onSearchCancelClicked() {
        // Routes through the same handler as the search button, so cancelling toggles search
        // closed and runs afterHideSearch.
        onEvent(new OpenMessagesSearchEvent());
    }

    @OnClick(R.id.ib_search)
    protected void onSearchClicked() {

        // Toggles search, then reads the visibility again to pick the follow-up. Opening removes
        // the matches widget; closing restores it and reloads the unfiltered list.
        if (mSearchGroup.getVisibility() == View.VISIBLE) {
            hideSearch();
        } else {
            showSearch();
        }
        if (mSearchGroup.getVisibility() == View.VISIBLE) {
            afterShowSearch();
        } else {
            afterHideSearch();
        }
    }

    private void afterHideSearch() {
        mSearchEdit.clearFocus();

        // The keyboard is hidden only when no other fragment is on top of this one.
        if (NavigationController.getTopFragment(getFragmentManager()) == null
                || NavigationController.getTopFragment(getFragmentManager()) == this) {
            UiUtils.hideSoftKeyboardFromView(mSearchEdit);
        }

        // Restores the widget that afterShowSearch set to null, then reloads, because the list
        // still holds search results.
        mMatchesWidget = mHiddenMatchesWidget;
        mMessagesAdapter.updateMatches(mMatchesWidget);
        setupToolbar();

        // Reload
        loadMessagesList();
    }

    private void afterShowSearch() {
        // The matches widget is removed from the adapter while searching; mHiddenMatchesWidget
        // keeps it.
        mMatchesWidget = null;
        mMessagesAdapter.updateMatches(mMatchesWidget);
        setupToolbar();
    }

    private void hideSearch() {
        mSwipeLayout.setEnabled(true);
        // The watcher is removed before the text is cleared, so setText("") does not schedule a
        // search.
        mSearchEdit.removeTextChangedListener(mSearchTextWatcher);
        mSearchGroup.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mSearchButton.setVisibility(View.VISIBLE);
        mSearchEdit.setText("");
        mSearchEdit.clearFocus();
        if (NavigationController.getTopFragment(getFragmentManager()) == null
                || NavigationController.getTopFragment(getFragmentManager()) == this) {
            UiUtils.hideSoftKeyboardFromView(mSearchEdit);
        }

        // Reruns the scroll styling when a payment banner exists, bringing back the banner and
        // button that showSearch hid.
        if (mPaymentBannerController.getBanner() != null) {
            applyTintColorsForScroll();
        }
    }

    private void showSearch() {

        mSwipeLayout.setEnabled(false);
        // The watcher is attached only while search is open, and the list jumps to the first row
        // on the next handler turn.
        mSearchEdit.addTextChangedListener(mSearchTextWatcher);
        mSearchGroup.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.GONE);
        mSearchButton.setVisibility(View.GONE);
        mSearchEdit.requestFocus();
        UiUtils.showSoftKeyboardForView(mSearchEdit);
        mHandler.post(() -> mMessagesView.scrollToPosition(0));

        // The paywall banner and its button are hidden for the whole search.
        mWallBannerGroup.setVisibility(View.GONE);
        mWallBannerButton.setVisibility(View.GONE);
    }

    protected void onProtectedClicked() {
        mProtectedTooltipController.hideTooltip(true);
        if (mMatchesWidget != null && mMatchesWidget.getProtected() != null) {
            // Flips the widget's protected value: "1" becomes "0", and any other value becomes
            // "1". The result is copied to the session user.
            mMatchesWidget.getProtected().setValue("1".equals(mMatchesWidget.getProtected().getValue()) ? "0" : "1");
            ICSessionStorage.getInstance().getSession().getUser().setProtected(mMatchesWidget.getProtected().getValue());
        }
        // The saved value comes from ICAppSettings.isProtectedEnabledForUser rather than directly
        // from the widget.
        performApiCall(mService.saveProfile("protected", ICAppSettings.isProtectedEnabledForUser() ? "1" : "0"), new ICSimpleServiceCallback());
    }

    public void setRefreshWhenGoBack() {
        // Schedules a reload on return only when the list is empty, not yet created, or behind a
        // forbidden placeholder.
        if (mEntries == null || mEntries.size() == 0 || mPlaceholderDialogController.isForbidden() || mPlaceholderScreenController.isForbidden()) {
            mRefreshWhenGoBack = true;
        }
    }

    public void refreshWhenGoBack() {
        // Either reloads 150 ms later and clears the flag, or rebinds the visible rows in place.
        if (mRefreshWhenGoBack) {
            mRefreshWhenGoBack = false;
            mHandler.postDelayed(MessagesListFragment.this::refreshWithIndicator, 150);
        } else if (mMessagesView != null) {

            WrapLinearLayoutManager layoutManager = (WrapLinearLayoutManager) mMessagesView.getLayoutManager();

            if (layoutManager != null && mMessagesAdapter != null) {

                int fv = layoutManager.findFirstVisibleItemPosition();

                // With a matches widget, position 0 is left out of the rebound range.
                if (mMatchesWidget != null && fv == 0) {
                    fv = 1;
                }
                int lv = layoutManager.findLastVisibleItemPosition();

                // Rebinds only when the visible range is ordered and its end is inside the
                // adapter.
                if (fv <= lv && lv < mMessagesAdapter.getItemCount()) {
                    mMessagesAdapter.notifyItemRangeChanged(fv, lv);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events are received only between onStart and onStop. The isRegistered checks keep
        // EventBus from being registered or unregistered twice.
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

    private void delayedScrollToTop() {
        // Scrolls to the first row 150 ms later, after a newly inserted conversation has been
        // notified.
        mHandler.postDelayed(() -> mMessagesView.scrollToPosition(0), 150);
    }

    @Override
    public void applyStatusbarStyle() {
        // Sets dark status bar text, then applies the colors that match the current scroll offset.
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
        applyTintColorsForScroll();
    }

    @Override
    public void setupEntries(List<ICMember> entries) {
        if (ICSessionStorage.getInstance().getSession() == null) {
            return;
        }
        mEntries.addAll(entries);
        mSwipeLayout.setEnabled(true);
        mMessagesAdapter = new MessagesAdapter(mEntries,
                ICSessionStorage.getInstance().getSession().hasMessagesTab() ? mMatchesWidget : null,
                ICSessionStorage.getInstance().getSession().hasMessagesTab() ? mSearch : null);
        mMessagesAdapter.setLoading(!mHistory);
        mMessagesAdapter.setMode(Attributes.Mode.Single);
        mMessagesView.setAdapter(mMessagesAdapter);
    }

    @Override
    public InviteFragment.Type getType() {
        return InviteFragment.Type.MESSAGE;
    }

    private void setupSearchPlaceholder() {
        // While search is configured, an empty result shows the search placeholder screen and any
        // result hides it.
        if (mSearch != null) {
            if (mEntries.size() > 0) {
                mPlaceholderScreenController.hideScreen();
            } else {
                mPlaceholderScreenController.populateScreen(mSearch.getScreen());
            }
        } else {
            mPlaceholderScreenController.hideScreen();
        }
    }

    @Subscribe
    public void onEvent(OpenPaymentScreenEvent event) {
        // Acts only when the dialog is forbidden, the fragment chain is visible and this fragment
        // is not the top fragment. It then runs the dialog's second action.
        if (mPlaceholderDialogController != null && mPlaceholderDialogController.isForbidden()
                && !isHidden()
                && !(getParentFragment() != null && getParentFragment().isHidden())
                && !(getParentFragment() != null && getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment().isHidden())
                && NavigationController.getTopFragment(getFragmentManager()) != this) {

            mPlaceholderDialogController.onDialogAction2Click();
        }
    }

    @Subscribe
    public void onEvent(OpenConversation event) {
        // Clears focus and hides the keyboard on the search group's handler, but only while search
        // is open.
        if (mSearchGroup.getVisibility() == View.VISIBLE) {
            mSearchGroup.getHandler().post(() -> {
                mSearchEdit.clearFocus();
                UiUtils.hideSoftKeyboardFromView(mSearchEdit);
            });
        }
    }

    @Subscribe
    public void onEvent(ResetMessagesSearchEvent event) {
        // Closes search only when it is open, through the same toggle path as the cancel button.
        if (mSearchGroup.getVisibility() == View.VISIBLE) {
            onEvent(new OpenMessagesSearchEvent());
        }
    }

    @Subscribe
    public void onEvent(OpenMessagesSearchEvent event) {
        onSearchClicked();
    }

    @Subscribe
    public void onEvent(MatchesWidgetProtctedChanged event) {
        // Posted so the toggle and its save request run on the fragment's handler.
        mHandler.post(this::onProtectedClicked);
    }

    @Subscribe
    public void onEvent(LoadNextMessagesListPage event) {
        // Pages only while the server reports history and the cursor is positive.
        if (!mHistory || mFirstId <= 0) {
            return;
        }

        showDelayedLoader();
        performApiCall(mService.messages(String.valueOf(mFirstId), null, null), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                ICMessagesResponse pr = (ICMessagesResponse)response.body();
                if (pr != null) {
                    mFirstId = pr.getFirstId();
                    mHistory = pr.hasHistory();
                    if (pr.getUsers() != null) {
                        // Appends the next page and notifies only the new range. For example, 20
                        // rows plus 10 new ones insert 10 items starting at position 20.
                        int fromSize = mEntries.size();
                        mEntries.addAll(pr.getUsers());
                        mMessagesAdapter.notifyItemRangeInserted(fromSize, pr.getUsers().size());
                    }

                    mMessagesAdapter.setLoading(!mHistory);
                    mPlaceholderDialogController.setForbidden(false);
                    // A dialog with text is shown over the accumulated entries; otherwise a screen
                    // is shown, or both placeholders are hidden.
                    if (pr.getDialog() != null && pr.getDialog().getText() != null) {
                        mPlaceholderDialogController.populateDialog(pr.getDialog(), mEntries, null);
                    } else if (pr.getScreen() != null) {
                        mPlaceholderScreenController.populateScreen(pr.getScreen());
                    } else {
                        mPlaceholderDialogController.hideDialog();
                        mPlaceholderScreenController.hideScreen();
                    }
                }

                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, Throwable error) {
                // A failed page switches off the adapter loading state.
                mMessagesAdapter.setLoading(false);
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe
    public void onEvent(UserMessageRead event) {
        // Marks the first entry whose id matches the user as read, and rebinds that row on the
        // handler.
        for (int i = 0; i < mEntries.size(); i++) {
            ICMember member = mEntries.get(i);
            if (member.getId() != null && member.getId().equals(event.getUserId())) {
                member.setReadStatus(true);
                final int updateRow = i;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMessagesAdapter.notifyItemChanged(updateRow);
                    }
                });
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(SocketMessageReceived event) {
        // Only socket events of type message are handled. Without table access the whole list is
        // reloaded instead of patched.
        if ("message".equals(event.getMessageSocket().getType())) {

            if (!mHasTableAccess) {
                loadMessagesList();
                return;
            }

            String key = event.getMessageSocket().getData().getConversation().getId();
            String senderId = event.getMessageSocket().getData().getFrom().getId();
            String text = event.getMessageSocket().getData().getMessage().getText();
            int direction = event.getMessageSocket().getData().getMessage().getDirection();

            // Messages without text are ignored.
            if (text == null) {
                return;
            }
            // The sender id is compared with the session user: the user's own message clears the
            // row badge, and any other sender marks it unread.
            boolean isUserSender = senderId.equals(ICSessionStorage.getInstance().getSession().getUser().getId());
            int index = 0;
            // An existing conversation is updated in place with its text and direction, and only
            // that row is rebound.
            for (int i = 0; i < mEntries.size(); i++) {
                ICMember member = mEntries.get(i);
                if (member.getId() != null && member.getId().equals(key)) {
                    if (isUserSender) {
                        member.setBadge(null);
                    } else {
                        member.setReadStatus(false);
                    }
                    member.setMessageText(text);
                    member.setMessageDirection(direction);
                    final int updateRow = i;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMessagesAdapter.notifyItemChanged(updateRow);
                        }
                    });
                    return;
                }
            }

            // An unknown conversation becomes a new member. It is dropped if the id, photo, name
            // or message text is missing, or if its age is 0.
            if (!TextUtils.isEmpty(key)) {
                ICMember member = new ICMember();
                member.setId(key);
                member.setPhoto(event.getMessageSocket().getData().getConversation().getPic());
                member.setName(event.getMessageSocket().getData().getConversation().getName());
                member.setAge(event.getMessageSocket().getData().getConversation().getAge());
                member.setLastonline("now");
                member.setMessage_ago("now");
                member.setMessageText(text);
                member.setMessageDirection(direction);
                // Read status is changed only when the direction is not 1.
                if (direction != 1) {
                    member.setReadStatus(false);
                }

                if (TextUtils.isEmpty(member.getId())
                        || member.getPhoto() == null
                        || member.getName() == null
                        || member.getAge() == 0
                        || member.getMessageText() == null) {
                    return;
                }

                // Keep a placeholder first row in place
                if (mEntries != null && mEntries.size() > 0) {
                    // A first row with a null id or the id "empty" stays first, so the new member
                    // goes in at index 1.
                    if (mEntries.get(0).getId() == null || "empty".equals(mEntries.get(0).getId())) {
                        index = 1;
                    }
                }
                mEntries.add(index, member);
                final int addedRow = index;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If no adapter exists yet, one is created over the entries; otherwise the
                        // inserted row is notified.
                        if (mMessagesAdapter == null) {
                            mMessagesAdapter = new MessagesAdapter(mEntries, mMatchesWidget, mSearch);
                        } else {
                            mMessagesAdapter.notifyItemInserted(addedRow);
                        }
                        delayedScrollToTop();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(SocketConnectedEvent event) {
        // Reloads right away only when this fragment is visible and on top. Otherwise
        // mRequiresRefresh defers the reload to onResume.
        if (isHidden() || (getParentFragment() != null && getParentFragment().isHidden())
                || NavigationController.getTopFragment(getFragmentManager()) != this) {
            // Only call refresh when fragment is on top
            mRequiresRefresh = true;
        } else {
            loadMessagesList();
        }
    }

    @Subscribe
    public void onEvent(RemoveConversationEvent event) {
        // Deletes the conversation on the server. Success reloads only when the list is empty, and
        // failure always reloads.
        performApiCall(mService.deleteConversation(event.getConversationId()), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                if (mEntries.size() == 0) {
                    refreshWithIndicator();
                }
            }

            @Override
            public void onError(Response response, Throwable error) {
                refreshWithIndicator();
            }
        });
    }

    @Subscribe
    public void onEvent(ShowPaymentAlertEvent event) {
        // Shows the stored payment dialog only when one exists, the fragment chain is visible, and
        // this fragment is not the top fragment.
        if (mDialog == null
                || isHidden()
                || (getParentFragment() != null && getParentFragment().isHidden())
                || (getParentFragment() != null && getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment().isHidden())
                || NavigationController.getTopFragment(getFragmentManager()) == this) {
            return;
        }
        showDialog(mDialog, getType());
    }

    @Override
    public void bannerAction(ICBanner banner, boolean collapsed) {
        // A collapsed banner opens the URL of the dialog's last button. Otherwise the banner's own
        // action is used when there is no dialog, and the dialog is shown in every remaining case.
        if (collapsed && mDialog != null
            && mDialog.getButtons() != null
            && mDialog.getButtons().size() > 0) {
            DeepLink.handleDeepLink(mDialog.getButtons().get(mDialog.getButtons().size() - 1).getUrl());
        } else {
            if (mDialog == null && !TextUtils.isEmpty(banner.getAction())) {
                DeepLink.handleDeepLink(banner.getAction());
            } else {
                showDialog(mDialog, getType());
            }
        }
    }

    @Override
    public LinearLayoutManager getRecyclerViewLayoutManager() {
        // Returns null when the list uses a layout manager that is not a LinearLayoutManager.
        RecyclerView.LayoutManager layoutManager = mMessagesView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager)layoutManager;
        }
        return null;
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }
}
