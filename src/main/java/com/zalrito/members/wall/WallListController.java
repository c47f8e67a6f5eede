/*
 * Drives the members wall: a two-column RecyclerView of ICWallEntry items inside a
 * SwipeRefreshLayout, filled page by page from ICService.wall and reloaded on pull, retry, tab
 * change or a RefreshWallEvent. Each response goes through populateWallResponse, which appends to
 * or replaces mEntries, re-slots server widgets among the entries and sets up the payment banner
 * and its collapsed button, whose state then follows the scroll offset. mEntries is the list
 * handed to the WallAdapter, so each change to it here is followed by an adapter notify call.
 * While shown, the controller is registered on the default EventBus and handles like, skip, cell
 * update and widget events. A static Handler schedules the delayed loading spinner and an idle
 * loop that either pulses a visible like button each heartbeat or shows a like tooltip; show()
 * registers and restarts it, hide() unregisters and stops it.
 */
package com.zalrito.members.wall;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonSyntaxException;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.MainActivity;
import com.zalrito.adapter.WallAdapter;
import com.zalrito.components.likepopup.LikePopupPresenter;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.PaymentBannerController;
import com.zalrito.controller.PaymentBannerControllerCallback;
import com.zalrito.controller.TabController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.filters.event.FilterIsSearching;
import com.zalrito.helper.PageLoadingListener;
import com.zalrito.helper.WallGridLayoutManager;
import com.zalrito.helper.WallItemDecorator;
import com.zalrito.members.RefreshWallTitleEvent;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.CheckSessionEvent;
import com.zalrito.service.event.wall.RefreshWallEvent;
import com.zalrito.service.event.wall.UpdateWallCell;
import com.zalrito.service.event.wall.WallLeftEvent;
import com.zalrito.service.event.wall.WallRightEvent;
import com.zalrito.service.event.wall.WallWidgetButtonActionEvent;
import com.zalrito.service.event.wall.WallWidgetScrolledHorizontallyEvent;
import com.zalrito.service.event.wall.WallWidgetScrolledVerticallyEvent;
import com.zalrito.shared.models.profile.ICProfileActionResponse;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICPaymentBanner;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICWallEntry;
import com.zalrito.shared.pojo.ICWallResponse;
import com.zalrito.shared.pojo.ICWallTab;
import com.zalrito.shared.pojo.ICWidget;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the pull-to-refresh listener, as the adapter's page-loading listener (loadNextPage)
 * and as the payment banner callback.
 */
public class WallListController implements SwipeRefreshLayout.OnRefreshListener, PageLoadingListener, PaymentBannerControllerCallback {
    /**
     * Must be a BaseAPIActivity, which the constructor checks; it supplies the service, performs
     * every API call and reports whether an alert is showing.
     */
    private final BaseAPIActivity mActivity;
    private SwipeRefreshLayout mSwipeLayout;

    private RecyclerView mWallView;

    private final ICService mService;
    private final WallListControllerListener mListener;
    /**
     * Holds member entries plus synthetic entries that only carry a widget; it is passed to the
     * WallAdapter in the constructor.
     */
    private List<ICWallEntry> mEntries;
    /**
     * Widgets from the last reset response; each is inserted into mEntries at 2 * position plus
     * the number already inserted.
     */
    private List<ICWidget> mWidgets;
    /**
     * The wall request in flight; it is cancelled before each new loadWall request so only the
     * latest one fills the list.
     */
    private Call<ICWallResponse> mCurrentCall;

    private ViewGroup mWallBannerGroup;
    private Button mWallBannerButton;

    private ViewGroup mReconnectGroup;

    /**
     * Paging cursor sent with each wall request; set to "" on reset and replaced by
     * payload.getLast() after every response.
     */
    private String mLastEntry;
    private String mFiltersAction;

    private ViewGroup mParentGroup;
    /**
     * At most one show and one hide fade of the banner button exist at a time; each field is set
     * back to null on end or cancel, so null means no fade of that kind is running.
     */
    private ViewPropertyAnimator mBannerButtonShowAnimator;
    private ViewPropertyAnimator mBannerButtonHideAnimator;

    private final WallAdapter mWallAdapter;
    private final WallGridLayoutManager mLayoutManager;

    /**
     * Compared in performTransition: equal values clear the list without a slide, otherwise the
     * sign of the difference picks the slide direction.
     */
    private int mCurrentTabIndex = -1;
    private int mPreviousTabIndex = -1;

    /**
     * Set by the first successful wall load, which is also the only time mListener.dataLoaded() is
     * called.
     */
    private boolean mIsInitialised = false;
    private ViewGroup mTooltipGroup;
    /**
     * Adapter position of the cell pulsed last, or -1 when none. It is an Integer, so
     * safeGuard.remove(mLastAnimatedIndex) removes that value, not the element at that index.
     */
    private Integer mLastAnimatedIndex = -1;
    /**
     * Seconds between heartbeat pulses; zero or less switches the idle loop to tooltip mode.
     */
    private int mHeartbeat;
    private String mTooltip;
    /**
     * Minimum number of seconds between two like tooltips, measured from the time kept in
     * ICDataStorage.
     */
    private int mTooltipInterval;
    private TextView mTooltipTextView;

    /**
     * Returns the RecyclerView's current vertical scroll offset in pixels, the same value passed
     * to the scroll callbacks.
     */
    public int overalScrollY() {
        return mWallView.computeVerticalScrollOffset();
    }

    /**
     * Static and built with the no-argument constructor, so it uses the looper of the thread that
     * initialises the class and is shared by all instances; removeCallbacks matches runnable
     * identity, so each instance cancels only its own runnables.
     */
    private static final Handler mHandler = new Handler();
    /**
     * Posted with a one-second delay by showDelayedLoader, so loads that finish sooner never show
     * the spinner; each completion path removes it.
     */
    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    private ICPaymentBanner mBanner;
    private Runnable mHeartbeatRestartRunnable = new Runnable() {
        @Override
        public void run() {
            runAnimationForRandomCell();
        }
    };

    private PaymentBannerController mPaymentBannerController;
    private Runnable mTooltipRunnable = new Runnable() {
        @Override
        public void run() {
            runSingleTooltipAnimation();
        }
    };

    private Runnable mFilterTooltipRunnable = new Runnable() {
        @Override
        public void run() {
            runFilterTooltipAnimation();
        }
    };

