/*
 * Shows the profile tab as one RecyclerView menu. It builds the menu from a profile request, then
 * fills it in with edit-profile form data and photos that are fetched one after the other.
 * loadProfile cancels any profile call still in flight, requests the profile, and on success
 * populateMenu rebuilds the adapter. After that, loadEditProfile and loadEditPhotos chain into
 * validateProfileProgress, which computes the fill percentage and writes it into the first row.
 * EventBus subscribers, registered from onStart to onStop, either trigger reloads or patch the
 * adapter in place. The profileResponse, profileEditor and profilePhotos fields hold the last
 * fetched data that all these paths share.
 */
package com.zalrito.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.adapter.ProfileMenuAdapter;
import com.zalrito.callback.WidgetListener;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.openquestion.NewOpenQuestionSelected;
import com.zalrito.components.openquestion.SelectOpenQuestionEvent;
import com.zalrito.components.profiletab.widgets.interests.PorfileWidgetInterestUpdatedEvent;
import com.zalrito.components.selectlist.EditProfileFragmentFieldChanged;
import com.zalrito.components.selectlist.RefreshProfile;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.NotificationsWidgetController;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.CheckSessionEvent;
import com.zalrito.service.event.RefreshShortcutsEvent;
import com.zalrito.service.event.profile.ChangeGhostFromProfileEvent;
import com.zalrito.service.event.profile.ChangeGhostFromSettingsEvent;
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICEditProfileResponse;
import com.zalrito.shared.pojo.ICGhost;
import com.zalrito.shared.pojo.ICMenuItem;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.shared.pojo.ICProfileField;
import com.zalrito.shared.pojo.ICProfileResponse;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements WidgetListener so menu rows can report a closed widget or a removed open question
 * back here, and StatusbarUpdater so the root tab can restyle the status bar when this fragment
 * comes to the front.
 */
public class ProfileFragment extends BaseFragment implements WidgetListener, StatusbarUpdater {

