/*
 * Builds a settings screen from a server settings response and turns each toggle or tap into a
 * session update, a save through SettingsViewModel, or a dialog. onCreateView binds the views and
 * calls setupViewModel, which observes the settings LiveData and starts the load; on SUCCESS
 * fillSettings flattens the sections into ICAppSettings rows for a new SettingsAdapter. While the
 * fragment is started it is registered on EventBus, and each SettingChangedEvent is dispatched by
 * row name. Handlers write the new value onto the ICSessionStorage session user before saving it.
 * They also change adapter rows in place and notify only the changed position. A loading spinner
 * appears only if a load is still pending after one second.
 */
package com.zalrito.components.profiletab.settings;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.adapter.SettingsAdapter;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.controller.SocketController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.StartLocationServiceEvent;
import com.zalrito.service.event.StopLocationServiceEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.profile.ChangeGhostFromSettingsEvent;
import com.zalrito.service.event.profile.HideAccountEvent;
import com.zalrito.service.event.profile.SettingChangedEvent;
import com.zalrito.shared.pojo.ICAppSettings;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.ICSettingItem;
import com.zalrito.shared.pojo.ICSettingsResponse;
import com.zalrito.shared.pojo.ICSettingsSection;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

public class SettingsFragment extends BaseFragment implements StatusbarUpdater {

    /**
     * Bundle key that getInstance writes and onCreateView reads the initial toolbar title from.
     */
    private static final String ARG_TITLE = "arg-title";

    private SwipeRefreshLayout mSwipeLayout;

    private RecyclerView mSettingsView;

    private View mStatusbarView;
    private ViewGroup mToolbar;
    private TextView mToolbarTitle;

    /**
     * Koin Lazy handles: the AnalyzerTool and SettingsViewModel instances are resolved on the
     * first getValue() call and reused after that.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    private final Lazy<SettingsViewModel> mSettingsViewModel = KoinJavaComponent.inject(SettingsViewModel.class);

    /**
     * Stays null until the first successful settings load, and each later success replaces it. The
     * row lookups in onResume check for null, but the event and permission handlers use it
     * directly.
     */
    private SettingsAdapter mSettingsAdapter;

