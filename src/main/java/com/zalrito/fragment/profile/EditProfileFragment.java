/*
 * Drives the profile editing screen, built from a form description and a photo set. Both come from
 * the fragment arguments; when either is missing, the photos and then the form are fetched from
 * ICService. Both are handed to an EditProfileAdapter shown in a RecyclerView. Field edits, photo
 * reorders and deletes, open-question changes and favorite-spot and trip actions arrive through
 * ProfileFieldListener callbacks or EventBus subscriptions. Each sends an API call and mirrors the
 * outcome into profileEditor, profilePhotos and the adapter. Adding a photo runs through
 * activity-result observers created in onCreate: permission, then gallery or camera, an optional
 * crop, then a multipart upload. A recomputed fill percentage drives the progress bar and posts an
 * event when it crosses the session threshold.
 */
package com.zalrito.fragment.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.BaseToastActivity;
import com.zalrito.activity.MainActivity;
import com.zalrito.activity.auth.BaseAuthActivity;
import com.zalrito.activity.auth.FacebookPhotosActivity;
import com.zalrito.activity.auth.IntroActivity;
import com.zalrito.callback.ProfileFieldListener;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.editor.customgender.ExtraGenderChosenEvent;
import com.zalrito.components.editor.customgender.ShowExtraGenderChosenEvent;
import com.zalrito.components.fullprofile.FullProfileFragment;
import com.zalrito.components.openquestion.NewOpenQuestionSelected;
import com.zalrito.components.profiletab.editor.ActionSheetPopup;
import com.zalrito.components.profiletab.editor.EditProfileAdapter;
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent;
import com.zalrito.components.profiletab.editor.PhotoActionSheetPopup;
import com.zalrito.components.profiletab.editor.PhotosViewHolder;
import com.zalrito.components.selectlist.EditProfileFragmentFieldChanged;
import com.zalrito.components.selectlist.RefreshProfile;
import com.zalrito.components.selectlist.SelectListFieldOptionChoosen;
import com.zalrito.components.selectlist.UpdateSelectListFieldProgress;
import com.zalrito.controller.NavigationController;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.ActionSheetItemClickedEvent;
import com.zalrito.service.event.SpannedCellClickEvent;
import com.zalrito.service.event.profile.DeletePhotoEvent;
import com.zalrito.service.event.profile.DisabledCellClickedEvent;
import com.zalrito.service.event.profile.OpenUserProfile;
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent;
import com.zalrito.service.event.profile.RemoveTripEvent;
import com.zalrito.service.event.profile.SpannedAddCellClickedEvent;
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent;
import com.zalrito.shared.pojo.CustomActionInstagramPhotosEvent;
import com.zalrito.shared.pojo.ICEditProfileResponse;
import com.zalrito.shared.pojo.ICMemberEvent;
import com.zalrito.shared.pojo.ICOpenQuestion;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.shared.pojo.ICProfileField;
import com.zalrito.shared.pojo.ICProfileResponse;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.service.ProgressRequestBody;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * Edit profile form controller class
 */
public class EditProfileFragment extends BaseFragment implements ProfileFieldListener, StatusbarUpdater {

    /**
     * Gallery picker; the Uri it returns goes to deliverPickImage. It is one of the three
     * observers here added to the fragment lifecycle.
     */
    private ChoosePhotoLifecycleObserver mChoosePhotoLifecycleObserver;

    /**
     * Asks for READ_EXTERNAL_STORAGE; a grant goes straight on to the gallery picker, and a denial
     * ends the flow silently.
     */
    private ExternalStoragePermissionLifecycleObserver mExternalStoragePermissionLifecycleObserver;

    /**
     * Used by takePhoto whenever storage write or camera permission is missing; a grant launches
     * the camera.
     */
    private WriteExternalStoragePermissionLifecycleObserver mWriteExternalStoragePermissionLifecycleObserver;

    /**
     * Camera launcher; its start returns the output file path, which is kept in mCurrentPhotoPath
     * until the result comes back.
     */
    private CameraIntentLifecycleObserver mStartCameraForResult;

    /**
     * Crop launcher, started by cropIfRequired only when the loaded photo set asks for cropping.
     */
    private CropIntentLifecycleObserver mStartCropForResult;

    /**
     * Facebook photo picker opened in edit mode; a successful result only triggers a reload of the
     * photo set from the server.
     */
    private FacebookPhotosIntentLifecycleObserver mStartFacebookForResult;

    /**
     * Instagram photo picker; like the Facebook one, success just reloads photos and the picked
     * data itself is not read here.
     */
    private InstagramPhotosIntentLifecycleObserver mStartInstagramForResult;

    /**
     * Bound by ButterKnife in onCreateView, so it and every bound view below are unset before that
     * call.
     */
    @BindView(R.id.rv_profile)
    protected RecyclerView mProfileView;

    /**
     * Shown when loading photos or the form fails; onRetryClicked hides it and restarts the whole
     * load chain.
     */
    @BindView(R.id.rl_reconnect)
    protected ViewGroup mReconnectGroup;