    @BindView(R.id.rv_menu)
    protected RecyclerView mMenuView;
    @BindView(R.id.srl_menu)
    protected SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.g_main)
    protected ViewGroup mMainGroup;
    @BindView(R.id.g_reconnect)
    protected ViewGroup mReconnectGroup;

    /**
     * Replaced by a new adapter on every populateMenu; while it is still null, no menu has been
     * built yet.
     */
    private ProfileMenuAdapter mMenuAdapter;
    private NotificationsWidgetController mNotificationsWidgetController;
    /**
     * Kept so that a newer loadProfile can cancel the previous request before starting its own.
     */
    private Call<ICProfileResponse> mProfileCall;
    private ICPhotos profilePhotos;
    private ICEditProfileResponse profileEditor;
    private ICProfileResponse profileResponse;

    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    private boolean mShouldSkipRefresh = false;

    /**
     * Zero means no earlier value, so the first computed progress never counts as a threshold
     * crossing.
     */
    private int mLastProfileProgress = 0;

    /**
     * Shows the spinner only when posted through showDelayedLoader, so responses that arrive
     * within one second never show it.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * Drops any pending spinner runnable as well, so a late post cannot turn the spinner on after
     * the response.
     */
    private void hideLoading() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Removing before posting keeps at most one pending runnable, and each call restarts the
     * one-second delay.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fr_profile, container, false);
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }
        ButterKnife.bind(this, view);
        mNotificationsWidgetController = new NotificationsWidgetController(view);

        // Uses the status bar height as the main group's top margin so the content starts below
        // the bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMainGroup.getLayoutParams();
        layoutParams.topMargin = UiUtils.getStatusBarHeight(mMainGroup.getContext());
        mMainGroup.setLayoutParams(layoutParams);

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorAccent);
        // Pull-to-refresh is disabled; the layout serves only as a spinner that is driven through
        // setRefreshing.
        mSwipeLayout.setEnabled(false);
        mMenuView.setLayoutManager(new WrapLinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        mMenuView.setHasFixedSize(true);

        // The first request is posted 150 ms later rather than started during view creation.
        loadDelayed();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so both lifecycle methods check
        // registration first.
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

    @OnClick(R.id.btn_retry)
    protected void onRetryClicked() {
        // onError shows the reconnect group again if this retry also fails.
        mReconnectGroup.setVisibility(View.GONE);
        loadProfile();
    }

    private void loadDelayed() {
        mHandler.postDelayed(() -> loadProfile(), 150);
    }

    private void loadProfile() {
        // One-shot flag set by the NewOpenQuestionSelected handler; the first load request after
        // it is dropped and the flag is cleared.
        if (mShouldSkipRefresh) {
            mShouldSkipRefresh = false;
            return;
        }

        // The status bar is styled before the first response only when no menu exists yet;
        // onSuccess styles it again on every load.
        if (mMenuAdapter == null) {
            applyStatusbarStyle();
        }

        if (mProfileCall != null) {
            mProfileCall.cancel();
        }

        Map<String, String> params = new HashMap<>();

        // The Instagram-connected flag is consumed once: it is cleared before the request, adds
        // the ig and type parameters, and logs an analytics event.
        if (ICDataStorage.getInstance().isInstagramConnected()) {
            ICDataStorage.getInstance().setInstagramConnected(false);
            params.put("ig", "connected");
            params.put("type", "profile");
            logInstagramConnected();
        }

        mProfileCall = mService.profile(params);
        showDelayedLoader();
        // populateMenu runs before loadEditProfile, so the adapter exists by the time the chain
        // reaches validateProfileProgress.
        performApiCall(mProfileCall, new ICServiceCallback<ICProfileResponse>() {
            @Override
            public void onSuccess(Response<ICProfileResponse> response) {
                applyStatusbarStyle();
                ICProfileResponse profileResponse = response.body();
                populateMenu(profileResponse);
                loadEditProfile();
                hideLoading();
            }

            @Override
            public void onError(Response response, Throwable t) {
                hideLoading();
                // A call cancelled by a newer loadProfile arrives here with the message
                // "Canceled". The spinner is still hidden, but the reconnect group is not shown.
                if (t != null && "Canceled".equals(t.getMessage())) {
                    //This is not a real error;
                    return;
                }
                mReconnectGroup.setVisibility(View.VISIBLE);
                // A failure with no response and a JSON parse error posts a session check instead
                // of only showing the retry screen.
                if (response == null && t instanceof JsonSyntaxException) {
                    EventBus.getDefault().post(new CheckSessionEvent());
                }
            }
        });
    }

    private void logInstagramConnected() {
        HashMap<String, String> info = new HashMap<>();
        info.put("Source", "Editor");
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.EnableInstagramFeed, info);
    }

    /**
     * Second step of the load chain. Errors are ignored, so when this fails neither the photos
     * step nor the progress update runs.
     */
    private void loadEditProfile() {
        performApiCall(mService.editProfile(), new ICServiceCallback<ICEditProfileResponse>() {
            @Override
            public void onSuccess(Response<ICEditProfileResponse> response) {
                profileEditor = response.body();
                loadEditPhotos();
            }

            @Override
            public void onError(Response response, Throwable t) {
            }
        });
    }

    /**
     * Last step of the chain. On success, progress is recomputed with both the editor form and the
     * photos.
     */
    private void loadEditPhotos() {
        performApiCall(mService.editPhotos(), new ICServiceCallback<ICPhotos>() {
            @Override
            public void onSuccess(Response<ICPhotos> response) {
                profilePhotos = response.body();
                validateProfileProgress();
            }

            @Override
            public void onError(Response response, Throwable t) {
            }
        });
    }

    /**
     * Computes the fill percentage with UiUtils. When the value moves across the session's
     * threshold between two calls, it posts ProfileFillProgressLimitCrossedEvent. Example with a
     * threshold of 60: previous 55 and current 65 gives 65 >= 60 and 55 <= 60, so the event fires.
     * Because the comparisons are inclusive, previous 60 and current 70 also fires. Previous 0
     * never fires.
     */
    private void validateProfileProgress() {
        int currProgress = UiUtils.validateProfileProgress(profileEditor, profilePhotos);
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().canRefreshProfile()) {
            int fillProfileThresholdPercent = ICSessionStorage.getInstance().getSession().getFillProfileThresholdPercent();
            if (mLastProfileProgress > 0 && currProgress != mLastProfileProgress && ((currProgress >= fillProfileThresholdPercent && mLastProfileProgress <= fillProfileThresholdPercent) ||
                    (currProgress <= fillProfileThresholdPercent && mLastProfileProgress >= fillProfileThresholdPercent))) {
                // If a crossing happens while this fragment or its parent is hidden, the method
                // returns before storing the progress or touching the adapter, so a later visible
                // call sees the same crossing again.
                if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
                    EventBus.getDefault().post(new ProfileFillProgressLimitCrossedEvent());
                } else {
                    return;
                }
            }
            mLastProfileProgress = currProgress;
        }
        // The form and photos are handed to the adapter only when their lists are present.
        if (profileEditor != null && profileEditor.getProfile() != null) {
            mMenuAdapter.setEditorForm(profileEditor);
        }
        if (profilePhotos != null && profilePhotos.getPhotos() != null) {
            mMenuAdapter.setEditorPhotos(profilePhotos);
        }
        // Row 0 gets the percentage. populateMenu must have run first, and the footer it always
        // appends guarantees at least one row.
        mMenuAdapter.getItems().get(0).setCompleteProgress(currProgress);
        mMenuAdapter.notifyItemChanged(0);
    }

    /**
     * Builds the rows in a fixed order. Each insert at index 0 pushes earlier inserts down, so the
     * result is header, then at most one promo row, then the server menu items, then the footer.
     */
    private void populateMenu(ICProfileResponse response) {
        profileResponse = response;
        List<ICMenuItem> menu = new ArrayList<>();
        if (profileResponse.getMenu() != null) {
            menu.addAll(profileResponse.getMenu());
        }
        String tempPosition = "";
        String tempTitle = "";
        // Remembers the position and label of each settings entry for the header. The first
        // settings entry placed top-left is removed and ends the scan. Entries with other
        // positions stay in the list, and the last one seen before that point supplies the values.
        for (int i = 0; i < menu.size(); i++) {
            if ("settings".equals(menu.get(i).getAction())) {
                tempPosition = menu.get(i).getPosition();
                tempTitle = menu.get(i).getLabel();
                // The settings entry is shown in the header when placed top-left
                if ("top-left".equals(menu.get(i).getPosition())) {
                    menu.remove(i);
                    break;
                }
            }
        }

        // At most one promo row is added. A widget wins. Otherwise an open question whose card id
        // is empty is shown on a coin flip (nextInt(2) == 0, half the time). Otherwise a non-empty
        // interests list is shown.
        if (response.getWidget() != null) {
            ICMenuItem widgetItem = new ICMenuItem("", "", "", "", "widget");
            widgetItem.setWidget(response.getWidget());
            menu.add(0, widgetItem);
        } else if (new Random().nextInt(2) == 0 && response.getOpenQuestion() != null && TextUtils.isEmpty(response.getOpenQuestion().getCard().getId())) {
            ICMenuItem item = new ICMenuItem("", "", "", "", "open_question");
            item.setOpenQuestion(response.getOpenQuestion());
            menu.add(0, item);
        } else if (response.getInterests() != null && response.getInterests().size() > 0) {
            ICMenuItem interestsItem = new ICMenuItem("", "", "", "", "interests");
            interestsItem.setInterests(response.getInterests());
            menu.add(0, interestsItem);
        }
        // When present, the header goes to index 0, which moves any promo row to index 1;
        // widgetClosed relies on this.
        if (response.getProfile() != null) {
            ICMenuItem item = new ICMenuItem(response.getProfile().getName(), response.getProfile().getPhoto(), String.valueOf(response.getProfile().getAge()), response.getProfile().getLabel(), "header");
            item.setPosition(tempPosition);
            item.setSettingsTitle(tempTitle);
            item.setGhost(response.getGhost());
            menu.add(0, item);
            // Sends the current ghost value so shortcuts are refreshed on every menu rebuild.
            EventBus.getDefault().post(new RefreshShortcutsEvent(response.getGhost(), false));
        }

        menu.add(new ICMenuItem("", null, null, null, "footer"));

        // The third argument is true only on the first build, while mMenuAdapter is still null.
        mMenuAdapter = new ProfileMenuAdapter(menu, this, mMenuAdapter == null);
        mMenuView.setAdapter(mMenuAdapter);

        // Runs at once with whatever editor and photo data is left from an earlier load; it runs
        // again once the new photos arrive.
        validateProfileProgress();
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with request code 402 reloads the profile; every other result goes to the base
        // class.
        if (requestCode == 402) {
            loadProfile();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void widgetClosed() {
        // Acts only when row 1 is a widget. With a stored response, it clears the widget and
        // rebuilds, so an open question or interests row may take the slot. Without one, it
        // removes the row directly.
        if (mMenuAdapter != null && mMenuAdapter.getItems().size() > 1 && mMenuAdapter.getItems().get(1).getType() == ICMenuItem.Type.WIDGET) {
            if (profileResponse != null) {
                profileResponse.setWidget(null);
                populateMenu(profileResponse);
            } else {
                mMenuAdapter.getItems().remove(1);
                mMenuAdapter.notifyItemRemoved(1);
            }
        }
    }

    @Override
    public void quizAnswerSubmitted(ICButton answer) {
    }

    /**
     * Deletes the stored open question on the server by its card id when that id is non-empty,
     * reloads the profile when a body comes back, and logs the removal with the card title.
     */
    @Override
    public void openQuestionRemoved() {
        if (profileEditor != null && profileEditor.getOpenQuestion() != null && !TextUtils.isEmpty(profileEditor.getOpenQuestion().getCard().getId())) {
            performApiCall(mService.deleteOpenQuestion(profileEditor.getOpenQuestion().getCard().getId()), new ICServiceCallback<ICProfileResponse>() {
                @Override
                public void onError(Response response, Throwable t) {
                }

                @Override
                public void onSuccess(Response<ICProfileResponse> response) {
                    if (response.body() instanceof ICProfileResponse) {
                        ICProfileResponse profileResponse = response.body();
                        if (profileResponse != null) {
                            loadProfile();
                        }
                    }
                }
            });
            if (profileEditor.getOpenQuestion() != null) {
                logOpenQuestionChange(profileEditor.getOpenQuestion().getCard().getTitle());
            }
        }
    }

    /**
     * Public entry point the root fragment calls each time this fragment comes back to the front.
     */
    public void reloadData() {
        loadProfile();
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarPrimary(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }

    @Subscribe
    public void onEvent(PorfileWidgetInterestUpdatedEvent e) {
        // The reload is posted to the handler rather than run inside the subscriber call.
        mHandler.post(() -> loadProfile());
    }

    @Subscribe
    public void onEvent(SelectOpenQuestionEvent e) {
        NavigationController.openProfileOpenQuestionSelectScreen((BaseAPIActivity) getLifecycleActivity(), "profile_backstack", e.openQuestion.getPrompt());
    }

    /**
     * Reloads only while both this fragment and its parent are visible.
     */
    @Subscribe
    public void onEvent(RefreshProfile e) {
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
            loadProfile();
        }
    }

    /**
     * Saves the ghost flag as "1" or "0" without acting on the result, updates the locally stored
     * ghost at once, and posts a shortcut refresh with it.
     */
    @Subscribe
    public void onEvent(ChangeGhostFromProfileEvent e) {
        performApiCall(mService.saveProfile("ghost", (e.isSelected() ? "1" : "0"), "profile"), new ICSimpleServiceCallback());
        ICGhost ghost = ICDataStorage.getInstance().getGhost();
        ghost.setValue(e.isSelected() ? "1" : "0");
        EventBus.getDefault().post(new RefreshShortcutsEvent(ghost, false));
    }

    @Subscribe
    public void onEvent(ChangeGhostFromSettingsEvent e) {
        mMenuAdapter.refreshGhost();
    }

    /**
     * Writes the new value into the first cached form field with a matching name, then recomputes
     * progress without any network call.
     */
    @Subscribe
    public void onEvent(EditProfileFragmentFieldChanged event) {
        if (profileEditor != null && profileEditor.getProfile() != null) {
            for (ICProfileField field : profileEditor.getProfile()) {
                if (field.getName().equals(event.getName())) {
                    field.setValue(event.getValue());
                    break;
                }
            }
        }

        ICPhotos photos = profilePhotos;
        if (photos != null) {
            photos.getPhotos();
        }

        validateProfileProgress();
    }

    /**
     * Visible only: swaps the new question into the first row that holds an open question,
     * refreshes just that row, and sets mShouldSkipRefresh so the next loadProfile returns without
     * a request. If no row holds an open question, nothing changes.
     */
    @Subscribe
    public void onEvent(NewOpenQuestionSelected event) {
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
            for (int i = 0; i < mMenuAdapter.getItems().size(); i++) {
                if (mMenuAdapter.getItems().get(i).getOpenQuestion() != null) {
                    mShouldSkipRefresh = true;
                    mMenuAdapter.getItems().get(i).setOpenQuestion(event.getOpenQuestion());
                    mMenuAdapter.notifyItemChanged(i);
                    if (profileEditor != null) {
                        profileEditor.setOpenQuestion(event.getOpenQuestion());
                    }
                    if (event.getOpenQuestion() != null) {
                        logOpenQuestionChange(event.getOpenQuestion().getCard().getTitle());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Logs the question title together with the source label.
     */
    private void logOpenQuestionChange(String openQuestionPrompt) {
        HashMap<String, String> info = new HashMap<>();
        info.put("What question", openQuestionPrompt);
        info.put("Source", "Profile tab");
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateClearOpenQuestionPrompt, info);
    }

}