    /**
     * Throws IllegalArgumentException when the root's context is not a BaseAPIActivity. bindViews
     * runs first because every later step uses the bound views.
     */
    public WallListController(View root, WallListControllerListener listener) {
        if (!(root.getContext() instanceof BaseAPIActivity)) {
            throw new IllegalArgumentException("WallListController should be created only for BaseAPIActivity descendant");
        }

        mActivity = (BaseAPIActivity) root.getContext();
        mService = mActivity.getService();
        mListener = listener;

        bindViews(root);

        // The spinner starts at half the toolbar height and stops at half the toolbar height plus
        // the tabs height; e.g. a 56 px toolbar and 48 px tabs give 28 px and 76 px.
        mSwipeLayout.setProgressViewOffset(false, mSwipeLayout.getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) / 2, mSwipeLayout.getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) / 2 + mSwipeLayout.getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height));
        // The user must pull 800 px before a refresh fires.
        mSwipeLayout.setDistanceToTriggerSync(800);
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
        mSwipeLayout.setOnRefreshListener(this);

        // Spacing for a two-column grid using the half-margin dimension.
        mWallView.addItemDecoration(new WallItemDecorator(2, mActivity.getResources().getDimensionPixelSize(R.dimen.general_half_margin)));
        mWallView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any change of scroll state hides a fully shown tooltip.
                tryHideTooltip();

                // Restarting the automatic animation if the user scrolls (or stops the scroll).
                restartIdleAnimation();
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // The absolute offset, not dy, decides the banner state, so the result depends on
                // total scroll rather than direction.
                int vertical = rv.computeVerticalScrollOffset();
                applyTintColorsForScroll(vertical);

                if (mListener != null) {
                    // The listener receives both the delta of this callback and the absolute
                    // offset.
                    mListener.scrollDirection(dy, vertical);
                }
            }
        });

        // Nothing has assigned mEntries at this point, so the list is created here before it is
        // passed to the adapter.
        if (mEntries == null) {
            mEntries = new ArrayList<>();
        }

        mWallAdapter = new WallAdapter(mEntries, this);
        mLayoutManager = new WallGridLayoutManager(mActivity, 2);
        // View types 1 and 3 take both columns of the two-column grid; type 4 takes one column.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mWallAdapter.getItemViewType(position)) {
                    case 1:
                    case 3:
                        return 2;

                    case 4:
                        return 1;
                }

                return -1;
            }
        });
        mWallView.setLayoutManager(mLayoutManager);
        mWallView.setAdapter(mWallAdapter);
        // Both indices start at tab 0, so a first transition without a tab change only clears the
        // list.
        mPreviousTabIndex = 0;
        mCurrentTabIndex = 0;

        // This will display the banner configured as "clickable".
        mWallBannerButton.setOnClickListener(view -> {

            // If the banner is configured to expand, consider the button press an expand action.
            if(mPaymentBannerController.getBanner() != null
                    && mPaymentBannerController.getBanner().shouldExpandOnClick()) {
                // The collapsed button is hidden before the banner slides up into its expanded
                // form.
                mWallBannerButton.setVisibility(View.GONE);
                mPaymentBannerController.slideUp();
                return;
            }

            // If the button is NOT configured to expand, handle the deep link.
            if (view.getTag() instanceof String) {
                // The tag holds the collapsed-button action set in populateWallResponse.
                DeepLink.handleDeepLink((String) view.getTag());
            }
        });
        // Retry hides the reconnect panel and schedules a full reload 150 ms later.
        mReconnectGroup.findViewById(R.id.btn_retry).setOnClickListener(view -> {
            delayedRefresh();
            mReconnectGroup.setVisibility(View.GONE);
        });

        // The tooltip stays VISIBLE but transparent, so showing and hiding it are alpha fades;
        // tryHideTooltip relies on alpha being exactly 1.
        mTooltipGroup.setAlpha(0);
        mTooltipGroup.setVisibility(View.VISIBLE);

        // Creating a handler for the payment banner and giving it a layout to draw into.
        mPaymentBannerController = new PaymentBannerController(mWallBannerGroup);
        mPaymentBannerController.setBottomMargin(0);
    }

    /**
     * Looks up every view the controller uses from root; none of them is null-checked before use.
     */
    private void bindViews(View root) {
        mReconnectGroup = root.findViewById(R.id.vg_retry);

        mSwipeLayout = root.findViewById(R.id.srl_wall);

        mParentGroup = root.findViewById(R.id.vg_members);
        mWallView = root.findViewById(R.id.rv_wall);

        mWallBannerGroup = root.findViewById(R.id.vg_wall_banner);
        mWallBannerButton = root.findViewById(R.id.btn_banner_action);

        // Tooltip for automatic animations.
        mTooltipGroup = root.findViewById(R.id.vg_tooltip);
        mTooltipTextView = root.findViewById(R.id.tv_tooltip_text);
    }

    /**
     * Called on every scroll callback. The banner expands and the button fades out when the banner
     * can expand and either the offset passes one screen height or it is always expanded; e.g.
     * with a 2000 px screen, an offset of 2100 expands it and 1500 collapses it unless
     * alwaysExpanded is set.
     */
    private void applyTintColorsForScroll(int y) {
        if (mListener != null) {
            mListener.applyTintColorsForScroll(y);
        }

        // Without any payments banner, the rest is pointless.
        if(mBanner == null) {
            return;
        }

        int screenHeight = mWallBannerGroup.getContext().getResources().getDisplayMetrics().heightPixels;
        boolean shouldAlwaysDisplay = mBanner.alwaysExpanded();
        boolean isExpandable = mBanner.canExpand();
        if ((y > screenHeight || shouldAlwaysDisplay) && isExpandable) {
            // It should expand as its collapsed (small) form.
            mPaymentBannerController.slideUp();
            // The opposite fade is cancelled first so two fades never fight over the button's
            // alpha.
            if (mBannerButtonShowAnimator != null) {
                mBannerButtonShowAnimator.cancel();
                mBannerButtonShowAnimator = null;
            }
            // Starting a fade only when none is running keeps repeated scroll callbacks from
            // restarting it.
            if (mBannerButtonHideAnimator == null) {
                mBannerButtonHideAnimator = mWallBannerButton.animate()
                        .alpha(0);
                mBannerButtonHideAnimator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mBannerButtonHideAnimator = null;
                        // The button is made GONE only when the fade completes; a cancelled fade
                        // leaves it visible.
                        mWallBannerButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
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
                // Made visible before fading in, since a finished hide fade set it to GONE.
                mWallBannerButton.setVisibility(View.VISIBLE);
                mBannerButtonShowAnimator = mWallBannerButton.animate()
                        .alpha(1);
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

    /**
     * Registration is checked first because greenrobot EventBus throws when the same subscriber
     * registers twice.
     */
    public void show() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fades the swipe layout in over 150 ms. View.animate() returns the view's same animator
        // each time, so setListener(null) drops the listener left by hide(), which would otherwise
        // set the view GONE when this fade ends.
        getList().setAlpha(0);
        getList().setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = getList().animate().alpha(1).setDuration(150);
        animator.setListener(null);
        animator.start();

        // Registration happens before this call, so the RefreshWallEvent it may post reaches this
        // controller's own handler.
        refreshIfRequired();
        resumeScrolling();
    }

    /**
     * Unregisters so no wall events are handled while hidden, stops the idle loop and tooltip,
     * then fades the list out, sets it GONE and disables scrolling.
     */
    public void hide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        resetAnimatedCells();

        ViewPropertyAnimator animator = getList().animate().alpha(0).setDuration(150);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                getList().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

        pauseScrolling();
    }

    /**
     * The work is posted to the handler, so it runs after the current call, including the loadWall
     * in changeTab, has returned.
     */
    private void performTransition() {
        if (mWallAdapter != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Without a tab change the list is only emptied, with no slide.
                    if (mPreviousTabIndex == mCurrentTabIndex) {
                        mEntries.clear();
                        if (mWidgets != null) {
                            mWidgets.clear();
                        }
                        mWallAdapter.notifyDataSetChanged();
                        return;
                    }

                    // A bitmap of the current list goes into an ImageView placed at index 1 of the
                    // parent, so the old content can slide away while the emptied list slides in.
                    Bitmap bitmap = UiUtils.loadBitmapFromView(mWallView);
                    ImageView imageView = new ImageView(mWallView.getContext());
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(mWallView.getMeasuredWidth(), mWallView.getMeasuredHeight()));
                    imageView.setImageBitmap(bitmap);

                    mParentGroup.addView(imageView, 1);

                    ViewPropertyAnimator recyclerViewAnimator = mWallView.animate().setDuration(300);
                    ViewPropertyAnimator imageViewAnimator = imageView.animate().setDuration(300);

                    // Moving to a higher tab, the list starts one width to the right and the
                    // snapshot leaves to the left; e.g. with a 1080 px width, going from tab 0 to
                    // 1 the list moves from 1080 to 0 and the snapshot from 0 to -1080 over 300
                    // ms.
                    if (mPreviousTabIndex < mCurrentTabIndex) {
                        mWallView.setTranslationX(mWallView.getMeasuredWidth());
                        imageViewAnimator.translationX(-mWallView.getMeasuredWidth());
                    } else if (mPreviousTabIndex > mCurrentTabIndex) {
                        mWallView.setTranslationX(-mWallView.getMeasuredWidth());
                        imageViewAnimator.translationX(mWallView.getMeasuredWidth());
                    }

                    recyclerViewAnimator.translationX(0);

                    imageViewAnimator.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // On end or cancel the parent's last child is removed only when it is
                            // an ImageView.
                            View last = mParentGroup.getChildAt(mParentGroup.getChildCount() - 1);
                            if (last instanceof ImageView) {
                                mParentGroup.removeView(last);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            View last = mParentGroup.getChildAt(mParentGroup.getChildCount() - 1);
                            if (last instanceof ImageView) {
                                mParentGroup.removeView(last);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    imageViewAnimator.start();
                    recyclerViewAnimator.start();

                    // The entries are cleared after the slide starts; the snapshot already shows
                    // the old content, and the list stays empty until the new page arrives.
                    mEntries.clear();
                    if (mWidgets != null) {
                        mWidgets.clear();
                    }

                    mWallAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Scrolls only when there are entries and the list is not already at the top; the smooth
     * scroll is posted to the handler.
     */
    public void scrollTop() {
        if (mEntries.size() > 0 && mWallView.canScrollVertically(-1)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWallView.smoothScrollToPosition(0);
                }
            });
        }
    }

    /**
     * reset restarts paging from an empty cursor; a non-empty newCity requests type "all" and
     * moves both tab indices back to 0. Otherwise the type is the key of the session's wall tab at
     * mCurrentTabIndex.
     */
    private void loadWall(final boolean reset, final String newCity) {
        String type;

        if(TextUtils.isEmpty(newCity)) {
            type = ICSessionStorage.getInstance().getSession().getSettings().getWall().get(mCurrentTabIndex).getKey();
        } else {
            type = "all";
        }

        if(!TextUtils.isEmpty(newCity)) {
            mCurrentTabIndex = 0;
            mPreviousTabIndex = 0;
        }

        Log.d("WALL", "request for " + type + " started");

        // A null type sends no request.
        if (type != null) {
            // Cancelling the previous call makes it report an error with the message "Canceled",
            // which onError ignores.
            if (mCurrentCall != null) {
                mCurrentCall.cancel();
            }

            if (reset) {
                Log.d("WALL", "clearing list for " + type);
                mLastEntry = "";
                mWallAdapter.resetPaginatedLoading();
                mWallAdapter.setPlaceholder(null);
            }

            String lat = null;
            String lng = null;
            // For "nearby", coordinates are stored as the raw long bits of doubles and restored
            // with Double.longBitsToDouble; if either stored value is 0, lat and lng stay null.
            if ("nearby".equals(type)) {
                long lon = ICDataStorage.getInstance().getLastLongitude();
                long la = ICDataStorage.getInstance().getLastLatitude();
                if (lon != 0 && la != 0) {
                    lat = String.valueOf(Double.longBitsToDouble(la));
                    lng = String.valueOf(Double.longBitsToDouble(lon));
                }
            }

            final String finalType = type;
            // Arguments are the type, the paging cursor, the city and the optional coordinates.
            mCurrentCall = mService.wall(type, mLastEntry, newCity, lat, lng);
            mActivity.performApiCall(mCurrentCall, new ICServiceCallback<ICServiceResponse>() {
                @Override
                public void onSuccess(Response<ICServiceResponse> response) {
                    Log.d("WALL", "request for " + finalType + " ended");
                    ICWallResponse payload = (ICWallResponse) response.body();
                    if (payload != null) {
                        populateWallResponse(payload, reset);
                    } else {
                        // A success with no body only stops the spinner and leaves the list
                        // unchanged.
                        mHandler.removeCallbacks(mLoadingRunnable);
                        mSwipeLayout.setRefreshing(false);
                    }

                    // The user's view city and wall title are copied from the payload, and
                    // RefreshWallTitleEvent is posted on every success, even with no body.
                    if(ICSessionStorage.getInstance().getSession() != null
                            && payload != null) {
                        ICSessionStorage.getInstance().getSession().getUser().setViewCityId(payload.getViewCityId());
                        ICSessionStorage.getInstance().getSession().getUser().setViewCityLabel(payload.getViewCityLabel());
                        ICSessionStorage.getInstance().getSession().getUser().setWallTitle(payload.getTitle());
                    }
                    EventBus.getDefault().post(new RefreshWallTitleEvent());


                    if(!mIsInitialised) {
                        mIsInitialised = true;
                        mListener.dataLoaded();
                    }
                }

                @Override
                public void onError(Response<ICServiceResponse> response, Throwable t) {
                    mHandler.removeCallbacks(mLoadingRunnable);
                    mSwipeLayout.setRefreshing(false);

                    // An error whose message is "Canceled" comes from a newer request replacing
                    // this one, so the reconnect panel stays hidden.
                    if (t != null && "Canceled".equals(t.getMessage())) {
                        return;
                    }

                    mReconnectGroup.setVisibility(View.VISIBLE);

                    // A JSON parse failure with no HTTP response makes the app check the session.
                    if (response == null && t instanceof JsonSyntaxException) {
                        EventBus.getDefault().post(new CheckSessionEvent());
                    }
                }
            });
        }
    }

    /**
     * reset replaces the entries, widgets and banner; otherwise the page is appended. The banner
     * UI is rebuilt on every response from mBanner, which only a reset response changes.
     */
    private void populateWallResponse(ICWallResponse payload, boolean reset) {
        EventBus.getDefault().post(new FilterIsSearching(payload.isSearching()));

        if (reset) {
            mEntries.clear();

            mWidgets = payload.getWidgets();
            mBanner = payload.getBanner();
            mWallAdapter.setBanner(payload.getBanner());
            resetAnimatedCells();
        }

        mFiltersAction = payload.getFiltersAction();

        if (mBanner != null) {
            mWallBannerGroup.setVisibility(View.VISIBLE);
            mWallBannerButton.setText(mBanner.getTitleForCollapsedButton());

            if (!TextUtils.isEmpty(mBanner.getTextColor())) {
                try {
                    // Color.parseColor throws IllegalArgumentException on an unknown colour
                    // string; it is caught and the button keeps its current text colour.
                    mWallBannerButton.setTextColor(Color.parseColor(mBanner.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This is for any cases where the user may click this button.
            // The click will be handled and cause a deep link.
            mWallBannerButton.setTag(mBanner.getActionForCollapsedButton());
            mPaymentBannerController.setupWithBanner(mBanner, this);

            // The banner's hex colours, if any, go to extractColors with the default header
            // gradient colours, and the first two results build the button's rounded gradient
            // background.
            List<String> colorHexes = new ArrayList<>();
            if(mBanner.getColors() != null) {
                Collections.addAll(colorHexes, mBanner.getColors());
            }
            int[] bannerColors = UiUtils2.Companion.extractColors(
                    colorHexes,
                    ContextCompat.getColor(mWallBannerButton.getContext(), R.color.colorHeaderGradientStart),
                    ContextCompat.getColor(mWallBannerButton.getContext(), R.color.colorHeaderGradientEnd));
            GradientDrawable drawable = UiUtils2.Companion.setupBannerGradientDrawable(mWallBannerButton.getContext(),
                    bannerColors[0],
                    bannerColors[1],
                    false,
                    mWallBannerButton.getContext().getResources().getDimension(R.dimen.button_height_v4));
            mWallBannerButton.setBackground(drawable);

            // A banner that is not always expanded starts collapsed.
            if (!mBanner.alwaysExpanded()) {
                mPaymentBannerController.slideDown();
            }
        } else {
            // With no banner the group is hidden and the controller gets a null banner.
            mWallBannerGroup.setVisibility(View.GONE);
            mPaymentBannerController.setupWithBanner(null, null);
        }

        mLastEntry = payload.getLast();
        mWallAdapter.setPlaceholder(payload.getPlaceholder());
        mWallAdapter.nextLoaded();

        // A null or empty page marks the end of paging and refreshes the adapter; the heartbeat
        // and tooltip settings stay as they were.
        if (payload.getWall() != null && payload.getWall().size() != 0) {
            // Widgets are taken out before appending and reinserted afterwards, so their slots are
            // computed against the new total.
            int widgets = removeWallWidgets();
            int entries = 0;

            for (ICWallEntry newEntry : payload.getWall()) {
                // Duplicates are found with ICWallEntry.equals and are only logged, never added.
                if (!mEntries.contains(newEntry)) {
                    mEntries.add(newEntry);
                    entries++;
                } else {
                    String photo = newEntry.getUser().getPhoto();
                    Log.d("WALL", "Skipping duplicate user " + photo + " == " + mEntries.get(mEntries.indexOf(newEntry)).getPhoto());
                }
            }

            int newWidgets = insertWallWidgets();

            // If the widget count is unchanged, the widgets sit in the same slots before the old
            // end, so the new entries are the tail; e.g. 20 items with 2 widgets, 10 new entries
            // of which 1 is a duplicate, give notifyItemRangeInserted(20, 9). A reset or a changed
            // widget count refreshes everything.
            if (reset || newWidgets != widgets) {
                mWallAdapter.notifyDataSetChanged();
            } else {
                mWallAdapter.notifyItemRangeInserted(mEntries.size() - entries, entries);
            }

            // The heartbeat seconds, tooltip interval and tooltip text come from each non-empty
            // page, and the idle loop restarts with them.
            mHeartbeat = payload.getHeartbeat();
            mTooltipInterval = payload.getLikeTipTimeout();
            mTooltip = payload.getLikeTip();
            mTooltipTextView.setText(UiUtils.fromHtml(mTooltip));

            restartIdleAnimation();
        } else {
            mWallAdapter.lastReached();
            mWallAdapter.notifyDataSetChanged();
        }

        // Reached on both branches, so the spinner is stopped after every populated response.
        mHandler.removeCallbacks(mLoadingRunnable);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Cancels every pending idle runnable, then schedules one: a heartbeat pulse after mHeartbeat
     * seconds (5 gives 5000 ms) when it is positive, otherwise a tooltip after 3 s if there is
     * tooltip text and the interval has passed; e.g. with a 600 s interval and a tooltip shown 300
     * s ago, nothing is scheduled.
     */
    public void restartIdleAnimation() {
        mHandler.removeCallbacks(mFilterTooltipRunnable);
        mHandler.removeCallbacks(mHeartbeatRestartRunnable);
        mHandler.removeCallbacks(mTooltipRunnable);

        if (mHeartbeat > 0) {
            mHandler.postDelayed(mHeartbeatRestartRunnable, mHeartbeat * 1000);
        } else {
            long lastTime = ICDataStorage.getInstance().getLastTooltipTime();
            if (mTooltip != null && (lastTime == 0 || System.currentTimeMillis() > lastTime + mTooltipInterval * 1000)) {
                mHandler.postDelayed(mTooltipRunnable, 3000);
            }
        }
    }

    /**
     * Does nothing while the activity shows an alert or when no cell qualifies; otherwise it tries
     * the tooltip on the first cell that qualifies.
     */
    private void runFilterTooltipAnimation() {
        if (mActivity != null && mActivity.isDisplayingAlert()) {
            return;
        }

        // Defining a list of "safe" entries to animate.
        // This will range from entries visible on the list.
        List<Integer> safeGuard = cleanVisibleItemsForAnimations();
        if (safeGuard.size() == 0) {
            return;
        }

        tryDisplayTooltip(safeGuard.get(0));
    }

    /**
     * Runs from mTooltipRunnable; skips while an alert is shown and otherwise tries the tooltip on
     * the first cell that qualifies.
     */
    private void runSingleTooltipAnimation() {
        if (mActivity != null && mActivity.isDisplayingAlert()) {
            return;
        }

        // Defining a list of "safe" entries to animate.
        // This will range from entries visible on the list.
        List<Integer> safeGuard = cleanVisibleItemsForAnimations();
        if (safeGuard.size() == 0) {
            return;
        }

        tryDisplayTooltip(safeGuard.get(0));
    }

    public String getFiltersAction() {
        return mFiltersAction;
    }

    /**
     * Forgets the last pulsed cell, so the next pulse starts again from the first cell that
     * qualifies, cancels pending idle work and hides the tooltip.
     */
    public void resetAnimatedCells() {
        mLastAnimatedIndex = -1;

        mHandler.removeCallbacks(mHeartbeatRestartRunnable);
        mHandler.removeCallbacks(mTooltipRunnable);
        mHandler.removeCallbacks(mFilterTooltipRunnable);

        tryHideTooltip();
    }

    /**
     * With an alert showing or no cell that qualifies, the loop is rescheduled instead of dropped.
     */
    private void runAnimationForRandomCell() {

        // If the user is currently visualizing an alert, ignore the heartbeat/animation for now.
        if (mActivity != null && mActivity.isDisplayingAlert()) {
            restartIdleAnimation();
            return;
        }

        // Defining a list of "safe" entries to animate.
        // This will range from entries visible on the list.
        List<Integer> safeGuard = cleanVisibleItemsForAnimations();
        if (safeGuard.size() == 0) {
            restartIdleAnimation();
            return;
        }

        // We will pick the first entry from the safeGuard list, but afterwards, select entries randomly.
        int index = safeGuard.get(0);
        if (mLastAnimatedIndex == -1) {
            mLastAnimatedIndex = index;
        } else {
            mLastAnimatedIndex = safeGuard.get(new Random().nextInt(safeGuard.size()));
        }

        // Requesting the viewholder for the selected cell.
        WallAdapter.NewItemViewHolder viewHolder = (WallAdapter.NewItemViewHolder) mWallView.findViewHolderForAdapterPosition(mLastAnimatedIndex);
        // Without a bound view holder it returns without rescheduling, so the heartbeat resumes
        // only when something else calls restartIdleAnimation.
        if (viewHolder == null || viewHolder.itemView == null) {
            return;
        }

        // The like button scales 1.2 for 150 ms, 0.85 for 250 ms, 1.2 for 250 ms, then back to 1
        // for 150 ms, 800 ms in all; only a normal end schedules the next pulse, so pulses repeat
        // every heartbeat plus 800 ms.
        AnimatorSet finalStep = new AnimatorSet();

        AnimatorSet step1 = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleX", 1.2f);
        ObjectAnimator b1 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleY", 1.2f);
        step1.setDuration(150);
        step1.playTogether(a1, b1);

        AnimatorSet step2 = new AnimatorSet();
        ObjectAnimator a2 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleX", 0.85f);
        ObjectAnimator b2 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleY", 0.85f);
        step2.setDuration(250);
        step2.playTogether(a2, b2);

        AnimatorSet step3 = new AnimatorSet();
        ObjectAnimator a3 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleX", 1.2f);
        ObjectAnimator b3 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleY", 1.2f);
        step3.setDuration(250);
        step3.playTogether(a3, b3);

        AnimatorSet step4 = new AnimatorSet();
        ObjectAnimator a4 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleX", 1);
        ObjectAnimator b4 = ObjectAnimator.ofFloat(viewHolder.leftButton, "scaleY", 1);
        step4.setDuration(150);
        step4.playTogether(a4, b4);

        finalStep.playSequentially(step1, step2, step3, step4);
        finalStep.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                restartIdleAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        finalStep.start();
    }

    /**
     * Shows the like tooltip under the cell's like button only if there is tooltip text, the
     * interval has passed, the holder is bound, the cell ends above three tab-bar heights from the
     * list bottom, the entry is not liked and the position falls in the left half of the list.
     */
    private void tryDisplayTooltip(int index) {
        long lastTime = ICDataStorage.getInstance().getLastTooltipTime();
        if (mTooltip == null) {
            // No tooltip.
            return;
        }
        if (lastTime != 0 && System.currentTimeMillis() <= lastTime + mTooltipInterval * 1000) {
            // Not enough time before a new tooltip.
            return;
        }

        WallAdapter.NewItemViewHolder viewHolder = (WallAdapter.NewItemViewHolder) mWallView.findViewHolderForAdapterPosition(index);
        if (viewHolder == null || viewHolder.itemView == null) {
            return;
        }

        if (viewHolder.itemView.getBottom() >= (mWallView.getMeasuredHeight() - mActivity.getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height) * 3)) {
            // The cell is out of view logically, close enough.
            return;
        }

        if (mEntries.get(index).getLike() != 0) {
            // Already liked.
            return;
        }

        int[] locs = new int[2];
        viewHolder.leftButton.getLocationOnScreen(locs);

        // Centres the tooltip on the button: e.g. a button at x 100, a 200 px tooltip and a 60 px
        // circle give 100 - 100 + 30 = 30, and y becomes the button top plus 30.
        int newX = locs[0] - mActivity.getResources().getDimensionPixelSize(R.dimen.tooltip_width) / 2 + mActivity.getResources().getDimensionPixelSize(R.dimen.wall_entry_new_circle_size) / 2;
        int newY = locs[1] + mActivity.getResources().getDimensionPixelSize(R.dimen.wall_entry_new_circle_size) / 2;
        if (newX >= (mWallView.getMeasuredWidth() / 2)) {
            return;
        }

        mTooltipGroup.setTranslationX(newX);
        mTooltipGroup.setTranslationY(newY);
        // The tooltip fades in while moving down another half circle, e.g. 30 px more.
        mTooltipGroup.animate()
                .alpha(1)
                .translationY(newY + mActivity.getResources().getDimensionPixelSize(R.dimen.wall_entry_new_circle_size) / 2)
                .setDuration(300)
                .start();
        // Saving the time here makes the interval count from this display.
        ICDataStorage.getInstance().setLastTooltipTime(System.currentTimeMillis());
    }

    private void tryHideTooltip() {
        // Only a fully shown tooltip is faded out; calls during a fade are ignored.
        if (mTooltipGroup.getAlpha() == 1) {
            mTooltipGroup.animate()
                    .alpha(0)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Builds the candidate positions for the idle animations from the visible range, minus the
     * cell pulsed last, widget entries and cells too close to the bottom or top edge. Cells with
     * no bound holder are kept.
     */
    private List<Integer> cleanVisibleItemsForAnimations() {
        // The initial list.
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        List<Integer> safeGuard = new ArrayList<>();

        // Starting by adding every item from the visible content in the list.
        for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
            safeGuard.add(i);
        }

        // Removing an entry that would be the same as the previous random draw.
        if (mLastAnimatedIndex != -1) {
            safeGuard.remove(mLastAnimatedIndex);
        }

        // Iterating over all the entries to remove any invalid entry.
        if (mEntries.size() > 0) {
            List<Integer> erroneousCells = new ArrayList<>();
            for (Integer index : safeGuard) {
                // e.g. with an 1800 px list and a 56 px tab bar, cells whose bottom passes 1758
                // are dropped, and with a 1080 px width so are cells whose top is above -270.
                if (index < mEntries.size() && mEntries.get(index).getWidget() != null) {
                    // Widgets are excluded from animations.
                    erroneousCells.add(index);
                } else {
                    WallAdapter.NewItemViewHolder viewHolder = (WallAdapter.NewItemViewHolder) mWallView.findViewHolderForAdapterPosition(index);
                    if (viewHolder != null && viewHolder.itemView != null) {
                        if (viewHolder.itemView.getBottom() > (mWallView.getMeasuredHeight() - mActivity.getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height) * 0.75)) {
                            // If the cell is below the viewport's safe area, remove it from the list.
                            erroneousCells.add(index);
                        } else if (viewHolder.itemView.getTop() < -mWallView.getMeasuredWidth() / 4) {
                            // Same as above, for the top part of the viewport.
                            erroneousCells.add(index);
                        }
                    }
                }
            }
            if (erroneousCells.size() > 0) {
                safeGuard.removeAll(erroneousCells);
            }
        }

        return safeGuard;
    }

    /**
     * Removes every entry whose widget has a non-negative position and returns how many it
     * removed; i-- keeps the index on the element that moved into the removed slot.
     */
    private int removeWallWidgets() {
        int removedEntries = 0;
        for (int i = 0; i < mEntries.size(); i++) {
            ICWallEntry newEntry = mEntries.get(i);
            if ((newEntry.getWidget() != null) && (newEntry.getWidget().getPosition() >= 0)) {
                mEntries.remove(i--);
                removedEntries++;
            }
        }

        return removedEntries;
    }

    /**
     * Each widget goes to 2 * position plus the count already inserted, but only if that index is
     * below the current size; e.g. with 10 entries, positions 1 and 3 land at 2 and 7, while
     * position 6 would need index 14 of 12 and waits for more entries.
     */
    private int insertWallWidgets() {
        int restoredWidgets = 0;
        if (mWidgets != null && mWidgets.size() > 0) {
            for (int i = 0; i < mWidgets.size(); i++) {
                ICWidget newWidget = mWidgets.get(i);

                if (newWidget.getPosition() * 2 + restoredWidgets < mEntries.size()) {
                    ICWallEntry entry = new ICWallEntry();
                    entry.setWidget(newWidget);
                    mEntries.add(newWidget.getPosition() * 2 + restoredWidgets++, entry);
                }
            }

            // Every entry then stores the running count of widgets up to and including itself.
            if (restoredWidgets > 0) {
                int currentWidgetCount = 0;
                for (int i = 0; i < mEntries.size(); i++) {
                    ICWallEntry newEntry = mEntries.get(i);
                    if (newEntry.getWidget() != null) {
                        currentWidgetCount++;
                    }

                    newEntry.setPreviousWidgetsCount(currentWidgetCount);
                }
            }
        }

        return restoredWidgets;
    }

    /**
     * Schedules the delayed spinner, then starts a full reload 150 ms later.
     */
    private void delayedRefresh() {
        showDelayedLoader();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWall(true, null);
            }
        }, 150);
    }

    /**
     * Pull-to-refresh: jumps to the top and reloads from the first page.
     */
    @Override
    public void onRefresh() {
        if (mWallView != null) {
            mWallView.scrollToPosition(0);
        }
        loadWall(true, null);
    }

    /**
     * Called by the adapter for the next page; it keeps the current cursor and appends.
     */
    @Override
    public void loadNextPage() {
        loadWall(false, null);
    }

    /*
    *
    * Updating logic
    *
    */

    private void updateEntry(ICWallEntry entry) {
        // Finds the entry by equals and redraws only that cell, or the whole list when it is not
        // found.
        int index = mEntries.indexOf(entry);
        if (index >= 0) {
            mWallAdapter.notifyItemChanged(index);
        } else {
            mWallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removing an entry shifts later slots, so widgets are taken out and reinserted around it; the
     * whole list is redrawn in every case.
     */
    private void removeEntry(ICWallEntry entry) {
        int index = mEntries.indexOf(entry);
        if (index >= 0) {
            mEntries.remove(index);
            if (removeWallWidgets() > 0) {
                insertWallWidgets();
            }
        }

        mWallAdapter.notifyDataSetChanged();
    }

    /**
     * Requires the activity to be a MainActivity, because of the cast.
     */
    private void openChatWithUser(String userId, String userName) {
        ICMember member = new ICMember();
        member.setId(userId);
        member.setName(userName);
        NavigationController.openChatScreen((MainActivity) mActivity, TabController.SelectedTab.MEMBERS.backstack, member, ICService.ICSource.WALL, null);
    }

    /**
     * Empties the entries and resets the cursor and paging; widgets and banner are left as they
     * are.
     */
    public void clear() {
        mLastEntry = "";

        if (mWallAdapter != null) {
            mWallAdapter.resetPaginatedLoading();
        }
        if (mEntries != null) {
            mEntries.clear();
        }
        if (mWallAdapter != null) {
            mWallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The swipe layout is the view that show() and hide() fade.
     */
    public View getList() {
        return mSwipeLayout;
    }

    /**
     * An empty list schedules the spinner and posts RefreshWallEvent, which this controller
     * handles when registered; a filled list only restarts the idle loop.
     */
    public void refreshIfRequired() {
        if (mEntries == null || mEntries.size() == 0) {
            showDelayedLoader();
            EventBus.getDefault().post(new RefreshWallEvent());
        } else {
            restartIdleAnimation();
        }
    }

    /**
     * Removing before posting restarts the one-second timer, so repeated calls leave only one
     * pending.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    /**
     * Requests a filter reset for the current tab and fills the wall from the answer as a reset;
     * cb runs with a null view only when a session and a body exist.
     */
    public void resetFilters(final View.OnClickListener cb) {
        showDelayedLoader();
        scrollTop();

        String type = ICSessionStorage.getInstance().getSession().getSettings().getWall().get(mCurrentTabIndex).getKey();
        mActivity.performApiCall(mService.resetWall(type), new ICServiceCallback<ICServiceResponse>() {

            @Override
            public void onSuccess(Response<ICServiceResponse> response) {
                ICWallResponse payload = (ICWallResponse) response.body();
                populateWallResponse(payload, true);

                if(ICSessionStorage.getInstance().getSession() != null
                        && payload != null) {
                    ICSessionStorage.getInstance().getSession().getUser().setViewCityId(payload.getViewCityId());
                    ICSessionStorage.getInstance().getSession().getUser().setViewCityLabel(payload.getViewCityLabel());
                    ICSessionStorage.getInstance().getSession().getUser().setWallTitle(payload.getTitle());

                    if(cb != null) {
                        cb.onClick(null);
                    }
                }
            }

            @Override
            public void onError(Response<ICServiceResponse> response, Throwable t) {
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
                mReconnectGroup.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Adds "type" for the current tab to the caller's map, then loads with those parameters and
     * treats the answer as a reset.
     */
    public void refresh(HashMap<String, String> parameters) {
        showDelayedLoader();

        String type = ICSessionStorage.getInstance().getSession().getSettings().getWall().get(mCurrentTabIndex).getKey();
        parameters.put("type", type);

        mActivity.performApiCall(mService.wall(parameters), new ICServiceCallback<ICServiceResponse>() {
            @Override
            public void onSuccess(Response<ICServiceResponse> response) {
                ICWallResponse payload = (ICWallResponse) response.body();
                populateWallResponse(payload, true);
            }

            @Override
            public void onError(Response<ICServiceResponse> response, Throwable t) {
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
                mReconnectGroup.setVisibility(View.VISIBLE);

            }
        });
    }

    /*
    *
    * Subscribers
    *
    */

    @Subscribe
    public void onEvent(final RefreshWallEvent event) {

        // Scrolls to the top, schedules the spinner and reloads from the first page with the
        // event's city; a non-empty city switches to type "all" and tab 0.
        if (mWallView != null) {
            mWallView.scrollToPosition(0);
        }

        showDelayedLoader();
        loadWall(true, event.getNewCity());
    }

    @Subscribe
    public void onEvent(final WallLeftEvent event) {
        // A left action on an entry: an unliked entry is liked, either through the like popup or
        // directly; a liked entry opens a chat with its user.
        if (event.getEntry() == null) {
            return;
        }

        restartIdleAnimation();

        tryHideTooltip();

        if (event.getEntry().getLike() == 0) {

            if (event.getEntry().getUser().shouldShowLikePopup()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The entry photo is copied onto the user before the like popup opens.
                        ICMember user = event.getEntry().getUser();
                        user.setWallEntryPhoto(event.getEntry().getPhoto());
                        NavigationController.openLikePopup(mActivity, user, "wall", LikePopupPresenter.Type.Like,true,
                                null, "app-wall", event.getEntry().getUser().getLikesEventPayload(),
                                null, null, null, null);
                    }
                });
            } else {
                // The like flag is set and the cell redrawn before the listener's request, so the
                // cell changes at once.
                event.getEntry().setLike(1);
                updateEntry(event.getEntry());

                if (mListener != null) {
                    mListener.performLike(event.getEntry().getUser().getId(), event.getEntry().getUser().getLikesEventPayload());
                }
            }
        } else {
            openChatWithUser(event.getEntry().getUser().getId(), event.getEntry().getUser().getName());
            updateEntry(event.getEntry());
        }
    }

    @Subscribe
    public void onEvent(final WallRightEvent event) {
        // A right action skips the entry: it leaves the list first, then the listener is told.
        if (event.getEntry() == null) {
            return;
        }

        restartIdleAnimation();

        tryHideTooltip();

        removeEntry(event.getEntry());

        if (mListener != null) {
            mListener.performSkip(event.getEntry().getUser().getId(), event.getEntry().getUser().getLikesEventPayload());
        }
    }

    @Subscribe
    public void onEvent(final UpdateWallCell event) {
        // Marks the first entry whose user id matches as liked or not and redraws that cell;
        // entries without a user are passed over, and no match or an empty id redraws the whole
        // list.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(event.getUserId())) {
                    boolean updated = false;
                    for (int i = 0; i < mEntries.size(); i++) {
                        if (mEntries.get(i).getUser() != null && mEntries.get(i).getUser().getId().equals(event.getUserId())) {
                            mEntries.get(i).setLike(event.isLiked() ? 1 : 0);
                            mWallAdapter.notifyItemChanged(i);
                            updated = true;
                            break;
                        }
                    }

                    if (!updated) {
                        mWallAdapter.notifyDataSetChanged();
                    }
                } else {
                    mWallAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(WallWidgetScrolledHorizontallyEvent event) {
        // Each widget object is reported once for a horizontal scroll, guarded by its flag.
        if (event.getWidget() == null || event.getWidget().isScrolledHorizontally()) {
            return;
        }

        event.getWidget().setScrolledHorizontally(true);
        mActivity.performApiCall(mService.widgetView(event.getWidget().getType(), event.getWidget().getPosition()), new ICSimpleServiceCallback());
    }

    @Subscribe
    public void onEvent(WallWidgetScrolledVerticallyEvent event) {
        // Same once-per-widget rule for vertical scrolling.
        if (event.getWidget() == null || event.getWidget().isScrolledVertically()) {
            return;
        }

        event.getWidget().setScrolledVertically(true);
        mActivity.performApiCall(mService.widgetViewVertically(event.getWidget().getType(), event.getWidget().getPosition()), new ICSimpleServiceCallback());
    }

    /**
     * Ends a widget answer. A null response clears busy, restores the widget's visuals and redraws
     * it; a response either swaps in the next question or removes the widget.
     */
    private void refreshWidget(final int index, ICProfileActionResponse response) {
        // Without a response, the widget is restored to its previous state.
        if (response == null) {
            if (mEntries != null && mEntries.size() > index && mEntries.get(index).getWidget() != null) {
                // Re-enabling the interaction with the question.
                mEntries.get(index).getWidget().setBusy(false);

                // Resetting the animation to its original state.
                WallAdapter.WidgetViewHolder viewHolder = (WallAdapter.WidgetViewHolder) mWallView.findViewHolderForAdapterPosition(index);
                if (viewHolder != null) {
                    viewHolder.animatedView.setVisibility(View.GONE);
                    viewHolder.animatedView.setScaleY(1);
                    viewHolder.animatedView.setScaleX(1);

                    viewHolder.buttons.animate().alpha(1).setDuration(200).start();
                }
            }

            mWallAdapter.notifyItemChanged(index);
            return;
        }

        // With a response, the widget is either replaced by the next question or removed.
        if (mEntries == null || mEntries.size() <= index || mEntries.get(index).getWidget() == null) {
            mWallAdapter.notifyDataSetChanged();
            return;
        }

        mEntries.get(index).getWidget().setBusy(false);

        WallAdapter.WidgetViewHolder viewHolder = (WallAdapter.WidgetViewHolder) mWallView.findViewHolderForAdapterPosition(index);
        if (viewHolder != null) {
            viewHolder.buttons.animate().alpha(1).setDuration(200).start();
            viewHolder.animatedView.setVisibility(View.GONE);
            viewHolder.animatedView.setScaleY(1);
            viewHolder.animatedView.setScaleX(1);
        }

        // With no next widget, the same-position widget leaves mWidgets and the entry leaves the
        // list, and each later entry's positive previous-widgets count drops by one.
        if (response.getWidget() == null) {
            for (int l = 0; l < mWidgets.size(); l++) {
                if (mWidgets.get(l).getPosition() == mEntries.get(index).getWidget().getPosition()) {
                    mWidgets.remove(l);
                    break;
                }
            }

            mEntries.remove(index);

            for (int k = index; k < mEntries.size(); k++) {
                ICWallEntry entry = mEntries.get(k);
                if (entry.getPreviousWidgetsCount() > 0) {
                    entry.setPreviousWidgetsCount(entry.getPreviousWidgetsCount() - 1);
                }
            }

            mWallAdapter.notifyItemRemoved(index);

            // Also updating the other items when a widget is removed.
            try {
                // Later cells are redrawn as well, since their previous-widgets counts changed.
                mWallAdapter.notifyItemRangeChanged(index, mEntries.size() - index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The next question reuses the widget object with new title, text and buttons,
            // scrolled back to the start and flagged to animate.
            mEntries.get(index).getWidget().setShouldAnimate(true);
            mEntries.get(index).getWidget().setTitle(response.getWidget().getTitle());
            mEntries.get(index).getWidget().setText(response.getWidget().getText());
            mEntries.get(index).getWidget().setButtons(response.getWidget().getButtons());
            mEntries.get(index).getWidget().setScrollX(0);

            mWallAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Sends the answer chosen in handleQuestionAnswer. The button index comes from the
     * animatedView tag; Integer.MAX_VALUE when missing makes the size check fail, which clears
     * busy and stops.
     */
    private void submitWidgetAnswer(final int index) {
        // Checking if there is a widget to handle.
        if (mEntries == null || mEntries.size() <= index || mEntries.get(index).getWidget() == null) {
            return;
        }

        // Fetching the animated button index and abort if it is missing.
        int key = Integer.MAX_VALUE;
        WallAdapter.WidgetViewHolder viewHolder = (WallAdapter.WidgetViewHolder) mWallView.findViewHolderForAdapterPosition(index);
        if (viewHolder != null && viewHolder.animatedView != null && viewHolder.animatedView.getTag() instanceof Integer) {
            key = (Integer) viewHolder.animatedView.getTag();
        }

        if (mEntries.get(index).getWidget().getButtons() == null || mEntries.get(index).getWidget().getButtons().size() <= key) {
            mEntries.get(index).getWidget().setBusy(false);
            return;
        }

        final ICButton button = mEntries.get(index).getWidget().getButtons().get(key);
        // The button's data map becomes the request parameters, or an empty map when it has none.
        HashMap<String, String> params = button.getData();
        if (params == null) {
            params = new HashMap<>();
        }

        // Success passes the body to refreshWidget; failure restores the widget through a null
        // response.
        mActivity.performApiCall(mActivity.getService().profileAction(button.getAction(), params), new ICServiceCallback<ICProfileActionResponse>() {
            @Override
            public void onSuccess(Response<ICProfileActionResponse> response) {
                refreshWidget(index, (ICProfileActionResponse) response.body());
            }

            @Override
            public void onError(Response<ICProfileActionResponse> response, Throwable t) {
                refreshWidget(index, null);
            }
        });
    }

    @Subscribe
    public void onEvent(WallWidgetButtonActionEvent event) {
        // While a banner is present, any widget button opens the banner's action instead.
        if (mBanner != null) {
            DeepLink.handleDeepLink(mBanner.getAction());
            return;
        }

        if (event.getWidget() == null || event.getButtonIndex() < 0 || event.getButtonIndex() >= event.getWidget().getButtons().size()) {
            return;
        }

        // The busy flag drops taps while an answer is in progress.
        if (event.getWidget().isBusy()) return;
        event.getWidget().setBusy(true);

        final ICButton button = event.getWidget().getButtons().get(event.getButtonIndex());
        // Deep-link and web-view buttons open directly and clear busy at once; other buttons go
        // through the question flow.
        if (DeepLink.isDeepLinkOrWebView(button.getAction())) {
            DeepLink.handleDeepLink(button.getAction(), button.getLabel());
            event.getWidget().setBusy(false);
        } else {
            handleQuestionAnswer(event.getWidget(), event.getButtonIndex());
        }

        // The tap is reported for both kinds with a 1-based button number, e.g. index 0 is sent as
        // 1.
        mActivity.performApiCall(mService.widgetView(event.getWidget().getType(), event.getWidget().getPosition(), event.getButtonIndex() + 1, button.getAction()), new ICSimpleServiceCallback());
    }

    /**
     * Finds the widget's position with equals and fades the chosen button to 0.8 over 300 ms; a
     * normal end submits the answer and a cancel restores the widget. Each early exit clears busy
     * so the widget can be tapped again.
     */
    private void handleQuestionAnswer(ICWidget entry, final int key) {
        // We need to find the position in list and abort if we can't find the widget.
        int index = -1;
        for (int i = 0; i < mEntries.size(); i++) {
            if (entry.equals(mEntries.get(i).getWidget())) {
                index = i;
                break;
            }
        }
        if (index < 00) {
            entry.setBusy(false);
            return;
        }

        // The chosen button is faded, then the answer is submitted and the widget refreshed.

        // Fetching the ViewHolder and abort if it does not exist anymore.
        final int widgetIndex = index;
        WallAdapter.WidgetViewHolder viewHolder = (WallAdapter.WidgetViewHolder) mWallView.findViewHolderForAdapterPosition(index);
        if (viewHolder == null) {
            entry.setBusy(false);
            return;
        }

        // Fetching the chosen button.
        RecyclerView.ViewHolder buttonView = viewHolder.buttons.findViewHolderForAdapterPosition(key);
        if (buttonView != null) {

            // Hiding the animated view and fading the chosen button.
            viewHolder.animatedView.setVisibility(View.GONE);
            ViewPropertyAnimator animateButton = buttonView.itemView.animate()
                    .alpha(0.8f)
                    .setDuration(300);
            // The chosen button index is stored in the tag for submitWidgetAnswer to read.
            viewHolder.animatedView.setTag(key);
            animateButton.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    submitWidgetAnswer(widgetIndex);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    refreshWidget(widgetIndex, null);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animateButton.start();
        } else {
            entry.setBusy(false);
        }
    }

    public RecyclerView getRecyclerView() {
        return mWallView;
    }

    @Override
    public void bannerAction(ICPaymentBanner banner) {
    }

    /**
     * Turns scrolling off on the wall's layout manager; hide() calls this and show() turns it back
     * on.
     */
    public void pauseScrolling() {
        mLayoutManager.setScrollEnabled(false);
    }

    public void resumeScrolling() {
        mLayoutManager.setScrollEnabled(true);
    }

    /**
     * The previous index is saved before the new one is set so performTransition can tell the
     * direction; indexOf gives -1 when the tab is not in the session list. Any exception in these
     * steps is caught and printed.
     */
    public void changeTab(ICWallTab tab) {
        try {
            mPreviousTabIndex = mCurrentTabIndex;
            mCurrentTabIndex = ICSessionStorage.getInstance().getSession().getSettings().getWall().indexOf(tab);
            mReconnectGroup.setVisibility(View.GONE);
            showDelayedLoader();
            performTransition();
            loadWall(true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the payment banner controller holds a banner.
     */
    public boolean hasBanner() {
        return mPaymentBannerController.getBanner() != null;
    }

    /**
     * True once a wall load has succeeded.
     */
    public boolean isReady() {
        return mIsInitialised;
    }
}