    /**
     * Pull gestures are disabled in onCreateView, so this only serves as a spinner driven by
     * showDelayedLoader and hideLoading.
     */
    @BindView(R.id.sl_profile)
    protected SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.tb_profile)
    protected ViewGroup mToolbar;

    @BindView(R.id.tv_title)
    protected TextView mToolbarTitle;

    @BindView(R.id.ib_preview)
    protected View mToolbarPreview;

    /**
     * Holds the current fill percentage; its value is read back when building the adapter and when
     * posting UpdateSelectListFieldProgress.
     */
    @BindView(R.id.pb_profile)
    protected ProgressBar mProfileProgress;

    /**
     * Spacer whose height is set to the status bar height so content starts below the transparent
     * status bar.
     */
    @BindView(R.id.sb_profile)
    protected View mStatusbarView;

    /**
     * Bundle key for the form; newInstance writes it and onCreateView reads it back.
     */
    private static final String ARG_FORM = "arg-form";
    private static final String ARG_PHOTOS = "arg-photos";

    /**
     * Filled from the default display only when the host is a BaseAPIActivity, then passed to the
     * adapter.
     */
    private DisplayMetrics mMetrics;
    /**
     * Taken from the host BaseAPIActivity in onCreateView; every API call in this class goes
     * through it.
     */
    private ICService mService;
    /**
     * Photo targeted by the last photo-cell tap; the main and delete buttons of the action sheet
     * act on it, and add-cell, disabled-cell and cancel set it to null.
     */
    private ICPhoto mClickedPhoto;
    /**
     * Current photo set; server loads replace it only while the fragment is added and the response
     * body is non-null.
     */
    private ICPhotos profilePhotos;
    /**
     * Current form data; field values are updated locally after each save so the progress
     * calculation stays current.
     */
    private ICEditProfileResponse profileEditor;
    private EditProfileAdapter mEditProfileAdapter;
    /**
     * Last computed fill percentage, updated only while the session allows profile refresh; while
     * it is 0 no threshold event is posted.
     */
    private int mLastProfileProgress;

    /**
     * Camera output path, set when the camera starts and cleared after a successful camera result
     * has been handled.
     */
    private String mCurrentPhotoPath;

    /**
     * Turns the spinner on; it is posted with a delay so fast requests never show it.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * AnalyzerTool resolved through Koin on the first getValue call.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);


    /**
     * Show loading after delay
     */
    private void showDelayedLoader() {
        // Removing first keeps at most one pending runnable, so repeated calls restart the
        // one-second timer. For example, a request that ends after 400 ms reaches hideLoading
        // before the runnable fires, so no spinner ever shows.
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    /**
     * Hide loading
     */
    private void hideLoading() {
        // Cancels a pending show as well, so a spinner cannot appear after the work has already
        // finished.
        mHandler.removeCallbacks(mLoadingRunnable);
        mSwipeLayout.setRefreshing(false);

    }

    /**
     * Create instance of EditProfileFragment with profileEditor and profilePhotos
     */
    public static EditProfileFragment newInstance(ICEditProfileResponse profileEditor, ICPhotos profilePhotos) {
        // Both objects travel as parcelables in the arguments; if either is null, onCreateView
        // falls back to loading from the server.
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FORM, profileEditor);
        args.putParcelable(ARG_PHOTOS, profilePhotos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create all needed lifecycle observers
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every result callback below starts with resetPausedIfRequired, so an IntroActivity host
        // is un-paused after returning from the external screen, whatever the outcome.
        super.onCreate(savedInstanceState);
        mMetrics = new DisplayMetrics();

        //region registerForActivityResult

        // Choose photo
        mChoosePhotoLifecycleObserver = new ChoosePhotoLifecycleObserver(requireActivity()
                .getActivityResultRegistry(), image -> {
            // The picked Uri may be null when the user cancels; deliverPickImage ignores that
            // case.
            deliverPickImage(image);
            return null;
        });
        getLifecycle().addObserver(mChoosePhotoLifecycleObserver);

        // External Storage Permission
        mExternalStoragePermissionLifecycleObserver = new ExternalStoragePermissionLifecycleObserver(
                requireActivity().getActivityResultRegistry(), isGranted -> {
                    // Reset runs before the grant check, so it happens on denial too.
                    resetPausedIfRequired();
                    if (isGranted) {
                        choosePhotoWithValidPermission();
                    }
                    return null;
                });

        // External Write Storage Permission
        mWriteExternalStoragePermissionLifecycleObserver = new WriteExternalStoragePermissionLifecycleObserver(
                requireActivity().getActivityResultRegistry(), isGranted -> {
                    resetPausedIfRequired();
                    if (isGranted) {
                        takePhotoWithValidPermission();
                    }
                    return null;
                });

        // Start camera
        mStartCameraForResult = new CameraIntentLifecycleObserver(requireActivity().getActivityResultRegistry(),
                result -> {
                    resetPausedIfRequired();
                    // Both a success code and a remembered path are required; the path is cleared
                    // afterwards so a later result cannot reuse it. A failure while cropping or
                    // uploading shows a generic warning through the BaseToastActivity host.
                    if (result.getResultCode() == Activity.RESULT_OK && mCurrentPhotoPath != null) {
                        try {
                            cropIfRequired(new File(mCurrentPhotoPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((BaseToastActivity) getLifecycleActivity()).showWarning(getString(R.string.error_getting_data));
                        }
                        mCurrentPhotoPath = null;
                    }

                    return null;
                });

        // Start crop
        mStartCropForResult = new CropIntentLifecycleObserver(requireActivity()
                .getActivityResultRegistry(), result -> {
                    resetPausedIfRequired();
                    if (result.getResultCode() == Activity.RESULT_OK &&
                            result.getData() != null) {
                        // CropImage unpacks the result intent; the cropped image's file path is
                        // then uploaded directly, with no second crop check.
                        final CropImage.ActivityResult imageResult = CropImage.getActivityResult(result.getData());
                        final Uri resultUri = imageResult.getUri();
                        if (resultUri != null) {
                            savePhoto(new File(resultUri.getPath()));
                        }
                    }
                    return null;
        });

        // Start Facebook
        mStartFacebookForResult = new FacebookPhotosIntentLifecycleObserver(requireActivity()
                .getActivityResultRegistry(), result -> {
                    resetPausedIfRequired();
                    // Only a success code counts; cancel and error results leave the photo set as
                    // it is.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        reloadPhotos();
                    }
                    return null;
        });
        getLifecycle().addObserver(mStartFacebookForResult);

        // Start Instagram
        mStartInstagramForResult = new InstagramPhotosIntentLifecycleObserver(requireActivity()
                .getActivityResultRegistry(), result -> {
                    resetPausedIfRequired();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        reloadPhotos();
                    }
                    return null;
        });
        getLifecycle().addObserver(mStartInstagramForResult);
        //endregion
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fr_edit_profile, container, false);
        // Both the service and the display metrics are set only for a BaseAPIActivity host; other
        // hosts leave them unset.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
        }

        // Binding must come before the first use of any bound view field below.
        ButterKnife.bind(this, view);

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
        // Disabled so the user cannot pull to refresh; the spinner is controlled only by code.
        mSwipeLayout.setEnabled(false);

        // Sizing the spacer to the status bar height pairs with applyStatusbarStyle, which makes
        // the status bar transparent.
        ViewGroup.LayoutParams layoutParams = mStatusbarView.getLayoutParams();
        layoutParams.height = UiUtils.getStatusBarHeight(mStatusbarView.getContext());

        mStatusbarView.setLayoutParams(layoutParams);

        //region Apply elevation
        UiUtils.applyElevationWithLightBottomShadow(mToolbar);

        // The title stays blank until a loaded form supplies a non-empty title in populateForm.
        mToolbarTitle.setText(null);

        trackScreen("User - Profile - Edit");

        // Retrieve arguments
        if (getArguments() != null) {
            // Arguments are re-read on every view creation, so a recreated view starts again from
            // the values given at construction.
            profileEditor = getArguments().getParcelable(ARG_FORM);
            profilePhotos = getArguments().getParcelable(ARG_PHOTOS);
        }

        // The preview button is hidden when the screen runs inside the intro flow.
        if (getLifecycleActivity() instanceof IntroActivity) {
            mToolbarPreview.setVisibility(View.GONE);
        }
        //endregion

        // If data on current fragment exist, create form with them. If not, load them from server
        if (profilePhotos == null || profileEditor == null) {
            // Loading starts 150 ms later and goes photos first, then form; populateForm runs only
            // after both have arrived.
            loadDelayed();
        } else {
            populateForm();
        }

        // Logged on every view creation, including recreations.
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateToEditProfile, null);

        return view;
    }

    @Override
    public void onDestroy() {
        // Posted after super so profile listeners refresh once editing is over.
        super.onDestroy();

        // Event bus
        EventBus.getDefault().post(new RefreshProfile());
    }

    @Override
    public void onPause() {
        // Hides the keyboard of whatever view has focus before pausing, so it does not linger on
        // the next screen.
        if (getLifecycleActivity() != null) {
            UiUtils.hideSoftKeyboardFromView(getLifecycleActivity().getCurrentFocus());
        }
        super.onPause();
    }

    //region Event Bus
    @Override
    public void onStop() {
        // Unregistering in onStop means no subscriber below runs while the fragment is stopped.
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    //endregion

    //region Button listeners
    @OnClick(2131230874)
    protected void onRetryClicked() {
        // Restarts the full chain, photos then form, rather than only the request that failed.
        mReconnectGroup.setVisibility(View.GONE);
        loadProfilePhotos();
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        // Delegates to the host's back handling; nothing happens once the fragment is detached.
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().onBackPressed();
        }
    }

    @OnClick(2131231069)
    protected void onPhotoClicked() {
        // Asks listeners to open the user's own profile.
        EventBus.getDefault().post(new OpenUserProfile());
    }
    //endregion

    //region Listeners
    /**
     * Reset profile answers and make call for refresh behaviour
     */
    @Override
    public void resetAnswers(String fieldName) {
        // Sends the field name with an empty parameter map; success and error both just hide the
        // loader, and the local form data is not changed.
        showDelayedLoader();
        performApiCall(mService.profileAction(fieldName, new HashMap<>()), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
            }

            @Override
            public void onError(Response response, Throwable error) {
                hideLoading();
            }
        });
    }

    /**
     * Reorder gallery photos
     */
    @Override
    public void reorderPhotos(Map<String, RequestBody> map) {
        // The ordering map is passed through as given; local photo order is not touched here, only
        // the loader is driven.
        showDelayedLoader();
        performApiCall(mService.orderPhotos(map), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
            }

            @Override
            public void onError(Response response, Throwable error) {
                hideLoading();
            }
        });
    }

    /**
     * Delete gallery photo
     */
    @Override
    public void deletePhoto(long id) {
        // The second argument is fixed at 0. The photos-updated event and the analytics event are
        // sent as soon as the request is queued, before its result is known.
        showDelayedLoader();
        performApiCall(mService.deletePhoto(id, 0), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                hideLoading();
            }

            @Override
            public void onError(Response response, Throwable error) {
                hideLoading();
            }
        });

        EventBus.getDefault().post(new EditProfilePhotosUpdatedEvent());

        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateProfilePhoto, null);
    }

    /**
     * Change profile field value
     *
     * @param name  Field name
     * @param value Selected field value
     */
    @Override
    public void profileFieldChanged(final String name, final String value) {
        // A null name or value skips everything: no request, no local update, no events.
        if (name != null && value != null) {
            performApiCall(mService.saveProfile(name, value), new ICServiceCallback() {
                @Override
                public void onSuccess(Response response) {
                    // Only the show_photos field gets a response handler. It refreshes the
                    // adapter's Instagram photos from the returned profile and logs enable when
                    // the value is "1", otherwise disable.
                    if ("show_photos".equals(name) &&
                            response.body() instanceof ICProfileResponse) {
                        final ICProfileResponse profileResponse = (ICProfileResponse) response.body();
                        if (profileResponse != null) {
                            mEditProfileAdapter.updateInstagramPhotos(profileResponse.getInstagram());
                        }

                        //Analytics
                        Map<String, String> params = new HashMap<>();
                        params.put("Source", "Editor");

                        if (value.equals("1")) {//Enables Instagram
                            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.EnableInstagramFeed, params);
                        } else {//Disables Instagram
                            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.DisableInstagramFeed, params);
                        }
                    }
                }

                @Override
                public void onError(Response response, Throwable error) {

                }
            });
            // Only the first field with a matching name is updated before progress is recomputed.
            // For example, saving "height" updates that field's value and moves the bar if it
            // changes the fill percentage.
            if (profileEditor != null) {
                for (int i = 0; i < profileEditor.getProfile().size(); i++) {
                    ICProfileField profileField = profileEditor.getProfile().get(i);
                    if (name.equals(profileField.getName())) {
                        profileEditor.getProfile().get(i).setValue(value);
                        validateProfileProgress();
                        break;
                    }
                }
            }

            //Post field changed event
            EventBus.getDefault().post(new EditProfileFragmentFieldChanged(name, value));
            // Reads the bar just set by validateProfileProgress; if no field matched, the previous
            // percentage is sent.
            EventBus.getDefault().post(new UpdateSelectListFieldProgress(mProfileProgress.getProgress()));

            //Send analytics event
            final Map<String, String> params = new HashMap<>();
            params.put("Source", "Editor");

            // One analytics event per known field name; names not listed log nothing. Some events
            // carry the Source parameter and others send null.
            switch (name) {
                case "message_1":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateAboutMe, params);
                    break;
                case "message_2":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateCities, params);
                    break;
                case "message_4":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdatePlaces, params);
                    break;
                case "message_5":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateFreeTime, params);
                    break;
                case "education_name":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateEducattionName, null);
                    break;
                case "education":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateEducattionLevel, null);
                    break;
                case "interest_0":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateWhoIsUpForAnything, params);
                    break;
                case "interest_1":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateWhoIsUpForDrinks, params);
                    break;
                case "interest_2":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateWhoIsUpForCoffee, params);
                    break;
                case "interest_3":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateWhoIsUpForDinner, params);
                    break;
                case "nationality":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateNationality, null);
                    break;
                case "city_id":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.UpdateCity, null);
                    break;
                case "industry":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateIndustry, null);
                    break;
                case "job_title":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.UpdateProfession, null);
                    break;
                case "smoker":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateSmoking, null);
                    break;
                case "height":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateHeight, null);
                    break;
                case "children":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateChildren, null);
                    break;
                case "gender_extra":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateGender, null);
                    break;
                case "show_photos":
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddRemoveInstagram, null);
                    break;
            }
        }
    }

    /**
     * Open questions action listener
     */
    @Override
    public void openQuestionAction() {
        // An empty card id means no question is chosen yet, so the selection screen opens.
        // Otherwise the existing question is deleted on the server and the returned open question
        // replaces it.
        if (profileEditor == null || profileEditor.getOpenQuestion() == null) {
            return;
        }
        if (TextUtils.isEmpty(profileEditor.getOpenQuestion().getCard().getId())) {
            final String backstack;
            // Opens within MainActivity's current back stack; other hosts use the profile back
            // stack.
            if (getLifecycleActivity() instanceof MainActivity) {
                backstack = ((MainActivity) getLifecycleActivity()).currentBackstack();
            } else {
                backstack = "profile_backstack";
            }
            NavigationController.openProfileOpenQuestionSelectScreen((BaseAPIActivity) getLifecycleActivity(),
                    backstack,
                profileEditor.getOpenQuestion().getPrompt());
        } else {
            // A null open question in the response is still passed to refreshOpenQuestion.
            performApiCall(mService.deleteOpenQuestion(profileEditor
                    .getOpenQuestion().getCard().getId()),
                    new ICServiceCallback() {
                        @Override
                        public void onSuccess(Response response) {
                            if (response.body() instanceof ICProfileResponse) {
                                final ICProfileResponse profile = (ICProfileResponse) response.body();
                                if (profile != null) {
                                    refreshOpenQuestion(profile.getOpenQuestion());
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, Throwable error) {

                        }
                    });
        }
    }

    @Override
    public void applyStatusbarStyle() {
        // Transparent bar with dark text, matching the status bar spacer sized in onCreateView.
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }

    @Override
    public boolean hasTabbar() {
        // This screen never shows the tab bar.
        return false;
    }

    /**
     * Only an IntroActivity host needs its paused state reset after an external screen returns.
     */
    private void resetPausedIfRequired() {
        if (getLifecycleActivity() instanceof IntroActivity) {
            ((IntroActivity) getLifecycleActivity()).resetPaused();
        }
    }

    /**
     * Update progress and display as percents
     */
    private void validateProfileProgress() {
        // Threshold check: last 40, threshold 50, now 55 posts the event; last 50, now 60 also
        // posts, since the bounds are inclusive. Last 60, now 70 does not post. Last 0 never
        // posts, so the first calculation is silent.
        final int progress = UiUtils.validateProfileProgress(profileEditor, profilePhotos);

        if (ICSessionStorage.getInstance().getSession() != null &&
                ICSessionStorage.getInstance().getSession().canRefreshProfile()) {
            final int profileThreshold = ICSessionStorage.getInstance().getSession().getFillProfileThresholdPercent();
            if (mLastProfileProgress > 0 &&
                    progress != mLastProfileProgress &&
                    ((progress >= profileThreshold && mLastProfileProgress <= profileThreshold) ||
                            (progress <= profileThreshold && mLastProfileProgress >= profileThreshold))) {

                //The profile fill progress limit was crossed - post event
                EventBus.getDefault().post(new ProfileFillProgressLimitCrossedEvent());

            }
            // Stored only inside the session branch, so without a session that allows refresh the
            // value stays 0.
            mLastProfileProgress = progress;
        }

        // The animated setProgress overload exists only from API 24; older versions jump straight
        // to the value.
        if (Build.VERSION.SDK_INT >= 24) {
            mProfileProgress.setProgress(progress, true);
        } else {
            mProfileProgress.setProgress(progress);
        }
        // The adapter is null on the first calls from populateForm, before it has been built.
        if (mEditProfileAdapter != null) {
            mEditProfileAdapter.setProgress(progress);
        }
    }
    //endregion

    /**
     * Load profile photos from server after a short delay
     */
    private void loadDelayed() {
        // Posted on mHandler, so loading starts 150 ms after the view is created.
        mHandler.postDelayed(this::loadProfilePhotos, 150);
    }

    /**
     * Photos load first, and the form request starts even when the photo body is null or the
     * fragment is detached. A failure at this step stops the chain and shows the reconnect view.
     */
    private void loadProfilePhotos() {
        showDelayedLoader();
        performApiCall(mService.editPhotos(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                final ICPhotos photos = (ICPhotos) response.body();
                if (isAdded() && photos != null) {
                    profilePhotos = photos;
                }

                loadProfileForm();
            }

            @Override
            public void onError(Response response, Throwable error) {
                hideLoading();
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Load profile form from server, assign it to profileEditor and call populateForm() method
     */
    private void loadProfileForm() {
        // On success populateForm runs whatever the body; it returns early if the form or photos
        // are still missing, and the loader is hidden either way.
        performApiCall(mService.editProfile(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                final ICEditProfileResponse profile = (ICEditProfileResponse) response.body();
                if (isAdded() && profile != null) {
                    profileEditor = profile;
                }
                populateForm();
                hideLoading();
            }

            @Override
            public void onError(Response response, Throwable error) {
                hideLoading();
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Initialize the instance of EditProfileAdapter class and apply it to mProfileView RecyclerView
     */
    private void populateForm() {
        // Progress is computed before the null check, so the bar is updated even when the form
        // cannot be built yet.
        validateProfileProgress();

        if (profileEditor == null || profilePhotos == null) return;
        if (!TextUtils.isEmpty(profileEditor.getTitle())) {
            mToolbarTitle.setText(profileEditor.getTitle());
        }

        // Each call builds a new adapter from the form's sections and replaces the previous one.
        // This fragment is passed as the field listener and mViewListener as the click handler.
        mEditProfileAdapter = new EditProfileAdapter(profilePhotos, profileEditor.getOpenQuestion(),
                profileEditor.getGroups(), profileEditor.getProfile(), profileEditor.getInterests(),
                profileEditor.getAnswers(), profileEditor.getSpots(), profileEditor.getTrips(),
                profileEditor.getEvents(), profileEditor.getInstagram(), profileEditor.getQuestion(),
                profileEditor.getViewLabel(), this, mViewListener,
                mMetrics, getContext(), mAnalyzer.getValue());
        // Seeds the new adapter with the percentage just set on the bar.
        mEditProfileAdapter.setProgress(mProfileProgress.getProgress());
        mProfileView.setLayoutManager(new WrapLinearLayoutManager(getLifecycleActivity()));
        mProfileView.setAdapter(mEditProfileAdapter);
    }

    /**
     * Refresh open question in the form and the adapter
     */
    private void refreshOpenQuestion(ICOpenQuestion openQuestion) {
        // The form and the adapter are updated independently, so either may be missing.
        if (profileEditor != null) {
            profileEditor.setOpenQuestion(openQuestion);
        }
        if (mEditProfileAdapter != null) {
            mEditProfileAdapter.updateOpenQuestion(openQuestion);
        }

        //Send analytics event
        final Map<String, String> params = new HashMap<>();
        // The analytics call reads the card title from the question it was given.
        params.put("What question", openQuestion.getCard().getTitle());
        params.put("Source", "Editor");

        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateClearOpenQuestionPrompt, params);

    }

    /**
     * If a FullProfileFragment is already in this fragment manager, going back returns to it
     * instead of stacking a second profile screen.
     */
    private View.OnClickListener mViewListener = view -> {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            for (Fragment fragment: manager.getFragments()) {
                if (fragment instanceof FullProfileFragment) {
                    onBackClicked();
                    return;
                }
            }
        }
        EventBus.getDefault().post(new OpenUserProfile());
    };

    /**
     * Reload profile photos from server
     */
    private void reloadPhotos() {
        // Same assignment guard as loadProfilePhotos. The adapter is refreshed when present, the
        // updated event is posted either way, and errors are ignored.
        performApiCall(mService.editPhotos(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                final ICPhotos photos = (ICPhotos) response.body();
                if (isAdded() && photos != null) {
                    profilePhotos = photos;
                }
                if (mEditProfileAdapter != null && profilePhotos != null) {
                    mEditProfileAdapter.updatePhotos(profilePhotos);
                }

                EventBus.getDefault().post(new EditProfilePhotosUpdatedEvent());
            }

            @Override
            public void onError(Response response, Throwable error) {

            }
        });
    }

    //region Upload photo
    private void choosePhotoWithValidPermission() {
        // Called only once read permission is in place, or on API 22 and below.
        mChoosePhotoLifecycleObserver.selectImage();
    }

    private void takePhotoWithValidPermission() {
        try {
            // A failure to start the camera shows a warning, but only when the host is a
            // BaseAuthActivity.
            mCurrentPhotoPath = mStartCameraForResult.start(requireActivity());
        } catch (Exception e) {
            if (getLifecycleActivity() instanceof BaseAuthActivity) {
                ((BaseAuthActivity) getLifecycleActivity())
                        .showWarning(getString(R.string.system_no_camera));
            }
        }
    }

    private void chooseFacebook() {
        // Opened in edit mode; its result handler reloads photos.
        mStartFacebookForResult.start(requireActivity(), FacebookPhotosActivity.Mode.Edit);
    }

    private void chooseInstagram() {
        // The boolean argument is fixed at false.
        mStartInstagramForResult.start(requireActivity(), false);
    }

    /**
     * Check if user granted permissions for external storage permission
     */
    private void choosePhoto() {
        // Runtime permissions apply from API 23 onward. When a rationale is due, the explanation
        // dialog is shown and its OK button makes the request.
        if (Build.VERSION.SDK_INT > 22) {
            // The READ_EXTERNAL_STORAGE check is only made on API 23 and up, where runtime
            // permissions exist.
            if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(getLifecycleActivity())
                            .setTitle(R.string.system_permission_title)
                            .setMessage(R.string.system_photo_access)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mExternalStoragePermissionLifecycleObserver.requestPermission();
                                }
                            })
                            .create()
                            .show();
                } else {
                    mExternalStoragePermissionLifecycleObserver.requestPermission();
                }

                // The flow resumes only through the permission observer's callback, which opens
                // the gallery on a grant.
                return;
            }
        }

        choosePhotoWithValidPermission();
    }

    /**
     * Check if user granted permissions for external write storage and camera permissions
     */
    private void takePhoto() {
        // A missing write-storage or camera permission starts the request through the
        // write-storage observer. Only the write-storage permission is checked for a rationale.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getLifecycleActivity(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(getLifecycleActivity())
                            .setTitle(R.string.system_permission_title)
                            .setMessage(R.string.system_camera_access)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mWriteExternalStoragePermissionLifecycleObserver.requestPermission();
                                }
                            })
                            .create()
                            .show();
                } else {
                    mWriteExternalStoragePermissionLifecycleObserver.requestPermission();
                }

                // The camera is launched later by the permission callback when access is granted.
                return;
            }
        }

        // Reached when both permissions are held, or on API 22 and below.
        takePhotoWithValidPermission();
    }

    /**
     * The content Uri is turned into a file path through BaseAuthActivity.getPathFromURI. Any
     * failure during that or the later crop or upload shows a generic warning.
     */
    private void deliverPickImage(Uri uri) {
        resetPausedIfRequired();
        if (getLifecycleActivity() != null && uri != null) {
            try {
                cropIfRequired(new File(BaseAuthActivity
                        .getPathFromURI(getLifecycleActivity(), uri)));
            } catch (Exception e) {
                e.printStackTrace();
                ((BaseToastActivity) getLifecycleActivity())
                        .showWarning(getString(R.string.error_getting_data));
            }
        }
    }

    /**
     * Cropping applies only when a photo set is loaded and asks for it; otherwise the file is
     * uploaded as is.
     */
    private void cropIfRequired(File imageFile) {
        if (profilePhotos != null && profilePhotos.hasPhotoCrop()) {
            mStartCropForResult.start(requireActivity(), Uri.fromFile(imageFile));
        } else {
            savePhoto(imageFile);
        }
    }

    /**
     * Save photos to server
     *
     * @param imageFile image location
     */
    private void savePhoto(File imageFile) {
        // A local preview is shown in the adapter before the upload starts. The progress callbacks
        // below are left empty.
        Drawable sourceDrawable = Drawable.createFromPath(imageFile.getAbsolutePath());
        mEditProfileAdapter.startUploadPhoto(sourceDrawable);
        ProgressRequestBody fileBody = new ProgressRequestBody(imageFile, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
        // The file is sent as a multipart field named "upload" under its own file name.
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("upload", imageFile.getName(), fileBody);
        // The first argument is fixed at 0, the same as in deletePhoto.
        performApiCall(mService.savePhoto(0, photoPart),
                new ICServiceCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        EventBus.getDefault().post(new EditProfilePhotosUpdatedEvent());

                        final ICPhoto photo = (ICPhoto) response.body();
                        // With no photo set loaded, the whole set is reloaded. Otherwise the
                        // returned photo is appended and progress recomputed; a null photo body
                        // changes nothing locally.
                        if (profilePhotos == null) {
                            reloadPhotos();
                        } else if (photo != null) {
                            mEditProfileAdapter.appendPhoto(photo);
                            validateProfileProgress();
                        }
                    }

                    @Override
                    public void onError(Response response, Throwable t) {
                        // Falls back to the application context when the fragment is detached, so
                        // the error toast can still show.
                        Context context = EditProfileFragment.this.getContext();
                        if (context == null) {
                            context = ICApplication.get().getApplicationContext();
                        }
                        if (context == null) {
                            return;
                        }
                        // Message priority: the throwable's message, then the response text, then
                        // a fixed text.
                        if (t != null) {
                            Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        } else if (response != null) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Unknown error while uploading", Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // Logged when the upload starts, not when it succeeds.
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateProfilePhoto, null);
    }

    /**
     * Action sheet click action listener
     *
     * @param event clicked cell event
     */
    @Subscribe
    public void onEvent(SpannedCellClickEvent event) {
        // Remembers the tapped photo for the action sheet buttons. "arg-first" is set only for
        // position 0 when the photo list is non-null, and arguments are given only when a photo
        // set is loaded.
        mClickedPhoto = event.getPhoto();
        BottomSheetDialogFragment bottomSheetDialogFragment = new PhotoActionSheetPopup();
        if (profilePhotos != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg-labels", profilePhotos.getLabels());
            if (profilePhotos.getPhotos() != null && event.getPosition() == 0) {
                bundle.putBoolean("arg-first", true);
            }
            bottomSheetDialogFragment.setArguments(bundle);
        }
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());

    }

    @Subscribe
    public void onEvent(SpannedAddCellClickedEvent event) {
        // Adding a photo targets no existing photo, so the remembered one is cleared before the
        // add sheet opens.
        mClickedPhoto = null;
        BottomSheetDialogFragment bottomSheetDialogFragment = new ActionSheetPopup();
        if (profilePhotos != null) {
            HashMap<String, String> labels = profilePhotos.getLabels();
            if (labels != null) {
                // Adds an Instagram label under the key the add sheet reads, when the photo set
                // has a labels map.
                labels.put("photos-instagram-label", "Instagram");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg-labels", labels);
            bottomSheetDialogFragment.setArguments(bundle);
        }

        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Subscribe
    public void onEvent(DisabledCellClickedEvent event) {
        // When the photos row sits at adapter position 0 and is currently laid out, its add cell
        // blinks; otherwise nothing happens.
        mClickedPhoto = null;
        if (!(profilePhotos == null || mProfileView == null)) {
            if (mProfileView.findViewHolderForAdapterPosition(0) instanceof PhotosViewHolder) {
                PhotosViewHolder holder = (PhotosViewHolder) mProfileView.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    holder.blinkAddPhotoCell();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ActionSheetItemClickedEvent event) {
        // Dispatches on the id of the tapped sheet button. Main and delete act on the photo
        // remembered from the last photo-cell tap; the other buttons start an add flow.
        if (event.getView() == null) return;
        switch (event.getView().getId()) {
            case R.id.bt_cancel:
                mClickedPhoto = null;
                break;
            case R.id.bt_main:
                mEditProfileAdapter.setAsMain(mClickedPhoto);
                break;
            case R.id.bt_delete:
                mEditProfileAdapter.deletePhoto(mClickedPhoto);
                break;
            case R.id.bt_photos:
                choosePhoto();
                break;
            case R.id.bt_instagram:
                chooseInstagram();
                break;
            case R.id.bt_facebook:
                chooseFacebook();
                break;
            case R.id.bt_camera:
                takePhoto();
                break;
        }
    }

    @Subscribe
    public void onEvent(DeletePhotoEvent event) {
        // Removal goes through the adapter, then progress is recomputed because the photo count
        // changed.
        mEditProfileAdapter.deletePhoto(event.getPhoto());
        validateProfileProgress();
    }
    //endregion

    //region Favorite places and trips subscribers
    @Subscribe
    public void onEvent(SwapFavoritePlaceEvent event) {
        // Skipped while this fragment or its parent is hidden, so a hidden instance does not act
        // on an event meant for the visible screen.
        if (isHidden() || (getParentFragment() != null && getParentFragment().isHidden())) {
            return;
        }
        performApiCall(mService.swapFavoritePlace(event.getId()),
                new ICServiceCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // In each field, the first spot with the event's id is toggled locally; no
                        // row refresh is requested.
                        for (ICProfileField profileField : mEditProfileAdapter.getItems()) {
                            if (profileField.getSpots() == null || profileField.getSpots().size() <= 0) {
                                continue;
                            }
                            for (int i = 0; i < profileField.getSpots().size(); i++) {
                                if (event.getId().equals(profileField.getSpots().get(i).getId())) {
                                    profileField.getSpots().get(i).swapFavorite();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, Throwable error) {
                    }
                });
        // Analytics is logged right away, whatever the request's outcome.
        final Map<String, String> params = new HashMap<>();
        params.put("What spots", event.getName());
        params.put("Source", "Editor");

        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateSpots, params);
    }

    @Subscribe
    public void onEvent(RemoveTripEvent event) {
        // Unlike the favorite swap, there is no hidden check here.
        performApiCall(mService.removeTrip(event.getId()),
                new ICServiceCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // In each field, the first trip with the event's id is removed and only
                        // that adapter row is refreshed.
                        for (int i = 0; i < mEditProfileAdapter.getItems().size(); i++) {
                            ICProfileField profileField = mEditProfileAdapter.getItems().get(i);
                            if (profileField.getTrips() == null || profileField.getTrips().size() <= 0) {
                                continue;
                            }
                            for (int j = 0; j < profileField.getTrips().size(); j++) {
                                if (event.getId().equals(profileField.getTrips().get(j).getId())) {
                                    profileField.getTrips().remove(j);
                                    mEditProfileAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, Throwable error) {

                    }
                });
        final Map<String, String> params = new HashMap<>();
        params.put("What cities", event.getName());
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateTrips, params);
    }
    //endregion

    //region Select list click subscribers
    @Subscribe
    public void onEvent(SelectListFieldOptionChoosen event) {
        // Saves the chosen option's id as the field value, then updates the displayed selection.
        profileFieldChanged(event.getField().getName(), event.getOption().getId());
        mEditProfileAdapter.updateSelectField(event.getField(), event.getOption());
    }

    @Subscribe
    public void onEvent(ExtraGenderChosenEvent event) {
        // Only the displayed selection changes; nothing is saved from this handler.
        if (event.getField() != null && event.getOption() != null) {
            mEditProfileAdapter.updateSelectField(event.getField(), event.getOption());
        }
    }

    @Subscribe
    public void onEvent(ShowExtraGenderChosenEvent event) {
        // Toggles the custom gender display using the event's checked state, when the event
        // carries an item.
        if (event.getItem() != null) {
            mEditProfileAdapter.updateShowCustomGender(event.isChecked());
        }
    }
    //endregion

    /**
     * Apply the newly selected open question
     */
    @Subscribe
    public void onEvent(NewOpenQuestionSelected event) {
        // Applies the question picked on the selection screen opened by openQuestionAction.
        refreshOpenQuestion(event.getOpenQuestion());
    }

    /**
     * Reload profile form after one second on Instagram photos action
     */
    @Subscribe
    public void onEvent(CustomActionInstagramPhotosEvent event) {
        // Only the form is reloaded, one second later; the photo set is left as it is.
        mHandler.postDelayed(this::loadProfileForm, 1000);
    }
}