    /**
     * Factory that stores the title in the arguments Bundle, so the title is still there when the
     * fragment is recreated from its saved state.
     */
    public static SettingsFragment getInstance(String title) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_settings, container, false);

        bindViews(view);

        // Sizes the placeholder view to the system status bar height, so the toolbar is drawn
        // below the status bar.
        ViewGroup.LayoutParams params = mStatusbarView.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        mStatusbarView.setLayoutParams(params);

        UiUtils.applyElevationWithLightBottomShadow(mToolbar);

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary5,
                R.color.colorSecondary5,
                R.color.colorTertiary5);
        // Pull-to-refresh is turned off; the layout is only used to show the delayed loading
        // spinner.
        mSwipeLayout.setEnabled(false);

        // check toolbar title
        mToolbarTitle.setText(null);
        // The argument title is only a first value; fillSettings overwrites it when the response
        // carries a non-empty title.
        if (getArguments() != null) {
            String title = getArguments().getString(ARG_TITLE);

            if (!TextUtils.isEmpty(title)) {
                mToolbarTitle.setText(title);
            }
        }

        mSettingsView.setLayoutManager(new WrapLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSettingsView.setHasFixedSize(true);

        // Runs after the views are bound, because the observer callbacks touch mSwipeLayout,
        // mSettingsView and mToolbarTitle.
        setupViewModel();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice. Registering here and unregistering in onStop means settings events are
        // only handled while the fragment is visible.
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

    @Override
    public void onResume() {
        super.onResume();

        // update protected settings status
        if (mSettingsAdapter != null) {
            for (int i = 0; i < mSettingsAdapter.getItemCount(); i++) {
                ICAppSettings settings = mSettingsAdapter.getItems().get(i);

                if ("protected".equals(settings.getName())) {
                    settings.getFilter().setValue(ICAppSettings.isProtectedEnabledForUser() ? "1" : "0");
                    settings.setChecked(ICAppSettings.isProtectedEnabledForUser());
                    mSettingsAdapter.notifyItemChanged(i);

                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 603 is handled here; validLocationPermission uses that code for its
        // location prompt.
        if (requestCode != 603) return;
        // An empty result array means the prompt was dismissed without an answer. The request asks
        // for a single permission, so only grantResults[0] is checked.
        if (grantResults.length <= 0) return; // canceled
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            for (int i = 0; i < mSettingsAdapter.getItemCount(); i++) {
                ICAppSettings settings = mSettingsAdapter.getItems().get(i);

                if ("location".equals(settings.getName())) {
                    settings.setChecked(true);
                    mSettingsAdapter.notifyItemChanged(i);

                    break;
                }
            }

            // A grant switches location on in the session (1) and saves "1" under "location". A
            // denial changes nothing, because validLocationPermission already set the row back to
            // unchecked.
            ICSessionStorage.getInstance().getSession().getUser().setLocation(1);

            String status = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getLocation());
            mSettingsViewModel.getValue().saveField("location", status);

            return;
        }
    }

    private void bindViews(View view) {
        mStatusbarView = view.findViewById(R.id.v_statusbar);
        mSwipeLayout = view.findViewById(R.id.srl_settings);

        mToolbar = view.findViewById(R.id.vg_toolbar);
        mToolbarTitle = view.findViewById(R.id.tv_title);

        mSettingsView = view.findViewById(R.id.rv_settings);

        view.findViewById(R.id.ib_back).setOnClickListener(v -> onBackClicked());
    }

    /**
     * Removing any pending runnable first means repeated LOADING states restart the one-second
     * timer instead of stacking posts. If hideLoading runs within that second, the spinner never
     * shows.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000L);
    }

    private void setupViewModel() {
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and attached again in the next onCreateView. ERROR only stops the spinner and leaves the
        // current rows as they are.
        mSettingsViewModel.getValue().getSettings().observe(getViewLifecycleOwner(), event -> {
            switch (event.getStatus()) {
                case ERROR:
                    hideLoading();
                    break;
                case LOADING:
                    showDelayedLoader();
                    break;
                case SUCCESS:
                    hideLoading();
                    if (event.getData() != null) {
                        fillSettings(event.getData());
                    }
                    break;
            }
        });

        mSettingsViewModel.getValue().loadSettings();
    }

    private void fillSettings(ICSettingsResponse data) {
        // A response without sections is ignored completely, so the title and the current rows
        // stay as they were.
        if (data.getSections() == null) return;

        if (!TextUtils.isEmpty(data.getTitle())) {
            mToolbarTitle.setText(data.getTitle());
        }

        List<ICAppSettings> settings = new ArrayList<>();

        // Row order: for each section a HEADER, then its recognised items, then an optional WIDGET
        // row. After all sections comes a DEBUG block for admins, and a FOOTER always closes the
        // list. Items that match no branch are dropped.
        for (ICSettingsSection section : data.getSections()) {
            settings.add(new ICAppSettings(ICAppSettings.Type.HEADER, section.getTitle(), null));

            if (section.getItems() != null) {
                for (ICSettingItem item : section.getItems()) {
                    // push
                    if ("push".equals(item.getName())) {
                        ICAppSettings notificationSettings = new ICAppSettings(ICAppSettings.Type.SWITCH,
                                item.getLabel(),
                                "push");
                        notificationSettings.setChecked(ICAppSettings.isPushEnabledForUser());
                        notificationSettings.setEnabled(true);

                        settings.add(notificationSettings);
                    }
                    // push sound
                    else if ("push-sound".equals(item.getName())) {
                        ICAppSettings notificationSettings = new ICAppSettings(ICAppSettings.Type.SWITCH,
                                item.getLabel(),
                                "push-sound");
                        notificationSettings.setChecked(ICAppSettings.isPushSoundEnabledForUser());
                        // The sound switch can only be used while push is on. onEvent keeps this
                        // in step when the push switch changes.
                        notificationSettings.setEnabled(ICAppSettings.isPushEnabledForUser());

                        settings.add(notificationSettings);
                    }
                    // map
                    else if ("map".equals(item.getName())) {
                        ICAppSettings mapSettings = new ICAppSettings(ICAppSettings.Type.SWITCH,
                                item.getLabel(),
                                "map");
                        mapSettings.setChecked(ICAppSettings.isMapEnabledForUser());
                        mapSettings.setEnabled(true);

                        settings.add(mapSettings);
                    }
                    // protected
                    else if ("protected".equals(item.getName())) {
                        // The server value is written into the session before the switch state is
                        // computed, so the row and the session start from the same value. The item
                        // is kept as the row's filter, which onResume later updates.
                        ICSessionStorage.getInstance().getSession().getUser().setProtected(item.getValue());

                        ICAppSettings protectedSettings = new ICAppSettings(ICAppSettings.Type.SWITCH_WITH_ICON,
                                item.getLabel(),
                                item.getName());
                        protectedSettings.setChecked(ICAppSettings.isProtectedEnabledForUser());
                        protectedSettings.setEnabled(true);
                        protectedSettings.setFilter(item);

                        settings.add(protectedSettings);
                    }
                    // ghost
                    else if ("ghost".equals(item.getName())) {
                        ICSessionStorage.getInstance().getSession().getUser().setGhost(item.getValue());

                        ICAppSettings ghostSettings = new ICAppSettings(ICAppSettings.Type.SWITCH,
                                item.getLabel(),
                                item.getName());
                        ghostSettings.setChecked(ICAppSettings.isGhostEnabledForUser());
                        ghostSettings.setEnabled(true);
                        ghostSettings.setFilter(item);

                        settings.add(ghostSettings);
                    }
                    // language
                    else if ("language".equals(item.getType())) {
                        ICAppSettings languageSettings = new ICAppSettings(ICAppSettings.Type.SWITCH_WITH_ICON,
                                item.getLabel(),
                                "language");
                        languageSettings.setToast(item.getToast());
                        languageSettings.setChecked(ICDataStorage.getInstance().isForcedEnglish());
                        languageSettings.setEnabled(true);
                        languageSettings.setFilter(item);

                        settings.add(languageSettings);
                    }

                    // actions
                    else if (item.getName() == null && item.getAction() != null) {
                        settings.add(new ICAppSettings(ICAppSettings.Type.SELECT, item.getLabel(), item.getAction()));
                    }
                }
            }

            if (section.getWidget() != null) {
                ICAppSettings widgetSettings = new ICAppSettings(ICAppSettings.Type.WIDGET, section.getTitle(), null);
                widgetSettings.setWidget(section.getWidget());

                settings.add(widgetSettings);
            }
        }

        if (data.isAdmin()) {
            settings.add(new ICAppSettings(ICAppSettings.Type.HEADER, "DEBUG", null));
            // Debug row naming the stored server, with "production" as the default. Its name
            // "change-test-server" is what onEvent matches to open the server picker.
            String currentServer = ICDataStorage.getInstance().getCurrentServer("production");
            settings.add(new ICAppSettings(ICAppSettings.Type.SELECT, "Server: " + currentServer, "change-test-server"));
        }

        settings.add(new ICAppSettings(ICAppSettings.Type.FOOTER, "", null));

        // A new adapter is created on every successful load, so row changes made in place only
        // last until the next load.
        mSettingsAdapter = new SettingsAdapter(settings);
        mSettingsView.setAdapter(mSettingsAdapter);
    }

    private void onBackClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void hideLoading() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Posted with a one-second delay by showDelayedLoader and removed by hideLoading.
     */
    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * Returns true as soon as either fine or coarse location is granted. Otherwise it sets the
     * named row back to unchecked, starts the permission flow and returns false, so the caller
     * skips the session write and the save.
     */
    private boolean validLocationPermission(String name) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // revert in UI
        for (int i = 0; i < mSettingsAdapter.getItemCount(); i++) {
            ICAppSettings settings = mSettingsAdapter.getItems().get(i);

            if (name.equals(settings.getName())) {
                settings.setChecked(false);
                mSettingsAdapter.notifyItemChanged(i);

                break;
            }
        }

        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial. In those cases the explanatory dialog is shown first and its positive
        // button raises the system prompt. A granted result comes back through request code 603,
        // which MainActivity handles and passes on to this fragment.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    603);
        } else {
            new AlertDialog.Builder(getActivity(), R.style.ProfilePromptSheetTheme)
                    .setTitle(mSettingsViewModel.getValue().getPermisionRequiredLabel())
                    .setMessage(mSettingsViewModel.getValue().getLocationPermissionLabel())
                    .setPositiveButton(mSettingsViewModel.getValue().getYesLabel(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 603);
                        }
                    })
                    .create()
                    .show();
        }

        return false;
    }

    private void handleNewSession(ICSession session) {
        // Posted to the handler so the work runs on the main thread after the current observer
        // callback has returned. The session observers are removed before the new session is
        // stored so that no further update starts this again.
        mHandler.post(() -> {
            mSettingsViewModel.getValue().getSession().removeObservers(getViewLifecycleOwner());
            ICSessionStorage.getInstance().setSession(session);

            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, IntroActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing IntroActivity to the front instead
                // of stacking a new one. The current activity is finished so that back does not
                // return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                activity.finish();
            }
        });
    }

    private void showHideAccountDialog() {
        if (getActivity() == null) return;

        new AlertDialog.Builder(getActivity(), R.style.ProfilePromptSheetTheme)
                .setMessage(mSettingsViewModel.getValue().getHidePrompt())
                .setNegativeButton(mSettingsViewModel.getValue().getNoLabel(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(mSettingsViewModel.getValue().getYesLabel(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // The yes button only posts HideAccountEvent. The account is
                                // hidden when this fragment handles that event, which needs it to
                                // still be registered on the bus.
                                EventBus.getDefault().post(new HideAccountEvent());
                            }
                        })
                .create()
                .show();
    }

    private void showLogoutAccountDialog() {
        if (getActivity() == null) return;

        String source = ICDataStorage.getInstance().getLoginSource();
        String prompt = mSettingsViewModel.getValue().getLogoutPrompt();

        // When the view model has no reminder text, a built-in template is used. For example,
        // source "google" gives the message "You have been authenticated with google", shown under
        // the logout prompt as the title.
        String reminder = mSettingsViewModel.getValue().getLogoutReminder(source);
        if (TextUtils.isEmpty(reminder)) {
            reminder = "You have been authenticated with %source%";
        }

        // Without a saved source the prompt is shown as the message, without a title
        if (TextUtils.isEmpty(source)) {
            source = prompt;
            prompt = null;
        } else {
            source = reminder.replace("%source%", source);
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(prompt)
                .setMessage(source)
                .setNegativeButton(mSettingsViewModel.getValue().getNoLabel(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(mSettingsViewModel.getValue().getYesLabel(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // Logout is posted as an event; this fragment does not subscribe
                                // to LogoutUserEvent.
                                EventBus.getDefault().post(new LogoutUserEvent());
                            }
                        })
                .create()
                .show();
    }

    /**
     * Debug-only server switch. A stored address (such as the local stand-in server's) is listed
     * after the named servers, so it stays a choice. Any pick, even the current server, resets the
     * socket before storing the server, then logs out (the activity's own client sends that to the
     * old server) and rebuilds the Koin graph, so the repositories and the GraphQL client take the
     * new server.
     */
    private void showChangeTestServerAlert() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Change server (you will be logged out)");

        String currentServer = ICDataStorage.getInstance().getCurrentServer("production");
        // The named servers always come first, in this fixed order. A stored value starting with
        // "http" is added at the end so it can be found and pre-checked.
        List<String> servers = new ArrayList<>(Arrays.asList("production", "test1", "test2", "test3", "test4", "test5", "test6", "acceptance"));
        if (currentServer.startsWith("http")) servers.add(currentServer);
        final String[] envs = servers.toArray(new String[0]);
        // indexOf returns -1 when the stored server is not in the list, and setSingleChoiceItems
        // with -1 opens the list with nothing checked.
        int currentIdx = Arrays.asList(envs).indexOf(currentServer);

        dialogBuilder.setSingleChoiceItems(envs, currentIdx, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SocketController.reset();
                ICDataStorage.getInstance().setCurrentServer(envs[which]);
                dialog.dismiss();
                EventBus.getDefault().post(new LogoutUserEvent());
                ICApplication.get().restartKoin();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        // A tap outside the dialog does not close it, but the back button still can, so leaving
        // without a pick changes nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Subscribe
    public void onEvent(SettingChangedEvent event) {
        // Each branch that changes a persisted value sets fieldKey and fieldValue. Branches that
        // only open a dialog, URL or deep link leave fieldKey null, so the save step is skipped.
        String fieldKey = null;
        String fieldValue = null;

        if ("push".equals(event.getName())) {
            fieldKey = "push";
            // update push sound settings
            for (int i = 0; i < mSettingsAdapter.getItemCount(); i++) {
                ICAppSettings settings = mSettingsAdapter.getItems().get(i);

                if ("push-sound".equals(settings.getName())) {
                    settings.setEnabled(event.isChecked());
                    mSettingsAdapter.notifyItemChanged(i);

                    break;
                }
            }

            // Push takes three values here: 0 off, 1 push with sound, 2 push without sound. For
            // example, a user at 2 who turns push off gets 0; turning it back on then gives 1,
            // because the current value is no longer 2, so sound comes back on.
            if (ICSessionStorage.getInstance().getSession().getUser().getPush() == 2) {
                ICSessionStorage.getInstance().getSession().getUser().setPush(event.isChecked() ? 2 : 0);
            } else {
                ICSessionStorage.getInstance().getSession().getUser().setPush(event.isChecked() ? 1 : 0);
            }

            fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getPush());
        } else if ("push-sound".equals(event.getName())) {
            // The sound switch is saved under the same "push" key: checked gives 1, unchecked
            // gives 2.
            ICSessionStorage.getInstance().getSession().getUser().setPush(event.isChecked() ? 1 : 2);

            fieldKey = "push";
            fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getPush());
        } else if ("location".equals(event.getName())) {
            // The location handling only runs when a permission is already granted. Otherwise
            // validLocationPermission has already unchecked the row, and a grant arriving later is
            // saved through onRequestPermissionsResult.
            if (validLocationPermission("location")) {
                ICSessionStorage.getInstance().getSession().getUser().setLocation(event.isChecked() ? 1 : 0);

                fieldKey = "location";
                fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getLocation());

                if (event.isChecked()) {
                    EventBus.getDefault().post(new StartLocationServiceEvent());
                } else {
                    EventBus.getDefault().post(new StopLocationServiceEvent());
                }
            }
        } else if ("map".equals(event.getName())) {
            // Saved under "location_map", while the row itself is named "map".
            ICSessionStorage.getInstance().getSession().getUser().setLocation_map(event.isChecked() ? 1 : 0);

            fieldKey = "location_map";
            fieldValue = String.valueOf(ICSessionStorage.getInstance().getSession().getUser().getLocation_map());

            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AllowDisableLocationOnMap, null);
        } else if ("protected".equals(event.getName())) {
            ICSessionStorage.getInstance().getSession().getUser().setProtected(event.isChecked() ?
                    "1" :
                    "0");

            fieldKey = event.getName();
            fieldValue = ICSessionStorage.getInstance().getSession().getUser().getProtected();
        } else if ("ghost".equals(event.getName())) {
            ICSessionStorage.getInstance().getSession().getUser().setGhost(event.isChecked() ?
                    "1" :
                    "0");

            fieldKey = event.getName();
            fieldValue = ICSessionStorage.getInstance().getSession().getUser().getGhost();

            EventBus.getDefault().post(new ChangeGhostFromSettingsEvent());
        } else if ("language".equals(event.getName())) {
            // Only the local forced-English flag changes; fieldKey stays null, so nothing is sent
            // through saveField. The row's toast text, if any, is posted as a single notice toast.
            ICDataStorage.getInstance().setForcedEnglish(event.isChecked());

            for (int i = 0; i < mSettingsAdapter.getItemCount(); i++) {
                ICAppSettings settings = mSettingsAdapter.getItems().get(i);

                if ("language".equals(settings.getName())) {
                    if (!TextUtils.isEmpty(settings.getToast())) {
                        List<ICToast> toasts = new ArrayList<>();
                        ICToast toast = new ICToast();
                        toast.setType("notice");
                        toast.setText(settings.getToast());
                        toasts.add(toast);

                        EventBus.getDefault().post(new ShowToastEvent(toasts));
                    }

                    break;
                }
            }
        } else if (event.getName().contains("logout")) {
            showLogoutAccountDialog();
        } else if (event.getName().contains("hide")) {
            showHideAccountDialog();
        } else if (Patterns.WEB_URL.matcher(event.getName()).matches()) {
            EventBus.getDefault().post(new OpenUrlEvent(event.getName(), event.getTitle()));
        } else if ("change-test-server".equals(event.getName())) {
            showChangeTestServerAlert();
        } else if (DeepLink.isOnlyDeepLink(event.getName())) {
            DeepLink.handleDeepLink(event.getName());
        }

        if (fieldKey == null) return;

        // A push value of "0" is always saved. A non-zero value is saved only if the system
        // currently allows notifications for the app. For example, turning push on while
        // notifications are blocked saves nothing and opens the system settings below.
        if ("push".equals(fieldKey)) {
            boolean isDisabled = "0".equals(fieldValue);

            if (isDisabled || NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                // saved only when disabling or when the system allows notifications
                mSettingsViewModel.getValue().saveField(fieldKey, fieldValue);
            }
        } else {
            mSettingsViewModel.getValue().saveField(fieldKey, fieldValue);
        }

        // The token and system settings steps below only apply to the "push" key, which both push
        // switches use.
        if (!"push".equals(fieldKey)) {
            return;
        }

        if (!ICAppSettings.isPushEnabledForUser()) {
            return;
        }

        // notifications allowed by the system
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            loadAndSubmitToken();
            return;
        }

        startAppNotificationsSettings(requireActivity());
    }

    private void startAppNotificationsSettings(Activity activity) {
        if (activity == null) {
            return;
        }

        // Sets both the older app_package and app_uid extras and the newer EXTRA_APP_PACKAGE key,
        // so the system notification screen for this app opens on both older and newer Android
        // versions.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.startActivity(intent);
    }

    private void loadAndSubmitToken() {
        // The token is fetched asynchronously. The listener first checks isAdded and getActivity
        // because the fragment may be detached by the time it finishes, and requireContext would
        // then throw.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    if (!task.isSuccessful()) {
                        Toast.makeText(requireContext(), "Error getting device token. Contact support.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    String token = task.getResult();
                    mSettingsViewModel.getValue().savePushToken(token);
                });
    }

    @Subscribe
    public void onEvent(HideAccountEvent event) {
        // The observer is attached before hideAccount is called, so its LOADING and SUCCESS
        // updates are seen. A SUCCESS carrying a session hands it to handleNewSession, which
        // removes these observers and relaunches IntroActivity.
        mSettingsViewModel.getValue().getSession().observe(getViewLifecycleOwner(), sessionEvent -> {
            switch (sessionEvent.getStatus()) {
                case ERROR:
                    hideLoading();
                    break;
                case LOADING:
                    showDelayedLoader();
                    break;
                case SUCCESS:
                    hideLoading();
                    if (sessionEvent.getData() != null) {
                        handleNewSession(sessionEvent.getData());
                    }
                    break;
            }
        });

        mSettingsViewModel.getValue().hideAccount();
    }

    @Override
    public void applyStatusbarStyle() {
        // Dark status bar text suits the light toolbar drawn behind the status bar placeholder.
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }
}
