/*
 * Shows one event's guest list: name, check-in and ticket counts, a female-to-total bar, and a
 * searchable list of members. The event arrives through the fragment arguments and is shown at
 * once, then loadData fetches fresh details that overwrite the event counts and rebuild both
 * member lists. Typing in the search field filters the full list into the visible list, which the
 * adapter reads directly. EventBus events, received only between onStart and onStop, handle
 * check-ins, reloads, profile opening and hiding the keyboard. A check-in updates the screen first
 * and is then saved; if the save fails, the list is reloaded from the server.
 */
package com.zalrito.guestlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.guestlist.event.GetTicketEvent;
import com.zalrito.guestlist.event.OpenGuestlistEventUserEvent;
import com.zalrito.guestlist.event.OpenGuestlistEventUserProfileEvent;
import com.zalrito.guestlist.event.OpenGuestlistScannerEvent;
import com.zalrito.guestlist.event.RefreshGuestlistEventEvent;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.HideKeyboardEvent;
import com.zalrito.shared.pojo.ICGuestListResponse;
import com.zalrito.shared.pojo.ICGuestlistEvent;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestlistEventFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The Handler is static, so every instance shares it, but removeCallbacks with this instance's
     * runnable only cancels this instance's pending spinner.
     */
    private static Handler mHandler = new Handler();

    public static final String EVENT = "arg-event";

    private ICGuestlistEvent mEvent;
    /**
     * Both lists stay null until the first successful load; mVisibleItems is the same list object
     * the adapter displays, so filtering changes it in place.
     */
    private List<ICMember> mUnfilteredItems;
    private List<ICMember> mVisibleItems;

    private GuestlistEventUsersAdapter mUsersAdapter;

    protected View mToolbar;
    protected TextView mTitleTextView;
    protected TextView mCheckinsTextView;
    protected TextView mTicketsTextView;
    protected ProgressBar mProgressBar;
    protected ImageView mAddButtonImage;

    protected SwipeRefreshLayout mSwipeLayout;
    protected ViewGroup mReconnectGroup;

    protected RecyclerView mGuestlistView;

    protected EditText mSearchEdit;

    /**
     * This runnable is posted with a delay so the spinner appears only when a load takes longer
     * than a second; both load callbacks cancel it.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_guestlist_event, container, false);

        // Without an event argument mEvent stays null, and further down the swipe refresh is
        // disabled and nothing is loaded.
        if (getArguments() != null && getArguments().containsKey(EVENT)) {
            mEvent = getArguments().getParcelable(EVENT);
        }

        bindViews(root);

        UiUtils.prepareBackToolbar(mToolbar);
        UiUtils.applyElevationWithLightBottomShadow(mToolbar);

        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity)getActivity()).getService();
        }

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary5,
                R.color.colorSecondary5,
                R.color.colorTertiary5);
        mSwipeLayout.setOnRefreshListener(this);

        mGuestlistView.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mGuestlistView.setHasFixedSize(true);

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs only once a load has produced at least one member. The adapter is
                // created in the same success callback as the lists, so it exists here. Matching
                // is a case-insensitive substring test on first or last name; for example, "an"
                // matches first name "Anna". Empty text restores the full list.
                if (mVisibleItems != null && mUnfilteredItems != null && mUnfilteredItems.size() != 0) {

                    mVisibleItems.clear();
                    mUsersAdapter.reset();

                    final String filter = s.toString().toLowerCase(Locale.ENGLISH);

                    if (!TextUtils.isEmpty(filter)) {
                        for (int i = 0; i < mUnfilteredItems.size(); i++) {
                            boolean add = false;
                            if (mUnfilteredItems.get(i).getFirstname() != null && mUnfilteredItems.get(i).getFirstname().toLowerCase(Locale.ENGLISH).contains(filter)) {
                                add = true;

                            } else if (mUnfilteredItems.get(i).getLastname() != null && mUnfilteredItems.get(i).getLastname().toLowerCase(Locale.ENGLISH).contains(filter)) {
                                add = true;
                            }
                            if (add) {
                                mVisibleItems.add(mUnfilteredItems.get(i));
                            }
                        }
                    } else {
                        mVisibleItems.addAll(mUnfilteredItems);
                    }
                    mUsersAdapter.notifyDataSetChanged();
                }
            }
        });

        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // This opens the keyboard and focuses the search field, so the user can type a
                // name as soon as the screen appears.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        }

        mSearchEdit.requestFocus();

        // The header first shows the values carried in the argument, then loadData replaces them
        // with server values.
        if (mEvent != null) {
            populateEventInfo();
            showDelayedLoader();
            loadData();

        } else {
            mSwipeLayout.setEnabled(false);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        mSearchEdit.requestFocus();

        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(mSearchEdit, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    private void populateEventInfo() {
        mTitleTextView.setText(mEvent.getName());
        mCheckinsTextView.setText(String.format(Locale.ENGLISH, "%d", mEvent.getCheckins()));
        mTicketsTextView.setText(String.format(Locale.ENGLISH, "%d", mEvent.getTickets()));

        // For example, male 30 and female 20 give a maximum of 50 and a progress of 20, so the bar
        // is 40% filled.
        mProgressBar.setMax(mEvent.getMale() + mEvent.getFemale());
        mProgressBar.setProgress(mEvent.getFemale());
    }

    private void loadData() {
        // On error the spinner is stopped and the reconnect group is shown. On success with a null
        // body the previous lists and header are kept, and only the spinner is stopped.
        performApiCall(mService.getGuestListDetails(mEvent.getId()), new ICServiceCallback() {
            @Override
            public void onError(Response response, Throwable throwable) {
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
                mReconnectGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response) {
                ICGuestListResponse guestlist = (ICGuestListResponse) response.body();

                if (guestlist != null) {
                    mEvent.setTickets(guestlist.getTickets());
                    mEvent.setCheckins(guestlist.getCheckins());
                    mEvent.setMale(guestlist.getMale());
                    mEvent.setFemale(guestlist.getFemale());
                    mEvent.setName(guestlist.getTitle());

                    // Each load builds two fresh lists and a new adapter over the visible one, so
                    // a filter typed before the reload is not reapplied.
                    mUnfilteredItems = new ArrayList<>();
                    mUnfilteredItems.addAll(guestlist.getUsers());

                    mVisibleItems = new ArrayList<>();
                    mVisibleItems.addAll(guestlist.getUsers());

                    populateEventInfo();
                    populateUsers();

                }

                mSearchEdit.requestFocus();
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);


            }
        });
    }



    private void bindViews(View root) {
        mToolbar = root.findViewById(R.id.toolbar);

        mTitleTextView = root.findViewById(R.id.tv_event_name);
        mCheckinsTextView = root.findViewById(R.id.tv_checkins);
        mTicketsTextView = root.findViewById(R.id.tv_tickets);

        mProgressBar = root.findViewById(R.id.progressBar);

        mAddButtonImage = root.findViewById(R.id.iv_add);
        mAddButtonImage.setOnClickListener(v -> onMenuButtonClicked());

        mSwipeLayout = root.findViewById(R.id.srl_guestlist);
        mGuestlistView = root.findViewById(R.id.rv_guestlist);

        mReconnectGroup = root.findViewById(R.id.vg_reconnect);
        mSearchEdit = root.findViewById(R.id.et_search);

        root.findViewById(R.id.bt_retry).setOnClickListener(v -> onRetryClicked());

        root.findViewById(R.id.iv_back).setOnClickListener(view -> onBackButtonClicked());

        root.findViewById(R.id.ib_qr).setOnClickListener(view -> onScannerClicked());

        // These handlers cover retrying after an error, going back, opening the scanner, and
        // clearing the search.
        root.findViewById(R.id.ib_clear_search).setOnClickListener(view -> oClearSearchClicked());
    }

    private void onMenuButtonClicked() {
        if (isAdded()) {
            EventBus.getDefault().post(new OpenGuestlistEventUserEvent(mEvent));
        }
    }

    private void onBackButtonClicked() {
        if (isAdded()) {
            UiUtils.hideSoftKeyboardFromView(mSearchEdit);
            getActivity().onBackPressed();
        }
    }

    private void onScannerClicked() {
        if (mEvent != null) {
            EventBus.getDefault().post(new OpenGuestlistScannerEvent(mEvent));
            UiUtils.hideSoftKeyboardFromView(mSearchEdit);
        }
    }

    /**
     * Setting empty text already triggers the watcher, but the watcher skips an empty loaded list;
     * the explicit refill below handles that case too.
     */
    private void oClearSearchClicked() {
        if (isAdded()) {
            mSearchEdit.setText("");
            // the list is only there once the guestlist has been loaded
            if (mVisibleItems == null || mUnfilteredItems == null || mUsersAdapter == null) {
                return;
            }
            mVisibleItems.clear();
            mVisibleItems.addAll(mUnfilteredItems);
            mUsersAdapter.reset();
            mUsersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry calls loadData without the delayed loader, so no spinner is shown while it runs.
     */
    private void onRetryClicked() {
        mReconnectGroup.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Removing the runnable before posting it keeps at most one pending run and restarts the
     * one-second delay on each call.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration happens in onStart and removal in onStop, so events are handled only while
        // the fragment is started; the isRegistered checks avoid a second registration, which
        // EventBus rejects.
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

    @Override
    public void onDestroy() {
        UiUtils.hideSoftKeyboardFromView(mSearchEdit);
        super.onDestroy();
    }

    private void populateUsers() {
        // The adapter holds mVisibleItems by reference, which is why the watcher and the check-in
        // handler only mutate that list and then notify.
        mUsersAdapter = new GuestlistEventUsersAdapter(mVisibleItems);
        mGuestlistView.setAdapter(mUsersAdapter);
    }

    @Override
    public void onRefresh() {
        mSearchEdit.setText("");
        loadData();
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent event) {
        UiUtils.hideSoftKeyboardFromView(mSearchEdit);
    }

    @Subscribe
    public void onEvent(GetTicketEvent event) {
        if (event.getMember() != null) {
            // The new count is one more than the check-ins on the event's member object, not on
            // the list entry.
            int checkins = event.getMember().getCheckins() + 1;

            for (int i = 0; i < mUnfilteredItems.size(); i++) {
                // A user id counts as a match only if it is non-null and not "0"; otherwise the id
                // is tried. For example, userId "0" with id "17" matches the entry whose id is
                // "17". Each loop stops at the first match.
                if (event.getMember().getUserId() != null && !"0".equals(event.getMember().getUserId()) && event.getMember().getUserId().equals(mUnfilteredItems.get(i).getUserId())) {
                    mUnfilteredItems.get(i).setCheckins(checkins);
                    break;
                }
                if (event.getMember().getId() != null && !"0".equals(event.getMember().getId()) && event.getMember().getId().equals(mUnfilteredItems.get(i).getId())) {
                    mUnfilteredItems.get(i).setCheckins(checkins);
                    break;
                }
            }

            // The visible list may hold the same member objects as the full list; here the
            // matching row index is also redrawn.
            for (int i = 0; i < mVisibleItems.size(); i++) {
                if (event.getMember().getUserId() != null && !"0".equals(event.getMember().getUserId()) && event.getMember().getUserId().equals(mVisibleItems.get(i).getUserId())) {
                    mVisibleItems.get(i).setCheckins(checkins);
                    mUsersAdapter.notifyItemChanged(i);
                    break;
                }
                if (event.getMember().getId() != null && !"0".equals(event.getMember().getId()) && event.getMember().getId().equals(mVisibleItems.get(i).getId())) {
                    mVisibleItems.get(i).setCheckins(checkins);
                    mUsersAdapter.notifyItemChanged(i);
                    break;
                }
            }

            // A failed save reloads the guestlist, so the counts on screen match the server again.
            performApiCall(mService.saveGuest(mEvent.getId(), event.getMember().getUserId(), event.getMember().getId(), String.valueOf(checkins)), new Callback() {

                @Override
                public void onFailure(Call call, Throwable t) {
                    loadData();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        loadData();
                    }
                }
            });

            // The event total rises by one at once, without waiting for the save; a failed save
            // triggers loadData, which restores the server counts.
            mEvent.setCheckins(mEvent.getCheckins() + 1);
            populateEventInfo();
        }
    }

    @Subscribe
    public void onEvent(OpenGuestlistEventUserProfileEvent event) {
        // The index refers to a position in the filtered list, so it is checked against
        // mVisibleItems and not against the full list.
        if (event.getIndex() >= 0 && event.getIndex() < mVisibleItems.size()){
            EventBus.getDefault().post(new OpenGuestlistEventUserEvent(mEvent, mVisibleItems.get(event.getIndex())));
        }
    }

    @Subscribe
    public void onEvent(RefreshGuestlistEventEvent event) {
        // Clearing the search first makes the reload show the whole list, and the spinner appears
        // only if the reload takes over a second.
        mSearchEdit.setText("");
        showDelayedLoader();
        loadData();
    }

    public static Fragment newInstance(ICGuestlistEvent event) {
        Fragment fragment = new GuestlistEventFragment();

        Bundle arguments = new Bundle();
        // The event goes under the EVENT key, which onCreateView reads back with getParcelable.
        arguments.putParcelable(EVENT, event);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }
}
