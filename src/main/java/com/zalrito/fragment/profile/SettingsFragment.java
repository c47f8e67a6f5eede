/*
 * Shows the user's settings as a list built from a server response and keeps each switch in step
 * with the stored session user and the server. onCreateView binds the views and schedules
 * loadDelayed, which fetches the settings and passes them to fillSettings to build the adapter
 * rows and cache the dialog texts. Toggles and taps arrive as SettingChangedEvent on the EventBus,
 * which is registered only between onStart and onStop. The handler updates the session user, may
 * post follow-up events, and saves at most one profile field per event. The location switches may
 * first need a runtime permission, requested with code 603 and completed in
 * onRequestPermissionsResult.
 */
package com.zalrito.fragment.profile;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.auth.IntroActivity;
import com.zalrito.adapter.SettingsAdapter;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.controller.TabController;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.GendersFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.StartLocationServiceEvent;
import com.zalrito.service.event.StopLocationServiceEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.profile.ChangeGhostFromSettingsEvent;
import com.zalrito.service.event.profile.HideAccountEvent;
import com.zalrito.service.event.profile.OpenGenderEvent;
import com.zalrito.service.event.profile.SettingChangedEvent;
import com.zalrito.shared.pojo.ICAppSettings;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICFilterOption;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.ICSettingItem;
import com.zalrito.shared.pojo.ICSettingsResponse;
import com.zalrito.shared.pojo.ICSettingsSection;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * Tab-hosted screen: hasTabbar returns true, and applyStatusbarStyle sets a transparent status bar
 * with dark text.
 */
public class SettingsFragment extends BaseFragment implements StatusbarUpdater {

    /**
     * Bundle key under which getInstance stores the toolbar title and from which onCreateView
     * reads it back.
     */
    private static final String ARG_TITLE = "arg-title";

