/*
 * Shows the user's favorite members as a list with pull-to-refresh, a toolbar search filter, and a
 * reconnect panel that appears when loading fails. A load fills mAllEntries from the server. The
 * search text then copies the matching members into mEntries, the list the adapter displays.
 * Loading, the spinner and the search filter all run through timed posts on the shared mHandler,
 * so pending callbacks are cancelled before new ones are posted. While the fragment is started it
 * receives EventBus events: one closes the search, one removes a favorite on the server, and one
 * hides the keyboard.
 */
package com.zalrito.fragment.profile;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.adapter.ViewsAdapter;
import com.zalrito.controller.PlaceholderDialogController;
import com.zalrito.controller.PlaceholderScreenController;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.InviteFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WaveListItemDecorator;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.HideKeyboardEvent;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.profile.RemoveFavoritesEvent;
import com.zalrito.service.event.profile.SettingChangedEvent;
import com.zalrito.shared.pojo.ICActivityTab;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.service.ICViewsResponse;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class FavoritesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, StatusbarUpdater {

    @BindView(R.id.ib_favorites_search) protected ImageButton mSearchButton;
    @BindView(R.id.ib_favorites_back) protected View mBackButton;
    @BindView(R.id.vg_favorites_toolbar) protected ViewGroup mToolbar;
    @BindView(R.id.tv_favorites_title) protected TextView mToolbarTitle;
    @BindView(R.id.srl_views) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_favorites) protected RecyclerView mFavoritesView;
    @BindView(R.id.vg_search_field) protected ViewGroup mSearchFieldGroup;
    @BindView(R.id.et_search_field) protected EditText mSearchFieldEdit;
    @BindView(R.id.vg_membership_reconnect) protected ViewGroup mReconnectGroup;
    @BindView(R.id.v_statusbar_offset) protected View mStatusbarView;

    /**
     * Both controllers are built on the root view and fed the optional dialog or screen payload
     * from each successful load.
     */
    private PlaceholderDialogController mPlaceholderDialogController;
    private PlaceholderScreenController mPlaceholderScreenController;
    /**
     * mAllEntries is the last loaded list; mEntries is the filtered subset the adapter displays,
     * so filtering never loses entries.
     */
    private List<ICMember> mEntries, mAllEntries;
    private ViewsAdapter mFavoritesAdapter;

    private ICService mService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_favorites, container, false);

        // mService is set only when the host is a BaseAPIActivity; every load and favorite call
        // below goes through it.
        if (getLifecycleActivity() instanceof BaseAPIActivity)
        {
            mService = ((BaseAPIActivity)getLifecycleActivity()).getService();
        }

        ButterKnife.bind(this, v);

        // The spacer view is sized to the status bar height so the toolbar sits below the
        // transparent status bar set in applyStatusbarStyle.
        ViewGroup.LayoutParams layoutParams = mStatusbarView.getLayoutParams();
        layoutParams.height = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        mStatusbarView.setLayoutParams(layoutParams);
        mStatusbarView.setVisibility(View.VISIBLE);

        mPlaceholderScreenController = new PlaceholderScreenController(v);
        mPlaceholderDialogController = new PlaceholderDialogController(v);

        mToolbarTitle.setText(null);

        mRefreshLayout.setOnRefreshListener(this);
        // 400 is in pixels: the pull must travel that far before onRefresh fires.
        mRefreshLayout.setDistanceToTriggerSync(400);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);

        mEntries = new ArrayList<>();
        mAllEntries = new ArrayList<>();

        // The list is not read here; it starts empty and gets its adapter only when a load returns
        // users.
        mFavoritesView.setLayoutManager(new WrapLinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        mFavoritesView.setHasFixedSize(true);
        mFavoritesView.addItemDecoration(new WaveListItemDecorator(mFavoritesView.getContext()));

        mSearchFieldEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change restarts a 150 ms timer, so filtering runs once typing pauses. Empty
                // text restores the full list right away.
                mHandler.removeCallbacks(mDelayedSearchRunnable);
                if (editable.length() > 0) {
                    mHandler.postDelayed(mDelayedSearchRunnable, 150);
                } else {
                    mHandler.post(mDelayedSearchRunnable);
                }
            }
        });

        mSearchFieldEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
                // The keyboard's search key skips the 150 ms wait and filters at once, then hides
                // the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mHandler.removeCallbacks(mDelayedSearchRunnable);
                    mHandler.post(mDelayedSearchRunnable);
                    UiUtils.hideSoftKeyboardFromView(editText);
                    return true;
                }

                return false;
            }
        });

        trackScreen("User - Profile - Favorites");

        // The first load is posted after the view is returned instead of running inline.
        loadDelayed();

        return v;
    }

    @OnClick(R.id.ib_favorites_search)
    protected void onSearchButtonClicked() {
        // isSelected holds the search state from before this click; it is flipped only at the end
        // of the method.
        if (mSearchButton.isSelected()) {
            //hide search field
            mSearchButton.setImageResource(R.drawable.ic_search_v4);
            mSearchFieldGroup.setVisibility(View.GONE);
            mToolbarTitle.setVisibility(View.VISIBLE);
            // Clearing the text also fires afterTextChanged, which posts one more filter run;
            // filterMembers below restores the full list immediately anyway, because the text is
            // now empty.
            mSearchFieldEdit.setText("");
            mBackButton.setVisibility(View.VISIBLE);
            filterMembers();

            UiUtils.hideSoftKeyboardFromView(mToolbarTitle);

        } else {
            //show search field
            mSearchButton.setImageResource(R.drawable.ic_search_cancel);
            mSearchFieldGroup.setVisibility(View.VISIBLE);
            mToolbarTitle.setVisibility(View.GONE);
            mBackButton.setVisibility(View.GONE);

            mSearchFieldEdit.requestFocusFromTouch();
            UiUtils.showSoftKeyboardForView(mSearchFieldEdit);
        }

        mSearchButton.setSelected(!mSearchButton.isSelected());
    }

    @OnClick(R.id.bt_retry)
    protected void onRetryClicked() {
        // The panel is hidden before retrying; onError shows it again if this attempt also fails.
        mReconnectGroup.setVisibility(View.GONE);
        refreshWithIndicator();
    }

    /**
     * Posted with a delay, so the spinner appears only for loads that outlast that delay;
     * hideLoading cancels it.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mRefreshLayout.setRefreshing(true);
        }
    };

    private Runnable mDelayedSearchRunnable = new Runnable() {
        @Override
        public void run() {
            filterMembers();
        }
    };

    /**
     * Cancelling first means repeated calls restart the one-second wait rather than queue several
     * spinner posts.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    public void refreshWithIndicator() {
        showDelayedLoader();
        loadFavorites();
    }

    /**
     * Pull-to-refresh already shows its own spinner, so this path skips the delayed loader.
     */
    @Override
    public void onRefresh() {
        loadFavorites();
    }

    private void loadFavorites() {
        // Dispatches a member-opened event to this fragment directly, which closes an open search
        // and restores the full list before the reload replaces it.
        onEvent(new OpenMemberProfile(new ICMember(), "favorites"));
        performApiCall(mService.getFavorites(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
                mRefreshLayout.setRefreshing(false);

                // The response can arrive after the fragment has been detached; the lists and
                // views are then left alone.
                if (isAdded()) {
                    mEntries.clear();
                    mAllEntries.clear();

                    ICViewsResponse activityResponse = (ICViewsResponse)response.body();
                    if (activityResponse != null) {
                        mToolbarTitle.setText(activityResponse.getTitle());

                        // Each load with users builds a new adapter over mEntries, because the
                        // list view has none until the first such response.
                        if (activityResponse.getUsers() != null) {
                            mEntries.addAll(activityResponse.getUsers());

                            mFavoritesAdapter = new ViewsAdapter(mEntries, new ICActivityTab("favorites", "", null, null, false, null, 0));
                            mFavoritesAdapter.setFavoritesMode(true);
                            mFavoritesView.setAdapter(mFavoritesAdapter);
                        } else if (mFavoritesAdapter != null) {
                            mFavoritesAdapter.notifyDataSetChanged();
                        }

                        // Runs even when users is null, so both lists end up empty and the
                        // full-list snapshot matches the screen.
                        mAllEntries.addAll(mEntries);

                        mPlaceholderDialogController.setForbidden(false);
                        mPlaceholderScreenController.setForbidden(false);

                        // A dialog with text takes priority; the screen placeholder is used only
                        // when no such dialog is present.
                        if (activityResponse.getDialog() != null && activityResponse.getDialog().getText() != null) {
                            mPlaceholderDialogController.populateDialog(activityResponse.getDialog(), mEntries, InviteFragment.Type.SETTINGS);
                        } else if (activityResponse.getScreen() != null) {
                            mPlaceholderScreenController.populateScreen(activityResponse.getScreen());
                        }
                    } else if (mFavoritesAdapter != null) {
                        mFavoritesAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, Throwable t) {
                // Failures clear the spinner but keep the current list, showing the retry panel on
                // top.
                hideLoading();
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Example timeline: the load starts at 150 ms; if it has not finished by 1000 ms the spinner
     * shows, otherwise hideLoading cancels it first.
     */
    private void loadDelayed() {
        showDelayedLoader();

        mHandler.postDelayed(() -> loadFavorites(), 150);
    }

    @OnClick(R.id.ib_favorites_back)
    protected void onBackClicked() {
        if (isAdded() && getLifecycleActivity() != null) {
            getLifecycleActivity().onBackPressed();
        }
    }

    private void hideLoading() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // EventBus rejects registering the same subscriber twice, so each call is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }

    /**
     * Case-insensitive substring match done with English lower-casing: typing "ANN" keeps "Joanna"
     * and "Anna" but drops "Jan". Outside search mode, or with empty text, mEntries becomes a full
     * copy of mAllEntries.
     */
    private void filterMembers() {
        if (mSearchButton.isSelected() && !TextUtils.isEmpty(mSearchFieldEdit.getText())) {
            mEntries.clear();
            for (ICMember member: mAllEntries) {
                // The query string is rebuilt and lower-cased for every member in the loop.
                if (member.getName().toLowerCase(Locale.ENGLISH).contains(mSearchFieldEdit.getText().toString().toLowerCase(Locale.ENGLISH)))
                    mEntries.add(member);
            }
            if (mFavoritesAdapter != null) {
                mFavoritesAdapter.notifyDataSetChanged();
            }
        } else {
            mEntries.clear();
            mEntries.addAll(mAllEntries);
            if (mFavoritesAdapter != null)
                mFavoritesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent event) {
        UiUtils.hideSoftKeyboardFromView(mToolbarTitle);
    }

    @Subscribe
    public void onEvent(SettingChangedEvent event) {

    }

    @Subscribe
    public void onEvent(RemoveFavoritesEvent event) {
        // Only the first entry with a matching id is taken out of the snapshot; mEntries keeps it
        // until the next filter run or reload.
        for (int i = 0; i < mAllEntries.size(); i++)
        {
            if (mAllEntries.get(i).getId().equals(event.getId()))
            {
                mAllEntries.remove(i);
                break;
            }
        }

        // On success the list is reloaded only when nothing is showing; on any failure it is
        // reloaded, restoring the server's state.
        performApiCall(mService.swapFavorite(event.getId()), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                if (mEntries.size() == 0)
                    refreshWithIndicator();
            }

            @Override
            public void onError(Response response, Throwable t) {
                refreshWithIndicator();
            }
        });
    }

    @Subscribe
    public void onEvent(OpenMemberProfile event) {
        // Nothing happens unless the search field is open; otherwise it closes it just like the
        // toggle button does.
        if (mSearchButton.isSelected()) {
            UiUtils.hideSoftKeyboardFromView(mToolbarTitle);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mSearchButton.setImageResource(R.drawable.ic_search_dark);
            else
                mSearchButton.setImageResource(R.drawable.ic_search);
            //hide search field
            mSearchFieldGroup.setVisibility(View.GONE);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mSearchFieldEdit.setText("");
            mBackButton.setVisibility(View.VISIBLE);
            // Cleared before filterMembers so that call takes the full-list branch.
            mSearchButton.setSelected(false);
            filterMembers();
        }
    }
}
