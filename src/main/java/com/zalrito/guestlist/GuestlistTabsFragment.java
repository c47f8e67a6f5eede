/*
 * Shows the guest list's events in two tabs, upcoming at position 0 and past at position 1, inside
 * a pull-to-refresh list. onCreateView binds the views, builds the tabs and starts a service call.
 * A success that carries events replaces mUpcomingEvents and mPastEvents, and populateCards then
 * installs a fresh adapter for the list that mSelectedTabIndex picks; a tab change repeats only
 * that last step. A spinner is scheduled one second after loading starts and is cancelled when the
 * call ends, so a quick response never shows it. When newInstance received an "id", the first
 * successful response with a body looks that id up and posts OpenGuestlistEventEvent.
 */
package com.zalrito.guestlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.guestlist.event.OpenGuestlistEventEvent;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.HideKeyboardEvent;
import com.zalrito.shared.pojo.ICGuestListResponse;
import com.zalrito.shared.pojo.ICGuestlistEvent;
import com.zalrito.shared.pojo.ICWallTab;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class GuestlistTabsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_EVENT_ID = "arg-event-id";

    TabLayout mGuestlistTabLayout;
    /**
     * Any value other than 0, including this initial -1, makes populateCards show past events;
     * populateInitialData sets it to 0 once the tabs exist.
     */
    private int mSelectedTabIndex = -1;
    View mToolbar;
    TextView mTitleTextView;
    SwipeRefreshLayout mSwipeLayout;
    RecyclerView mGuestlistView;
    ViewGroup mReconnectGroup;
    /**
     * Cleared after the first successful response with a body, so later refreshes never reopen the
     * event.
     */
    private String mInitialEventId;

    /**
     * Shared by every instance, but each fragment removes only its own mLoadingRunnable, so one
     * fragment never cancels another's pending spinner.
     */
    private static final Handler mHandler = new Handler();

    /**
     * Null until the first response. After any response with a body, both lists are non-null and
     * are empty when the server sent none.
     */
    private List<ICGuestlistEvent> mUpcomingEvents;
    private List<ICGuestlistEvent> mPastEvents;

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fr_guestlist_tabs, container, false);

        bindViews(rootView);

        UiUtils.prepareBackToolbar(mToolbar);
        UiUtils.applyElevationWithLightBottomShadow(mGuestlistTabLayout);

        // loadData calls through mService, which is assigned here only when the host is a
        // BaseAPIActivity.
        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getActivity()).getService();
        }


        // A key that maps to null, which newInstance can store, leaves mInitialEventId null and
        // skips the lookup.
        if (getArguments() != null && getArguments().containsKey(ARG_EVENT_ID)) {
            mInitialEventId = getArguments().getString(ARG_EVENT_ID);
        }

        // Starts from an empty tab strip, so only the two tabs added next exist.
        // populateInitialData must set the tab index before a response reaches populateCards, or
        // the past list would show.
        mGuestlistTabLayout.removeAllTabs();
        populateInitialData();
        mTitleTextView.setText(R.string.events);

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5);
        mSwipeLayout.setOnRefreshListener(this);

        mGuestlistView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mGuestlistView.setHasFixedSize(true);

        // Scheduled before the call, so a response that arrives within one second cancels it
        // before the spinner appears.
        showDelayedLoader();
        loadData();

        return rootView;
    }

    private void bindViews(View rootView) {
        mGuestlistTabLayout = rootView.findViewById(R.id.tl_guestlist);
        mToolbar = rootView.findViewById(R.id.toolbar);
        mTitleTextView = rootView.findViewById(R.id.tv_title);
        mSwipeLayout =  rootView.findViewById(R.id.srl_guestlist);
        mGuestlistView = rootView.findViewById(R.id.rv_guestlist);
        mReconnectGroup = rootView.findViewById(R.id.vg_reconnect);

        rootView.findViewById(R.id.bt_retry).setOnClickListener(v -> onRetryClicked());
        rootView.findViewById(R.id.ib_back).setOnClickListener(v -> onBackButtonClicked());
    }

    void onBackButtonClicked() {
        if (isAdded() && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Hides the panel that onError showed and repeats the load.
     */
    void onRetryClicked() {
        mReconnectGroup.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        performApiCall(mService.getGuestList(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                // A null body leaves both lists, the adapter and mInitialEventId as they were.
                ICGuestListResponse guestlistResponse = (ICGuestListResponse) response.body();
                if (guestlistResponse != null) {
                    // Without allEvents the previous lists stay, so a refresh whose payload has no
                    // allEvents keeps showing the last data.
                    if (guestlistResponse.getAllEvents() != null) {
                        mUpcomingEvents = guestlistResponse.getAllEvents().getUpcoming();
                        mPastEvents = guestlistResponse.getAllEvents().getPast();
                    }

                    if (mUpcomingEvents == null) {
                        mUpcomingEvents = new ArrayList<>();
                    }

                    if (mPastEvents == null) {
                        mPastEvents = new ArrayList<>();
                    }

                    // Rebuilds the adapter even when the same tab is shown, so the view reflects
                    // the new data.
                    populateCards();

                }

                // Check if we need to open an specific guestlist event
                if (mInitialEventId != null && guestlistResponse != null) {
                    ICGuestlistEvent guestlistEvent = null;

                    // Search for event
                    for (ICGuestlistEvent guestlistUpcomingEvent : mUpcomingEvents) {
                        if (mInitialEventId.equals(guestlistUpcomingEvent.getId())) {
                            guestlistEvent = guestlistUpcomingEvent;
                            break;
                        }
                    }
                    if (guestlistEvent == null) {
                        for (ICGuestlistEvent guestlistPastEvent : mPastEvents) {
                            if (mInitialEventId.equals(guestlistPastEvent.getId())) {
                                guestlistEvent = guestlistPastEvent;
                                break;
                            }
                        }
                    }

                    // Open event, if found
                    if (guestlistEvent != null) {
                        EventBus.getDefault().post(new OpenGuestlistEventEvent(guestlistEvent));
                    }
                    // Cleared even when nothing matched, so only one response ever tries the
                    // lookup.
                    mInitialEventId = null;
                }

                // Runs on every success, even with a null body, to cancel a pending spinner and
                // stop one already showing, including one started by a swipe.
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, Throwable t) {
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
                // The panel stays visible until onRetryClicked hides it; a successful swipe
                // refresh does not hide it.
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * Removing first keeps at most one pending post, so repeated calls restart the one-second wait
     * instead of stacking.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    private void populateInitialData() {
        // When the fragment is detached this adds no tabs and leaves mSelectedTabIndex at -1.
        if (!isAdded()) return;

        List<ICWallTab> tabs = new ArrayList<>();

        ICWallTab tabActivity = new ICWallTab();
        tabActivity.setTitle(getString(R.string.upcoming));

        ICWallTab tabDiscover = new ICWallTab();
        tabDiscover.setTitle(getString(R.string.past));

        tabs.add(tabActivity);
        tabs.add(tabDiscover);

        // Tab order fixes the meaning of each index: position 0 is upcoming and 1 is past, which
        // populateCards relies on.
        for (ICWallTab wallTab : tabs) {
            mGuestlistTabLayout.addTab(mGuestlistTabLayout.newTab().setText(wallTab.getTitle()));
        }

        mSelectedTabIndex = 0;

        mGuestlistView.setVisibility(View.VISIBLE);

        // Registered after the tabs are added, so adding them does not call onTabSelected.
        mGuestlistTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once unregistered, HideKeyboardEvent is not delivered while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check matters because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void populateCards() {
        // Switching tabs after a load only swaps adapters over lists already held and makes no
        // network call.
        if (mSelectedTabIndex == 0) {
            GuestlistTabAdapter adapter = new GuestlistTabAdapter(mUpcomingEvents);
            mGuestlistView.setAdapter(adapter);
        } else {
            GuestlistTabAdapter adapter = new GuestlistTabAdapter(mPastEvents);
            mGuestlistView.setAdapter(adapter);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mSelectedTabIndex = tab.getPosition();
        populateCards();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The swipe layout already shows its own spinner; the callbacks in loadData turn it off.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Delivered only between onStart and onStop, while the fragment is registered.
     */
    @Subscribe
    public void onEvent(HideKeyboardEvent event) {
        UiUtils.hideSoftKeyboardFromView(mTitleTextView);
    }

    /**
     * Only a map with an "id" key gives the fragment arguments. A null map, or one without that
     * key, yields a fragment that opens no event.
     */
    public static Fragment newInstance(Map<String, String> parameters) {
        Fragment fragment = new GuestlistTabsFragment();

        if (parameters != null && parameters.containsKey("id")) {
            Bundle args = new Bundle();
            args.putString(ARG_EVENT_ID, parameters.get("id"));
            fragment.setArguments(args);
        }

        return fragment;
    }
}