    @BindView(R.id.rv_settings)
    protected RecyclerView mSettingsView;
    @BindView(R.id.srl_settings)
    protected SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.toolbar)
    protected ViewGroup mToolbar;
    @BindView(R.id.toolbarTitle)
    protected TextView mToolbarTitle;
    /**
     * Spacer view that onCreateView resizes to the status bar height, so the toolbar sits below a
     * transparent status bar.
     */
    @BindView(R.id.statusbar)
    protected View mStatusbarView;

    /**
     * Resolved lazily through Koin; it is only read when the map switch changes.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    /**
     * Taken from the host activity only when that activity is a BaseAPIActivity. Every API call in
     * this class dereferences it, so the fragment expects that kind of host.
     */
    private ICService mService;
    /**
     * Stays null until fillSettings succeeds. onResume checks for null, but the event and
     * permission handlers index it directly, so they rely on the settings having loaded.
     */
    private SettingsAdapter mSettingsAdapter;

    /**
     * This and the following labels are cached from the server response in fillSettings and stay
     * null until it succeeds. They feed the hide, logout and permission dialogs.
     */
    private String hidePrompt;
    private String logoutPrompt;
    private String yesLabel;
    private String noLabel;
    private String permisionRequiredLabel;
    private String locationPermissionLabel;

    /**
     * The title goes into the arguments Bundle, not a field, so the framework restores it when it
     * recreates the fragment.
     */
    public static SettingsFragment getInstance(String title) {
        final SettingsFragment fragment = new SettingsFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fr_settings, container, false);

        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }
        // Must run after inflation and before any @BindView field below is touched.
        ButterKnife.bind(this, view);

        // Gives the spacer the real status bar height so content starts below the status bar.
        final ViewGroup.LayoutParams lp = mStatusbarView.getLayoutParams();
        lp.height = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        mStatusbarView.setLayoutParams(lp);

        UiUtils.applyElevationWithLightBottomShadow(mToolbar);

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
        // Pull-to-refresh is disabled; the layout serves only as a spinner driven by setRefreshing
        // from showDelayedLoader and hideLoading.
        mSwipeLayout.setEnabled(false);

        // The title is cleared first, then set from the arguments when that title is non-empty.
        // fillSettings may later replace it with the server title.
        mToolbarTitle.setText(null);
        if (getArguments() != null) {
            String title = getArguments().getString(ARG_TITLE);
            if (!TextUtils.isEmpty(title)) {
                mToolbarTitle.setText(title);
            }
        }

        // WrapLinearLayoutManager gives a vertical, non-reversed list.
        mSettingsView.setLayoutManager(new WrapLinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        mSettingsView.setHasFixedSize(true);

        trackScreen("User - Profile - Settings");

        // The fetch starts 150 ms after the view is created rather than inside onCreateView.
        loadDelayed();

        return view;
    }

    /**
     * Clears any pending spinner before posting a new one, so at most one is queued. Because
     * hideLoading cancels the runnable, the spinner appears only for slow calls. For example, a
     * reply at 400 ms never shows it, while a reply at 1500 ms shows it for about 500 ms.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    /**
     * One shared instance, because removeCallbacks in showDelayedLoader and hideLoading only
     * matches the exact runnable that was posted.
     */
    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * After a 150 ms delay, starts the spinner timer and requests the settings. The rows are built
     * only if the fragment is still added and the body is non-null. hideLoading runs on both
     * success and error, so the spinner never stays on.
     */
    private void loadDelayed() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDelayedLoader();
                performApiCall(mService.settings(), new ICServiceCallback<ICSettingsResponse>() {
                    @Override
                    public void onSuccess(Response<ICSettingsResponse> response) {
                        // The reply can arrive after the fragment has been detached, when the
                        // bound views must not be filled.
                        if (isAdded()) {
                            final ICSettingsResponse settingsResponse = response.body();
                            if (settingsResponse != null) {
                                fillSettings(settingsResponse);
                            }
                        }
                        // Outside the isAdded check, so the spinner is also cleared for a detached
                        // fragment or an empty body.
                        hideLoading();
                    }

                    @Override
                    public void onError(Response<ICSettingsResponse> response, Throwable t) {
                        hideLoading();
                    }
                });
            }
        }, 150);
    }

    /**
     * Flattens the response into one list: a HEADER row per section, then one row per recognised
     * item, and a single FOOTER row at the end. The adapter is replaced on every call. Items are
     * matched by name, except language, which is matched by type. For example, a section holding
     * push, push-sound and an unnamed item with an action yields HEADER, SWITCH push, SWITCH
     * push-sound and SELECT.
     */
    private void fillSettings(ICSettingsResponse settingsResponse) {
        if (!TextUtils.isEmpty(settingsResponse.getTitle())) {
            mToolbarTitle.setText(settingsResponse.getTitle());
        }
        hidePrompt = settingsResponse.getHidePrompt();
        logoutPrompt = settingsResponse.getLogoutPrompt();
        yesLabel = settingsResponse.getYesLabel();
        noLabel = settingsResponse.getNoLabel();
        permisionRequiredLabel = settingsResponse.getPermissionRequiredLabel();
        locationPermissionLabel = settingsResponse.getLocationPermissionLabel();
        final List<ICAppSettings> data = new ArrayList<>();
        // Sections and their items are iterated without null checks, so the response must supply
        // both lists.
        for (ICSettingsSection section : settingsResponse.getSections()) {
            data.add(new ICAppSettings(ICAppSettings.Type.HEADER, section.getTitle(), null));
            for (ICSettingItem item : section.getItems()) {
                if ("push".equals(item.getName())) {
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH, item.getLabel(), "push");
                    setting.setChecked(ICAppSettings.isPushEnabledForUser());
                    setting.setEnabled(true);
                    data.add(setting);
                } else if ("push-sound".equals(item.getName())) {
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH, item.getLabel(), "push-sound");
                    setting.setChecked(ICAppSettings.isPushSoundEnabledForUser());
                    // The sound switch is greyed out whenever push is off. onEvent re-enables it
                    // when push is toggled on.
                    setting.setEnabled(ICAppSettings.isPushEnabledForUser());
                    data.add(setting);
                } else if ("location".equals(item.getName())) {
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH, item.getLabel(), "location");
                    setting.setChecked(ICAppSettings.isLocationEnabledForUser());
                    setting.setEnabled(true);
                    // On API 23 and above (above LOLLIPOP_MR1, which is 22), runtime permissions
                    // apply. When neither fine nor coarse location is granted, the row shows as
                    // off whatever the stored preference is; the stored value itself is left
                    // unchanged here.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
                            (ContextCompat.checkSelfPermission(mToolbarTitle.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(mToolbarTitle.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            ) {
                        setting.setChecked(false);
                    }
                    data.add(setting);
                } else if ("location-background".equals(item.getName())) {
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH, item.getLabel(), "location-background");
                    setting.setChecked(ICAppSettings.isLocationBackgroundEnabledForUser());
                    setting.setEnabled(true);
                    // Same permission override as the location row, applied to the
                    // background-location switch.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
                            (ContextCompat.checkSelfPermission(mToolbarTitle.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(mToolbarTitle.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            ) {
                        setting.setChecked(false);
                    }
                    data.add(setting);
                } else if ("map".equals(item.getName())) {
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH, item.getLabel(), "map");
                    setting.setChecked(ICAppSettings.isMapEnabledForUser());
                    setting.setEnabled(true);
                    data.add(setting);
                } else if ("protected".equals(item.getName())) {
                    // Writes the server's value into the session user before the row's checked
                    // state is read on the next lines.
                    ICSessionStorage.getInstance().getSession().getUser().setProtected(item.getValue());
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH_WITH_ICON, item.getLabel(), item.getName());
                    setting.setChecked(ICAppSettings.isProtectedEnabledForUser());
                    setting.setEnabled(true);
                    // The item is kept as the row's filter. onResume later overwrites its value
                    // with "1" or "0".
                    setting.setFilter(item);
                    data.add(setting);
                } else if ("ghost".equals(item.getName())) {
                    // Like the protected case, the server value goes into the session user before
                    // the row is built.
                    ICSessionStorage.getInstance().getSession().getUser().setGhost(item.getValue());
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH, item.getLabel(), item.getName());
                    setting.setChecked(ICAppSettings.isGhostEnabledForUser());
                    setting.setEnabled(true);
                    setting.setFilter(item);
                    data.add(setting);
                } else if ("language".equals(item.getType())) {
                    ICAppSettings setting = new ICAppSettings(ICAppSettings.Type.SWITCH_WITH_ICON, item.getLabel(), "language");
                    setting.setToast(item.getToast());
                    setting.setChecked(ICDataStorage.getInstance().isForcedEnglish());
                    setting.setEnabled(true);
                    setting.setFilter(item);
                    data.add(setting);
                } else {
                    // Items with neither a recognised name nor a language type are dropped, unless
                    // they have no name but do have an action. In that case the action string
                    // becomes the row name, which onEvent checks for logout, hide or a web URL.
                    if (item.getName() == null && item.getAction() != null) {
                        data.add(new ICAppSettings(ICAppSettings.Type.SELECT, item.getLabel(), item.getAction()));
                    }
                }
            }
        }
        data.add(new ICAppSettings(ICAppSettings.Type.FOOTER, "", null));
        mSettingsAdapter = new SettingsAdapter(data);
        mSettingsView.setAdapter(mSettingsAdapter);
    }

    /**
     * Returns the value of the first option whose id equals the filter's current value, or null
     * when none matches. For example, options {id "1", value "On"} with filter value "1" give
     * "On". Each option id must be non-null.
     */
    private String labelFromFilterValue(ICFilter filter) {
        for (ICFilterOption option : filter.getOptions()) {
            if (option.getId().equals(filter.getValue())) {
                return option.getValue();
            }
        }
        return null;
    }

    @OnClick(R.id.iv_back)
    protected void onBackClicked() {
        // Guards against a click delivered after the fragment has been detached.
        if (isAdded()) {
            getLifecycleActivity().onBackPressed();
        }
    }

    /**
     * Both steps are needed: removeCallbacks stops a spinner that has not appeared yet, and
     * setRefreshing(false) hides one that already has.
     */
    private void hideLoading() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means no dialogs or saves are triggered while the screen is not
        // visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * On each resume, re-reads the protected state into the first protected row, both as its
     * filter value ("1" or "0") and as its checked flag. The null check covers resumes before the
     * delayed load has built the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mSettingsAdapter != null) {
            for (int c = 0; c < mSettingsAdapter.getItemCount(); c++) {
                ICAppSettings setting = mSettingsAdapter.getItems().get(c);
                if ("protected".equals(setting.getName())) {
                    setting.getFilter().setValue(ICAppSettings.isProtectedEnabledForUser() ? "1" : "0");
                    setting.setChecked(ICAppSettings.isProtectedEnabledForUser());
                    mSettingsAdapter.notifyItemChanged(c);
                    break;
                }
            }
        }
    }

    /**
     * Dispatches on the event name. Each recognised switch updates the session user and sets
     * fieldName and fieldValue, and one saveProfile call at the end sends them. Branches that
     * leave fieldName null send nothing: location without permission, language, and unmatched
     * names. The logout, hide and URL cases return early.
     */
    @Subscribe
    public void onEvent(SettingChangedEvent ev) {
        String fieldName = null;
        String fieldValue = null;
        if ("push".equals(ev.getName())) {
            // Keeps the push-sound row's enabled state in step with the push switch.
            for (int c = 0; c < mSettingsAdapter.getItemCount(); c++) {
                ICAppSettings setting = mSettingsAdapter.getItems().get(c);
                if ("push-sound".equals(setting.getName())) {
                    setting.setEnabled(ev.isChecked());
                    mSettingsAdapter.notifyItemChanged(c);
                    break;
                }
            }

            // The push field encodes 0 for off, 1 for on (what push-sound writes when checked) and
            // 2 for on without sound (what it writes when unchecked). From 2, turning push off
            // gives 0 and keeping it on keeps 2. From 0, turning push on goes through the else
            // branch and gives 1.
            if (ICSessionStorage.getInstance().getSession().getUser().getPush() == 2) {
                ICSessionStorage.getInstance().getSession().getUser().setPush(!ev.isChecked() ? 0 : 2);
            } else {
                ICSessionStorage.getInstance().getSession().getUser().setPush(ev.isChecked() ? 1 : 0);
            }

            fieldName = "push";
            fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getPush());
        } else if ("push-sound".equals(ev.getName())) {
            ICSessionStorage.getInstance().getSession().getUser().setPush(ev.isChecked() ? 1 : 2);

            // sound is stored in the same "push" field
            fieldName = "push";
            fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getPush());
        } else if ("location".equals(ev.getName())) {
            // When no location permission is granted, validLocationPermission returns false and
            // starts a request. Nothing is then saved, and no location service event is posted.
            if (validLocationPermission("location")) {
                ICSessionStorage.getInstance().getSession().getUser().setLocation(ev.isChecked() ? 1 : 0);
                fieldName = "location";
                fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getLocation());

                // The location service is started or stopped to match the switch, but only once
                // permission is present.
                if (ev.isChecked()) {
                    EventBus.getDefault().post(new StartLocationServiceEvent());
                } else {
                    EventBus.getDefault().post(new StopLocationServiceEvent());
                }
            }

        } else if ("location-background".equals(ev.getName())) {
            if (validLocationPermission("location-background")) {
                ICSessionStorage.getInstance().getSession().getUser().setLocation_background(ev.isChecked() ? 1 : 0);
                // Server field names use underscores where the row names use hyphens. The map row
                // likewise saves as location_map.
                fieldName = "location_background";
                fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getLocation_background());
            }

        } else if ("map".equals(ev.getName())) {
            // Stored as 1 or 0 and logged to the analyzer on every change.
            ICSessionStorage.getInstance().getSession().getUser().setLocation_map(ev.isChecked() ? 1 : 0);

            fieldName = "location_map";
            fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getLocation_map());
            // execute analyser event
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AllowDisableLocationOnMap, null);
        } else if ("protected".equals(ev.getName())) {
            // Protected and ghost are stored as "1" or "0" strings, and their server field names
            // equal the row names.
            ICSessionStorage.getInstance().getSession().getUser().setProtected(ev.isChecked() ? "1" : "0");
            fieldName = ev.getName();
            fieldValue = ICSessionStorage.getInstance().getSession().getUser().getProtected();
        } else if ("ghost".equals(ev.getName())) {
            ICSessionStorage.getInstance().getSession().getUser().setGhost(ev.isChecked() ? "1" : "0");
            fieldName = ev.getName();
            fieldValue = ICSessionStorage.getInstance().getSession().getUser().getGhost();

            // Posted after the session user has been updated with the new ghost value.
            EventBus.getDefault().post(new ChangeGhostFromSettingsEvent());
        } else if ("language".equals(ev.getName())) {
            // Stored only on the device. fieldName stays null, so nothing is sent to the server;
            // the loop only posts the row's notice toast, when it has one.
            ICDataStorage.getInstance().setForcedEnglish(ev.isChecked());

            for (int c = 0; c < mSettingsAdapter.getItemCount(); c++) {
                ICAppSettings setting = mSettingsAdapter.getItems().get(c);
                if ("language".equals(setting.getName())) {
                    if (!TextUtils.isEmpty(setting.getToast())) {
                        final List<ICToast> toasts = new ArrayList<>();
                        final ICToast toast = new ICToast();
                        // set toast type
                        toast.setType("notice");
                        toast.setText(setting.getToast());
                        toasts.add(toast);
                        EventBus.getDefault().post(new ShowToastEvent(toasts));
                    }
                    break;
                }
            }

        } else {
            // SELECT rows carry their action as the event name. The checks run in order: logout,
            // then hide, then web URL. For example, an action containing both "logout" and "hide"
            // opens the logout dialog. Names matching none of them leave fieldName null, so
            // nothing is saved.
            if (ev.getName().contains("logout")) {
                showLogoutAccountDialog();
                return;
            } else if (ev.getName().contains("hide")) {
                showHideAccountDialog();
                return;
            } else if (Patterns.WEB_URL.matcher(ev.getName()).matches()) {
                // The row's title is passed along with the URL.
                EventBus.getDefault().post(new OpenUrlEvent(ev.getName(), ev.getTitle()));
                return;
            }
        }

        // The third argument tags the save as coming from settings.
        if (fieldName != null) {
            performApiCall(mService.saveProfile(fieldName, fieldValue, "settings"), new ICSimpleServiceCallback<String>());
        }
    }


    /**
     * Returns true on API 22 and below, or when fine or coarse location is granted. Otherwise it
     * unchecks the row named by the argument, starts a request for coarse location only with code
     * 603, and returns false.
     */
    private boolean validLocationPermission(String setting) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
                (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                ) {

            // Unchecks the row that raised the event, so the UI shows it as off until permission
            // arrives.
            for (int c = 0; c < mSettingsAdapter.getItemCount(); c++) {
                ICAppSettings locationSetting = mSettingsAdapter.getItems().get(c);
                if (setting.equals(locationSetting.getName())) {
                    locationSetting.setChecked(false);
                    mSettingsAdapter.notifyItemChanged(c);
                    break;
                }
            }

            // The system prompt is raised directly when a rationale is due. In every other case
            // the information dialog is shown first and raises the prompt when confirmed. Request
            // code 603 must match the check in onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

                ActivityCompat.requestPermissions(getLifecycleActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        603);
            } else {
                // The title, message and button text are the labels cached by fillSettings. Only a
                // positive button is set, so cancelling the dialog leaves the switch off without a
                // request.
                new AlertDialog.Builder(getLifecycleActivity())
                        .setTitle(permisionRequiredLabel)
                        .setMessage(locationPermissionLabel)
                        .setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The click can come after the fragment has left its activity, so
                                // the request is made only while an activity is present.
                                if (getLifecycleActivity() != null) {
                                    ActivityCompat.requestPermissions(getLifecycleActivity(),
                                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                            603);
                                }
                            }
                        })
                        .create()
                        .show();
            }
            return false;
        }
        return true;
    }

    /**
     * Asks for confirmation. Yes posts HideAccountEvent, which this fragment's own
     * onEvent(HideAccountEvent) handles while it is registered.
     */
    private void showHideAccountDialog() {
        if (getLifecycleActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getLifecycleActivity())
                .setMessage(hidePrompt)
                .setNegativeButton(noLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new HideAccountEvent());
                    }
                })
                .create()
                .show();
    }

    /**
     * Asks for confirmation. Yes posts LogoutUserEvent, which is not handled in this class.
     */
    private void showLogoutAccountDialog() {
        if (getLifecycleActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getLifecycleActivity())
                .setMessage(logoutPrompt)
                .setNegativeButton(noLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new LogoutUserEvent());
                    }
                })
                .create()
                .show();
    }

    /**
     * Acts only on code 603. When the first result is a grant, it checks the location row and
     * saves location as 1. On denial nothing changes, and the row stays unchecked as
     * validLocationPermission left it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 603) {
            // The length check covers an empty result array, which is delivered when the request
            // is interrupted.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                for (int c = 0; c < mSettingsAdapter.getItemCount(); c++) {
                    ICAppSettings locationSetting = mSettingsAdapter.getItems().get(c);
                    if ("location".equals(locationSetting.getName())) {
                        locationSetting.setChecked(true);
                        mSettingsAdapter.notifyItemChanged(c);
                        break;
                    }
                }

                ICSessionStorage.getInstance().getSession().getUser().setLocation(1);
                String fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getLocation());
                // Unlike onEvent, this uses the two-argument saveProfile.
                performApiCall(mService.saveProfile("location", fieldValue), new ICSimpleServiceCallback<String>());
            }
        }
    }

    /**
     * Ignored when detached or when the event carries no filter. Otherwise it adds a
     * GendersFragment over child_container with slide animations. It is pushed onto the profile
     * back stack, so Back returns to this screen.
     */
    @Subscribe
    public void onEvent(OpenGenderEvent ev) {
        if (!isAdded() || ev.getFilter() == null) {
            return;
        }
        // Applies the same status bar style as applyStatusbarStyle before the child screen covers
        // this one.
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());

        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();

            GendersFragment gendersFragment = GendersFragment.getInstance(ev.getFilter());
            ft.setCustomAnimations(R.anim.slide_in_right_child,
                    R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent,
                    R.anim.slide_out_right_child)
                    .add(R.id.child_container, gendersFragment, TabController.SelectedTab.PROFILE.backstack)
                    .addToBackStack(TabController.SelectedTab.PROFILE.backstack)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Calls the hide endpoint. On success it stores the returned session, opens IntroActivity when
     * still added, and finishes the host activity. On error it only stops the spinner.
     */
    @Subscribe
    public void onEvent(HideAccountEvent ev) {
        showDelayedLoader();
        performApiCall(mService.hide(), new ICServiceCallback<ICSession>() {
            @Override
            public void onSuccess(Response<ICSession> response) {
                hideLoading();
                final ICSession session = response.body();
                // The session is replaced before navigation, so the intro screen starts with the
                // new session in storage.
                ICSessionStorage.getInstance().setSession(session);

                if (isAdded()) {
                    Intent intent = new Intent(getLifecycleActivity(), IntroActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an IntroActivity already in the task and
                    // removes the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

                // The host is finished even when the fragment is no longer added, as long as an
                // activity is still present.
                if (getLifecycleActivity() != null) {
                    getLifecycleActivity().finish();
                }
            }

            @Override
            public void onError(Response<ICSession> response, Throwable t) {
                hideLoading();
            }
        });
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }
}
