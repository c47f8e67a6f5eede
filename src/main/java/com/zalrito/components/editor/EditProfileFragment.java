/*
 * Runs the profile editing screen. It loads the profile, photos and lifestyles through
 * EditProfileViewModel and PhotosViewModel and shows them in one RecyclerView adapter. Adapter
 * callbacks and EventBus events become save, delete, reorder and navigation calls. Adding a photo
 * passes through permission, picker or camera, optional crop and upload steps, whose result
 * callbacks are registered in onCreate. Two fields carry state across those steps: mClickedPhoto
 * holds the photo whose action sheet is open, and mPhotoToReplace holds a photo that the next
 * upload deletes first. Header progress comes from the session user's profile fullness, which
 * saves write back.
 */
package com.zalrito.components.editor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.BaseToastActivity;
import com.zalrito.activity.MainActivity;
import com.zalrito.callback.ProfileFieldListener;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.BaseAuthActivity;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.editor.customgender.ExtraGenderChosenEvent;
import com.zalrito.components.editor.customgender.ExtraGenderShowToChosenEvent;
import com.zalrito.components.editor.customgender.ShowExtraGenderChosenEvent;
import com.zalrito.components.editor.photoprompt.PhotoPromptFragment;
import com.zalrito.components.editor.profileprompts.EditProfilePromptFragment;
import com.zalrito.components.editor.profileprompts.ProfilePromptUpdatedEvent;
import com.zalrito.components.lifestyle.LifestylesEditingAwareComponent;
import com.zalrito.components.lifestyle.Step;
import com.zalrito.components.popularity.PopularityAnchorViewProvider;
import com.zalrito.components.popularity.PopularityScoreDialogFragment;
import com.zalrito.components.profiletab.editor.ActionSheetPopup;
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent;
import com.zalrito.components.profiletab.editor.PhotoActionSheetPopup;
import com.zalrito.components.selectlist.EditProfileFragmentFieldChanged;
import com.zalrito.components.selectlist.RefreshEditProfile;
import com.zalrito.components.selectlist.RefreshProfile;
import com.zalrito.components.selectlist.SelectListFieldOptionChoosen;
import com.zalrito.components.selectlist.UpdateSelectListFieldProgress;
import com.zalrito.controller.NavigationController;
import com.zalrito.databinding.FrEditProfileBinding;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.facedetection.FaceDetectionService;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.fragment.profile.CameraIntentLifecycleObserver;
import com.zalrito.fragment.profile.CropIntentLifecycleObserver;
import com.zalrito.fragment.profile.ExternalStoragePermissionLifecycleObserver;
import com.zalrito.fragment.profile.PhotosPickerLauncher;
import com.zalrito.fragment.profile.WriteExternalStoragePermissionLifecycleObserver;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.event.ActionSheetItemClickedEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.SpannedCellClickEvent;
import com.zalrito.service.event.profile.DeletePhotoEvent;
import com.zalrito.service.event.profile.OpenUserProfile;
import com.zalrito.service.event.profile.RemoveTripEvent;
import com.zalrito.service.event.profile.ReplaceOrDeleteEvent;
import com.zalrito.service.event.profile.SpannedAddCellClickedEvent;
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent;
import com.zalrito.shared.Status;
import com.zalrito.shared.models.translations.EditProfileScreenTranslation;
import com.zalrito.shared.models.translations.PopularityScoreTranslation;
import com.zalrito.shared.pojo.ICEditFieldsAndPhotoResponse;
import com.zalrito.shared.pojo.ICEditProfileResponse;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICPhotoError;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.shared.pojo.ICPopularityScore;
import com.zalrito.shared.pojo.ICProfileField;
import com.zalrito.shared.pojo.ICProfileResponse;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.storage.DataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import kotlin.Lazy;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

public class EditProfileFragment extends BaseFragment implements
        ProfileFieldListener,
        StatusbarUpdater,
        LifestylesEditingAwareComponent,
        PopularityAnchorViewProvider {

    /**
     * Bundle key under which newInstance stores the section name that the list scrolls to once
     * after the form is first populated.
     */
    private static final String ARG_ANCHOR = "arg-anchor";

    /**
     * Result launchers built in onCreate. Each callback first calls resetPausedIfRequired, then
     * continues the photo chain only on a granted permission or a RESULT_OK result.
     */
    private CameraIntentLifecycleObserver mStartCameraForResult;
    private CropIntentLifecycleObserver mStartCropForResult;
    private ExternalStoragePermissionLifecycleObserver mExternalStoragePermissionLifecycleObserver;
    private WriteExternalStoragePermissionLifecycleObserver mWriteExternalStoragePermissionLifecycleObserver;

    private FrEditProfileBinding binding;
    /**
     * Path returned when the camera launcher starts. The camera callback turns it into a file for
     * cropIfRequired and then sets it back to null.
     */
    private String mCurrentPhotoPath;
    /**
     * Section name taken from the arguments. scrollToAnchorIfRequired clears it before it
     * searches, so later reloads never scroll again.
     */
    private String mAnchor;
    /**
     * Null until the first successful populateForm. Several event handlers dereference it without
     * a null check, so they expect the first load to have completed.
     */
    private EditProfileAdapter mEditProfileAdapter;
    /**
     * Photo whose action sheet was opened last. ActionSheetItemClickedEvent acts on it, and its
     * Cancel case clears it.
     */
    private ICPhoto mClickedPhoto;
    /**
     * Photo to remove when the next upload begins. savePhoto hides it in the adapter, asks for its
     * deletion and then clears it, so each replacement deletes only once.
     */
    private ICPhoto mPhotoToReplace;

    /**
     * Set by the ProfilePromptUpdatedEvent handler and consumed by onResume, which clears it and
     * reloads once.
     */
    private boolean profilePromptsChanged = false;
    private boolean isTablet = false;

    /**
     * Each Koin Lazy resolves its dependency on the first getValue call, not when the fragment is
     * constructed.
     */
    private final Lazy<FaceDetectionService> mFaceDetectionService = KoinJavaComponent.inject(FaceDetectionService.class);
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    private final Lazy<PhotosViewModel> mPhotosViewModel = KoinJavaComponent.inject(PhotosViewModel.class);
    private final Lazy<EditProfileViewModel> mViewModel = KoinJavaComponent.inject(EditProfileViewModel.class);
    private final Lazy<DataStorage> mDataStorage = KoinJavaComponent.inject(DataStorage.class);

    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only if hideLoading has not removed it within the delay. The swipe-refresh
            // spinner then acts as the loading indicator.
            binding.srlProfile.setRefreshing(true);
        }
    };

    /**
     * Removing the callback first restarts the timer, so the spinner appears only when something
     * stays LOADING for a full second. For example, a save answered after 400 ms never shows it,
     * and a second LOADING update 700 ms after the first pushes the spinner to 1700 ms.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000L);
    }

    /**
     * Cancels a pending spinner and stops one already showing, so fast and slow loads both end
     * with no spinner.
     */
    private void hideLoading() {
        mHandler.removeCallbacks(mLoadingRunnable);
        binding.srlProfile.setRefreshing(false);
    }

    /**
     * Stores the anchor in the arguments bundle so it survives fragment recreation. A null anchor
     * means no scroll.
     */
    public static EditProfileFragment newInstance(String anchor) {
        EditProfileFragment instance = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ANCHOR, anchor);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A granted read-storage permission goes straight to the photo picker. A denial ends the
        // chain after the paused reset.
        mExternalStoragePermissionLifecycleObserver = new ExternalStoragePermissionLifecycleObserver(requireActivity().getActivityResultRegistry(), granted -> {
            resetPausedIfRequired();
            if (granted) {
                choosePhotoWithValidPermission();
            }
            return null;
        });
        // The write-storage permission request gates the camera: only a grant opens it.
        mWriteExternalStoragePermissionLifecycleObserver = new WriteExternalStoragePermissionLifecycleObserver(requireActivity().getActivityResultRegistry(), granted -> {
            resetPausedIfRequired();
            if (granted) {
                takePhotoWithValidPermission();
            }
            return null;
        });
        // A result other than OK returns early and leaves mCurrentPhotoPath untouched. On OK, any
        // exception while building or cropping the file is caught and shows a warning when the
        // host is a BaseToastActivity.
        mStartCameraForResult = new CameraIntentLifecycleObserver(requireActivity().getActivityResultRegistry(), result -> {
            resetPausedIfRequired();
            if (result.getResultCode() != Activity.RESULT_OK) return null;
            if (mCurrentPhotoPath != null) {
                try {
                    File file = new File(mCurrentPhotoPath);
                    cropIfRequired(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() instanceof BaseToastActivity) {
                        ((BaseToastActivity) getActivity()).showWarning(getString(R.string.error_getting_data));
                    }
                }
                mCurrentPhotoPath = null;    //Reset for next choices
            }
            return null;
        });
        // The cropped image comes back as a file Uri and is uploaded alone, with no pending queue.
        // If mPhotoToReplace is set, that upload replaces the photo.
        mStartCropForResult = new CropIntentLifecycleObserver(requireActivity().getActivityResultRegistry(), result -> {
            resetPausedIfRequired();
            if (result.getResultCode() != Activity.RESULT_OK) return null;
            if (result.getData() != null) {
                CropImage.ActivityResult cropImageResult = CropImage.getActivityResult(result.getData());
                Uri resultUri = cropImageResult.getUri();
                if (resultUri != null) {
                    File file = new File(Objects.requireNonNull(resultUri.getPath()));
                    savePhoto(file, null);
                }
            }
            return null;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FrEditProfileBinding.inflate(inflater, container, false);

        // The refresh layout only serves as the loading spinner; its pull gesture is disabled.
        binding.srlProfile.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5);
        binding.srlProfile.setEnabled(false);

        // The toolbar grows by the status bar height and pads its content down by the same amount,
        // so its controls sit below the transparent status bar set in applyStatusbarStyle. For
        // example, a 56 px toolbar dimension under a 24 px status bar gives an 80 px tall toolbar
        // with 24 px top padding.
        int statusBarHeight = UiUtils.getStatusBarHeight(binding.vgToolbar.getContext());
        ViewGroup.LayoutParams layoutParams = binding.vgToolbar.getLayoutParams();
        layoutParams.height = binding.vgToolbar.getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + statusBarHeight;
        binding.vgToolbar.setLayoutParams(layoutParams);
        binding.vgToolbar.setPadding(0, statusBarHeight, 0, 0);

        // The incomplete-profile banner gets the same height and top padding as the toolbar, so
        // the two match in size.
        binding.vgIncomplete.getLayoutParams().height = binding.vgToolbar.getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + statusBarHeight;
        binding.vgIncomplete.setLayoutParams(binding.vgIncomplete.getLayoutParams());
        binding.vgIncomplete.setPadding(0, statusBarHeight, 0, 0);

        binding.popularityScoreBtn.setOnClickListener(v -> showPopularityScore());
        binding.vgReconnect.btRetry.setOnClickListener(v -> onRetryClicked());
        binding.ibBack.setOnClickListener(v -> onBackClicked());

        // The title stays empty until populateForm chooses the completed or the regular title.
        binding.tvTitle.setText(null);
        UiUtils.applyElevationWithDarkBottomShadow(binding.vgToolbar, UiUtils2.Companion.dpToPx(binding.vgToolbar.getContext(), 15));
        UiUtils.applyElevationWithDarkBottomShadow(binding.vgIncomplete, UiUtils2.Companion.dpToPx(binding.vgIncomplete.getContext(), 15));

        // getArguments is null when the fragment is created without newInstance, and then there is
        // no anchor.
        if (getArguments() != null) {
            mAnchor = getArguments().getString(ARG_ANCHOR);
        }
        // Onboarding hides the popularity button and the edit/view tabs. populateForm still makes
        // the button visible when a score arrives.
        if (getActivity() instanceof IntroActivity) {
            binding.popularityScoreBtn.setVisibility(View.GONE);
            binding.vgToolbarTabs.setVisibility(View.GONE);
        }
        setupViewModel();
        loadDelayed();
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateToEditProfile, null);

        isTablet = UiUtils2.Companion.isTablet(requireActivity());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prompt edits made on another screen only set the flag, and the reload waits until this
        // fragment resumes. Clearing the flag first means several prompt updates lead to a single
        // reload.
        if (profilePromptsChanged) {
            profilePromptsChanged = false;
            mViewModel.getValue().loadData(false, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Posts RefreshProfile when the fragment is destroyed, so subscribers can redraw the
        // profile with the edits made here.
        EventBus.getDefault().post(new RefreshProfile());
    }

    @Override
    public void onPause() {
        if (getActivity() != null)
            UiUtils.hideSoftKeyboardFromView(getActivity().getCurrentFocus());
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isRegistered checks keep start and stop balanced. EventBus throws if the same
        // subscriber registers twice, and unregistering an unknown subscriber only logs a warning.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Override
    public void lifestyleItemAction(int itemId, List<Integer> nextIds) {
        // The list's toString is stripped of brackets and spaces, so nextIds [3, 5, 7] becomes
        // nextIds=3,5,7. A null or empty list leaves the parameter out.
        if (nextIds != null && !nextIds.isEmpty()) {
            DeepLink.handleDeepLink("zalrito://my-lifestyles?source=edit-profile&itemId=" + itemId + "&nextIds=" + nextIds.toString().replaceAll("\\[|]| ", ""));
        } else {
            DeepLink.handleDeepLink("zalrito://my-lifestyles?source=edit-profile&itemId=" + itemId);
        }
    }

    @Override
    public void lifestylesAction(Step step) {
        // Step values other than Groups and My fall through without navigating.
        switch (step) {
            case Groups:
                DeepLink.handleDeepLink("zalrito://lifestyles?source=edit-profile");
                break;
            case My:
                DeepLink.handleDeepLink("zalrito://my-lifestyles?source=edit-profile");
                break;
        }
    }

    @Override
    public void lifestyleAnswerEditAction(int itemId, int questionId) {
        // The question id is sent as a string analytics parameter before the deep link opens the
        // answer editor for that lifestyle item.
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", questionId + "");
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Lifestyles.LifestylesEditAnswerClick.getValue(), params);
        DeepLink.handleDeepLink("zalrito://my-lifestyles?source=edit-profile&itemId=" + itemId + "&questionId=" + questionId);
    }

    @Override
    public void lifestyleAnswerDeleteAction(int questionId, String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", questionId + "");
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Lifestyles.LifestylesDeleteAnswerClick.getValue(), params);

        mViewModel.getValue().deleteLifestylesQuestionAnswer(questionId);
        // The toast with the caller's message is posted right after the delete request, without
        // waiting for the request's outcome.
        EventBus.getDefault().post(new ShowToastEvent(Collections.singletonList(new ICToast("notice", message))));
    }

    @Override
    public void reorderPhotos(Map<String, RequestBody> photoOrder) {
        mPhotosViewModel.getValue().orderPhotos(photoOrder);
    }

    @Override
    public void deletePhoto(long photoId) {
        // EditProfilePhotosUpdatedEvent is posted as soon as the delete is requested, not when it
        // completes. The analytics event logged is the same one an upload logs.
        mPhotosViewModel.getValue().deletePhoto(photoId);
        EventBus.getDefault().post(new EditProfilePhotosUpdatedEvent());
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateProfilePhoto, null);
    }

    @Override
    public void profileFieldChanged(String field, String value) {
        // A null field or value is ignored. The save result arrives later through the
        // getSaveProfile observer, which refreshes the progress.
        if (field != null && value != null) {
            mViewModel.getValue().saveProfile(field, value);
            EventBus.getDefault().post(new EditProfilePhotosUpdatedEvent());
        }
    }

    @Override
    public void editProfilePrompt(ICProfileField field, boolean choosing) {
        String rootBackstack;

        // Navigation needs the backstack the screen lives in. MainActivity reports its current
        // one, and any other host falls back to the profile backstack name.
        if (getActivity() instanceof MainActivity) {
            rootBackstack = ((MainActivity)getActivity()).currentBackstack();
        } else {
            rootBackstack = "profile_backstack";
        }

        // With no field, the prompt chooser opens with no preselected field or option.
        if (field == null) { // Choose prompts
            NavigationController.openChooseProfilePromptsScreen((BaseAPIActivity) getActivity(), rootBackstack, null, null);
            return;
        }

        // When choosing, the chooser opens preselected on this field's id and option so the prompt
        // can be swapped. Otherwise the text answer dialog opens.
        if (choosing) {
            NavigationController.openChooseProfilePromptsScreen((BaseAPIActivity) getActivity(), rootBackstack, field.getFieldId(), field.getOptionId());
        } else {
            // The sheet's save text replaces the default button label only when both the sheet and
            // its save text are present.
            String positive = "Save";

            if (
                    field.getSheet() != null &&
                    field.getSheet().getSave() != null
            ) {
                positive = field.getSheet().getSave();
            }

            EditProfilePromptFragment.Companion.instance(
                    field.getLabel(),
                    field.getValue(),
                    field.getPlaceholder(),
                    positive,
                    field.getFieldId(),
                    field.getOptionId(),
                    null,
                    null,
                    new EditProfilePromptFragment.ProfilePromptFragmentCallback() {
                        @Override
                        public void positiveActionTriggered(String value) {
                            // A save in the dialog reloads the form, but only while this fragment
                            // is still added and attached to an activity.
                            if (isAdded() && getActivity() != null) {
                                mViewModel.getValue().loadData(false, true);
                            }
                        }

                        @Override
                        public void negativeActionTriggered() {

                        }
                    }).show(getChildFragmentManager(), "EditProfilePromptFragment");
        }
    }

    @Override
    public void applyStatusbarStyle() {
        // Works with the toolbar padding from onCreateView: the screen draws under a transparent
        // status bar with dark status icons.
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    public void lifestylesUpdated() {
        // Reloads only the lifestyles. The getReloadLifestyles observer then pushes them into the
        // adapter.
        mViewModel.getValue().reloadLifestyles();
    }

    @Override
    public View getAnchorView() {
        // Returned to the popularity dialog, which receives this fragment as its anchor provider
        // in showPopularityScore.
        return binding.popularityScoreBtn;
    }

    private void setupViewModel() {
        // All observers use the view lifecycle owner, so they stop with the view and are attached
        // again by each onCreateView without piling up.
        mViewModel.getValue().getEditProfile().observe(getViewLifecycleOwner(), listEvents -> {
            // For the main load, ERROR reveals the reconnect panel, whose retry button hides it
            // and loads again. SUCCESS builds or patches the form.
            if (listEvents.getStatus() == Status.LOADING) {
                showDelayedLoader();
            } else if (listEvents.getStatus() == Status.ERROR) {
                hideLoading();
                binding.vgReconnect.getRoot().setVisibility(View.VISIBLE);
            } else if (listEvents.getStatus() == Status.SUCCESS) {
                hideLoading();
                populateForm();
            }
        });
        // A photos reload refreshes only the photo section of an existing adapter, then announces
        // the change with EditProfilePhotosUpdatedEvent.
        mViewModel.getValue().getReloadPhotos().observe(getViewLifecycleOwner(), listEvents -> {
            if (listEvents.getStatus() == Status.SUCCESS && Boolean.TRUE.equals(listEvents.getData())) {
                if (mEditProfileAdapter != null && mViewModel.getValue().getEditPhotos().getValue() != null) {
                    mEditProfileAdapter.updatePhotos(mViewModel.getValue().getEditPhotos().getValue());
                }
                EventBus.getDefault().post(new EditProfilePhotosUpdatedEvent());
            }
        });
        // Actions from both view models share the delayed spinner, and any status other than
        // LOADING hides it.
        mViewModel.getValue().getPerformAction().observe(getViewLifecycleOwner(), event -> {
            if (event.getStatus() == Status.LOADING) {
                showDelayedLoader();
            } else {
                hideLoading();
            }
        });
        mPhotosViewModel.getValue().getPerformAction().observe(getViewLifecycleOwner(), event -> {
            if (event.getStatus() == Status.LOADING) {
                showDelayedLoader();
            } else {
                hideLoading();
            }
        });
        mPhotosViewModel.getValue().getSavePhoto().observe(getViewLifecycleOwner(), listEvents -> {
            if (listEvents.getStatus() == Status.LOADING) {
                // Nothing to do while uploading
            } else if (listEvents.getStatus() == Status.SUCCESS) {
                // Null data triggers a full photo reload instead of an append. Otherwise the
                // returned fullness is stored before validateProfileProgress reads it from the
                // session.
                if (listEvents.getData() == null) {
                    mViewModel.getValue().reloadPhotos();
                } else {
                    storeNewProfileFullness(listEvents.getData().getProfileFullness());
                    mEditProfileAdapter.appendPhoto(listEvents.getData());
                    validateProfileProgress();

                    //Wait for the previous to finish before trying with the next one
                    if (mPhotosViewModel.getValue().getPendingUris() != null && !mPhotosViewModel.getValue().getPendingUris().isEmpty()) {
                        processMultiplePhotos(mPhotosViewModel.getValue().getPendingUris());
                    }
                }
            }
        });
        // The duplicate dialog only appears for a non-null error, but the queue moves on in every
        // case, so one failed photo does not stop the photos after it.
        mPhotosViewModel.getValue().getPhotoError().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                handleDuplicatedPhotoError(error);
            }
            // Continue with the remaining queued photos
            if (mPhotosViewModel.getValue().getPendingUris() != null && !mPhotosViewModel.getValue().getPendingUris().isEmpty()) {
                processMultiplePhotos(mPhotosViewModel.getValue().getPendingUris());
            }
        });
        mViewModel.getValue().getSaveProfile().observe(getViewLifecycleOwner(), triple -> {
            // A save result is ignored unless the response, the field name and the value are all
            // non-null.
            if (
                triple != null &&
                triple.getFirst() != null &&
                triple.getSecond() != null &&
                triple.getThird() != null
            ) {
                processSaveProfileFieldResponse(triple.getFirst(), triple.getSecond(), triple.getThird());
            }
        });
        mViewModel.getValue().getSaveError().observe(getViewLifecycleOwner(), pair -> {
            // The error is attached to the field named in the error, or to the pair's field name
            // when the error has none. When a system popup comes with it, either button dismisses
            // the popup and then marks the field.
            if (pair != null && pair.getFirst() != null) {
                Runnable errorLaunch = () -> {
                    //Update field error
                    mEditProfileAdapter.updateField(
                            pair.getFirst().getName() != null ? pair.getFirst().getName() :
                                    pair.getSecond(),
                            pair.getFirst().getError()
                    );
                };

                if (pair.getFirst().getSystemPopup() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ProfilePromptSheetTheme);
                    builder.setTitle(pair.getFirst().getSystemPopup().namedTitle(""))
                            .setMessage(pair.getFirst().getSystemPopup().namedText(""))
                            .setPositiveButton(pair.getFirst().getSystemPopup().getPositive(), (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                errorLaunch.run();
                            })
                            .setNegativeButton(pair.getFirst().getSystemPopup().getNegative(), (dialog, i) -> {
                                dialog.dismiss();
                                errorLaunch.run();
                            }).create()
                            .show();
                } else {
                    errorLaunch.run();
                }
            }
        });
        mViewModel.getValue().getReloadLifestyles().observe(getViewLifecycleOwner(), event -> {
            // Lifestyles reach the adapter only when the reload succeeded with true, the adapter
            // exists and the lifestyles value is loaded.
            if (event.getStatus() == Status.SUCCESS && Boolean.TRUE.equals(event.getData()) && mEditProfileAdapter != null && mViewModel.getValue().getEditLifestyles().getValue() != null) {
                mEditProfileAdapter.updateLifestyles(mViewModel.getValue().getEditLifestyles().getValue());
            }
        });
    }

    private void onRetryClicked() {
        // Hides the reconnect panel before reloading; a new ERROR shows it again.
        binding.vgReconnect.getRoot().setVisibility(View.GONE);
        mViewModel.getValue().loadData(false, false);
    }

    private void onBackClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onPhotoClicked() {
        // Does nothing before the profile has loaded. An empty or null view action falls back to
        // opening the user profile through the bus; otherwise the deep link from the response is
        // followed.
        if (mViewModel.getValue().getEditProfile().getValue() != null && mViewModel.getValue().getEditProfile().getValue().getData() != null) {
            String viewAction = mViewModel.getValue().getEditProfile().getValue().getData().getViewAction();
            if (TextUtils.isEmpty(viewAction)) {
                EventBus.getDefault().post(new OpenUserProfile());
            } else {
                DeepLink.handleDeepLink(viewAction);
            }
        }
    }

    /**
     * Called at the start of every result callback and in deliverPickImage, so onboarding is
     * un-paused whichever way the photo flow ends.
     */
    private void resetPausedIfRequired() {
        // If it comes from onboarding, reset the paused
        if (getActivity() instanceof IntroActivity) {
            ((IntroActivity) getActivity()).resetPaused();
        }
    }

    private void validateProfileProgress() {
        //Check the progress of the user
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            // Fullness is a fraction scaled to percent and truncated for the bar. For example,
            // 0.756 gives 75.6, the bar shows 75, and because 75.6 is under 80 the incomplete
            // banner slides in. With no session user nothing changes.
            double progress = ICSessionStorage.getInstance().getSession().getUser().getProfile_fullness() * 100;
            binding.pbProfile.setProgress((int) progress, true);
            checkIncompleteProfile(progress < 80);
        }
    }

    private void loadDelayed() {
        // The first load is posted 150 ms after the view is created rather than run inline.
        mHandler.postDelayed(() -> mViewModel.getValue().loadData(false, false), 150);
    }

    private void showPopularityScore() {
        // Expects the profile response to be loaded. The translation map is keyed by the codes the
        // response sends: the tooltip's title code gives the first text argument, its description
        // code the third, and the action title code the fourth.
        PopularityScoreTranslation popularityScoreTranslations = mViewModel.getValue().getEditProfileScreenTranslations().getPopularityScore();

        ICPopularityScore popularityScore = mViewModel.getValue().getEditProfile().getValue().getData().getPopularityScore();

        // We don't have the popularity score object for this user. Nothing to show here.
        if (popularityScore == null) {
            return;
        }

        String tooltip = (String) popularityScoreTranslations.getPopularityTooltip().get(popularityScore.getTooltip().getTitle());
        String title = (String) popularityScoreTranslations.getPopularityTooltip().get(popularityScore.getTooltip().getDescription());
        String score = popularityScore.getScore();
        // "{myPopularityActionTitle: popularity_score_tooltip_actions}"
        Map<String, String> myPopularityActionTitle = (Map<String, String>) popularityScoreTranslations.getPopularityTooltip().get("popularity_score_tooltip_actions");

        List<Map<String, String>> actionsList = popularityScore.getTooltip().getActions();

        //Individual translation
        Map<String, String> actions = new LinkedHashMap();
        // Each action's title and description codes are looked up in the nested actions map and
        // stored as alternating entries in response order. For example, actions [{title:a,
        // description:b}, {title:c, description:d}] iterate as a, b, c, d, each mapped to its text
        // or "Translation not found". A code repeated in a later action keeps its first position
        // but takes the later text.
        for (Map<String, String> map : actionsList) {
            String titleTranslationKey = map.get("title");
            String descriptionTranslationKey = map.get("description");

            String actionTitleTranslation = myPopularityActionTitle.getOrDefault(titleTranslationKey, "Translation not found");
            String actionDescriptionTranslation = myPopularityActionTitle.getOrDefault(descriptionTranslationKey, "Translation not found");

            actions.put(titleTranslationKey, actionTitleTranslation);
            actions.put(descriptionTranslationKey, actionDescriptionTranslation);
        }

        String actionTitle = (String) popularityScoreTranslations.getPopularityTooltip().get(popularityScore.getTooltip().getActionTitle());

        PopularityScoreDialogFragment popularityScoreDialogFragment = PopularityScoreDialogFragment.Companion.newInstance(tooltip, score, title, actionTitle, actions);
        // The dialog gets this fragment as its anchor provider, which hands back the popularity
        // button.
        popularityScoreDialogFragment.setAnchorViewProviderCallback(this);
        popularityScoreDialogFragment.show(getParentFragmentManager(), "PopularityScoreDialog");
    }

    private void populateForm() {
        // The progress is refreshed even when data is incomplete, but the form itself waits until
        // both the profile value and the photos are present.
        validateProfileProgress();
        ICPhotos icPhotos = mViewModel.getValue().getEditPhotos().getValue();
        if (mViewModel.getValue().getEditProfile().getValue() == null || icPhotos == null) {
            return;
        }

        EditProfileScreenTranslation editProfileScreenTranslations = mViewModel.getValue().getEditProfileScreenTranslations();

        boolean refreshDiscover = mViewModel.getValue().getRefreshDiscover();
        boolean refreshProfilePrompts = mViewModel.getValue().getRefreshProfilePrompts();
        ICEditProfileResponse icEditProfileResponse = mViewModel.getValue().getEditProfile().getValue().getData();

        if (icEditProfileResponse != null) {
            //Toolbar title
            Float progress = mViewModel.getValue().getEditProfile().getValue().getData().getProfileFullness() * 100;
            // A fullness of exactly 1.0 gives 100 and the completed title; 0.99 gives 99 and the
            // regular title.
            if (progress == 100) {
                binding.tvTitle.setText(editProfileScreenTranslations.getTitleCompleted());
            } else {
                binding.tvTitle.setText(editProfileScreenTranslations.getTitle());
            }

            //Tabs
            binding.editBtn.setText(editProfileScreenTranslations.getEditLabel());
            binding.viewBtn.setText(editProfileScreenTranslations.getViewLabel());

            // On the first load the adapter is null, so the last branch builds it. Later loads
            // flagged for discover or for prompts patch only those sections of the existing
            // adapter, while an unflagged reload builds a new adapter and layout manager.
            if (refreshDiscover && mEditProfileAdapter != null) {
                mEditProfileAdapter.update(
                        icEditProfileResponse.getSpots(),
                        icEditProfileResponse.getTrips(),
                        icEditProfileResponse.getEvents()
                );
            } else if (refreshProfilePrompts && mEditProfileAdapter != null) {
                mEditProfileAdapter.updateProfilePrompts(icEditProfileResponse);
            } else {
                mEditProfileAdapter = new EditProfileAdapter(
                        icPhotos,
                        icEditProfileResponse.getGroups(),
                        icEditProfileResponse.getProfile(),
                        icEditProfileResponse.getInterests(),
                        icEditProfileResponse.getSpots(),
                        icEditProfileResponse.getTrips(),
                        icEditProfileResponse.getEvents(),
                        icEditProfileResponse.getHighlightedField(),
                        null,
                        icEditProfileResponse.getViewAction(),
                        mViewModel.getValue().getEditLifestyles().getValue(),
                        mViewModel.getValue().getEditLifestylesScreen().getValue(),
                        editProfileScreenTranslations,
                        this,
                        mViewListener,
                        getResources().getDisplayMetrics(),
                        mFaceDetectionService.getValue(),
                        mAnalyzer.getValue()
                );

                binding.rvProfile.setLayoutManager(new WrapLinearLayoutManager(getActivity()));
                binding.rvProfile.setAdapter(mEditProfileAdapter);
            }

            // Runs after every populate, but the anchor is used up the first time.
            scrollToAnchorIfRequired();

            ICPopularityScore popularityScore = mViewModel.getValue().getEditProfile().getValue().getData().getPopularityScore();

            if (popularityScore != null) {
                PopularityScoreTranslation popularityScoreTranslations = mViewModel.getValue().getEditProfileScreenTranslations().getPopularityScore();

                // Only a null score or the exact strings "0" and "0.0" show the translated label;
                // "0.00" or "1.5" are shown as given.
                String scoreValue = popularityScore.getScore();
                if (scoreValue == null || scoreValue.equals("0") || scoreValue.equals("0.0")) {
                    String scoreLabel = popularityScoreTranslations.getScoreLabel();

                    binding.popularityScoreBtn.setText(scoreLabel);
                } else {
                    binding.popularityScoreBtn.setText(scoreValue);
                }
                // The dialog then opens by itself only when the stored first-time flag is true and
                // the tooltip asks for auto-show. This method only reads that flag.
                binding.popularityScoreBtn.setVisibility(View.VISIBLE);

                //Check if is the first time user is going to see this modal and open it automatically, so we can educate the user to use it
                if (mDataStorage.getValue().getFirstPopularityScore() && popularityScore.getTooltip().getAutoShowTooltip()) {
                    showPopularityScore();
                }
            }
        }

        // Marks the edit tab active on every populate, including when the response is null, and
        // lets the view container open the public profile.
        swapEditBtnSelected(true);
        binding.viewContainer.setOnClickListener(mViewListener);
    }

    private void checkIncompleteProfile(boolean isIncomplete) {
        // The banner starts one measured height above its resting place and slides down over 300
        // ms. Every incomplete validation replays the slide, and a complete profile hides the
        // banner at once.
        if (isIncomplete) {
            //Fill fields
            Map<String, String> labels = mViewModel.getValue().getUserProfileTranslation().getHeaderLayers();
            binding.tvIncompleteText.setText(labels.get("incomplete_profile_text"));

            binding.vgIncomplete.setTranslationY(-binding.vgIncomplete.getMeasuredHeight());
            binding.vgIncomplete.setVisibility(View.VISIBLE);
            binding.vgIncomplete.animate().translationY(0f).setDuration(300).start();
        } else {
            binding.vgIncomplete.setVisibility(View.GONE);
        }
    }

    private void scrollToAnchorIfRequired() {
        if (!TextUtils.isEmpty(mAnchor)) {
            String anchorTemp = mAnchor;
            mAnchor = null;
            // Scrolls to the first item whose name equals the anchor. With no match nothing
            // scrolls, but the anchor is still used up.
            for (int i = 0; i < mEditProfileAdapter.getItems().size(); i++) {
                if (anchorTemp.equals(mEditProfileAdapter.getItems().get(i).getName())) {
                    binding.rvProfile.scrollToPosition(i);
                    return;
                }
            }
        }
    }

    private void swapEditBtnSelected(Boolean isActive) {
        // The edit and view tabs are mutually exclusive: true selects edit and deselects view, and
        // false does the reverse.
        binding.editBtn.setSelected(isActive);
        binding.editUnderline.setSelected(isActive);

        binding.viewBtn.setSelected(!isActive);
        binding.viewUnderline.setSelected(!isActive);
    }

    /**
     * Takes the first Uri out of the list in place and hands the same list to savePhoto as the
     * pending queue. The next photo starts from the savePhoto or photoError observers, or at once
     * when a photo cannot upload, so only one upload runs at a time. For example, with 4 picked photos the first uploads and the
     * message reports 3 queued. A Uri whose path cannot be resolved is dropped without an upload.
     */
    private void processMultiplePhotos(ArrayList<Uri> uris) {
        if (uris.size() == 0 || getActivity() == null) {
            return;
        }
        Uri uri = uris.remove(0);
        String realPath = BaseAuthActivity.getPathFromURI(getActivity(), uri);

        if (realPath != null) {
            File file = new File(realPath);
            savePhoto(file, uris);
            if (getActivity() instanceof BaseToastActivity && uris.size() > 0) {
                ((BaseToastActivity) getActivity()).showInfo(getString(R.string.photos_multiple_upload_queue, uris.size()));
            }
        } else {
            processMultiplePhotos(uris);
        }
    }

    /**
     * A reload flag in the response reloads the whole form. Fullness is stored before
     * refreshProgressAfterSave, so the bar shows the value from the response.
     */
    private void processSaveProfileFieldResponse(ICEditFieldsAndPhotoResponse actionResponse, String name, String value) {
        if (actionResponse.getReload()) {
            mViewModel.getValue().loadData(false, false);
        }
        storeNewProfileFullness(actionResponse.getProfileFullness());
        refreshProgressAfterSave(name, value, null);
        // A zodiac change is also copied into the session when one exists.
        if (name.equals("zodiac")) {
            if (ICSessionStorage.getInstance().getSession() != null) {
                ICSessionStorage.getInstance().getSession().updateZodiac(value);
            }
        }
    }

    /**
     * The order matters: validateProfileProgress sets the bar before UpdateSelectListFieldProgress
     * reads it, so listeners get the new percent. Single-value saves pass a value and no list, and
     * multi-selects pass the reverse.
     */
    private void refreshProgressAfterSave(String name, String value, List<String> values) {
        mViewModel.getValue().updateProgress(name, value);
        validateProfileProgress();
        EventBus.getDefault().post(new EditProfileFragmentFieldChanged(name, value, values));
        EventBus.getDefault().post(new UpdateSelectListFieldProgress(binding.pbProfile.getProgress()));
        ICProfileResponse.logEvent(name, mAnalyzer.getValue());
    }

    /**
     * Unlike single-value fields, the progress refresh runs right after the save request instead
     * of waiting for the getSaveProfile result.
     */
    private void profileMultiSelectFieldChanged(String field, List<String> values) {
        if (field != null && values != null) {
            mViewModel.getValue().saveProfileMultiSelect(field, values);
            refreshProgressAfterSave(field, null, values);
        }
    }

    //MARK: - Photos
    private void choosePhotoWithValidPermission() {
        // Builds a new picker launcher on each call. A single pick goes through deliverPickImage
        // and the optional crop, while several picks go to the upload queue without cropping.
        if (getContext() == null) {
            return;
        }

        PhotosPickerLauncher photosPickerLauncher = new PhotosPickerLauncher(
                requireActivity().getActivityResultRegistry(),
                uris -> {
                    ArrayList<Uri> uriArrayList = new ArrayList<>();
                    for (int i = 0, uriCount = uris.size(); i < uriCount; i++) {
                        uriArrayList.add(uris.get(i));
                    }
                    if (uriArrayList.size() == 1) {
                        deliverPickImage(uriArrayList.get(0));
                    } else {
                        processMultiplePhotos(uriArrayList);
                    }
                    return null;
                }
        );
        // With no replace target and fewer than 8 photos, the picker allows filling up to 9: 5
        // photos allow 4 picks and 7 allow 2. A replacement, 8 or more photos, or no adapter yet
        // allows 1.
        if (mPhotoToReplace == null && mEditProfileAdapter != null && mEditProfileAdapter.photosCount() < 8) {
            int photoSlots = 9 - mEditProfileAdapter.photosCount();
            photosPickerLauncher.selectImage(photoSlots);
        } else {
            photosPickerLauncher.selectImage(1);
        }
    }

    private void takePhotoWithValidPermission() {
        try {
            // The launcher returns the path the camera writes to, which the camera callback needs.
            // If starting throws, a warning appears only when the host is a BaseAuthActivity.
            mCurrentPhotoPath = mStartCameraForResult.start(requireActivity());
        } catch (Exception e) {
            if (getActivity() instanceof BaseAuthActivity) {
                ((BaseAuthActivity) getActivity()).showWarning(getString(R.string.system_no_camera));
            }
        }
    }

    /**
     * The rationale dialog explains, then requests the permission.
     */
    private void choosePhoto() {
        // The rationale dialog is used only when the system asks for it; otherwise the permission
        // is requested directly, and a grant opens the picker through the permission callback.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(getActivity())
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
        } else {
            choosePhotoWithValidPermission();
        }
    }

    private void takePhoto() {
        // Both write storage and camera must already be granted to skip the request. The rationale
        // check and the request both go through the write-storage observer only, whose grant
        // starts the camera.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.system_camera_access_title)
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
        } else {
            takePhotoWithValidPermission();
        }
    }

    private void deliverPickImage(Uri data) {
        resetPausedIfRequired();
        if (getActivity() != null && data != null) {
            try {
                String realPath = BaseAuthActivity.getPathFromURI(getActivity(), data);
                // A null path from getPathFromURI makes requireNonNull throw. The catch then shows
                // the generic warning.
                File file = new File(Objects.requireNonNull(realPath));

                cropIfRequired(file);
            } catch (Exception e) {
                e.printStackTrace();
                ((BaseToastActivity) getActivity()).showWarning(getString(R.string.error_getting_data));
            }
        }
    }

    /**
     * Crops only when the loaded photo data asks for it. Without loaded photo data, the file is
     * uploaded uncropped.
     */
    private void cropIfRequired(File file) {
        //Check if we need to crop images
        if (mViewModel.getValue().getEditPhotos().getValue() != null && mViewModel.getValue().getEditPhotos().getValue().hasPhotoCrop()) {
            mStartCropForResult.start(requireActivity(), Uri.fromFile(file));
        } else {
            savePhoto(file, null);
        }
    }

    private void savePhoto(File file, ArrayList<Uri> pendingUris) {
        //First for duplicated photos
        if (mPhotoToReplace != null) {
            // The replace target is removed before the new file is decoded, so it is deleted even
            // when the new file then fails to decode.
            mEditProfileAdapter.hideReplacedPhoto(mPhotoToReplace);
            mPhotosViewModel.getValue().deletePhoto(mPhotoToReplace.getId());
            mPhotoToReplace = null;
        }
        Drawable d = Drawable.createFromPath(file.getAbsolutePath());
        if (d != null && mEditProfileAdapter != null) {
            mEditProfileAdapter.startUploadPhoto(d);
            mPhotosViewModel.getValue().savePhoto(file, false, pendingUris);
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateProfilePhoto, null);
        } else if (getContext() != null) {
            //Avoid null point
            Toast.makeText(getContext(), "Unknown error while uploading", Toast.LENGTH_LONG).show();
        }
        // The observers advance the queue only after an upload has started, so a file that could
        // not start moves the queue on here.
        if ((d == null || mEditProfileAdapter == null) && pendingUris != null && !pendingUris.isEmpty()) {
            processMultiplePhotos(pendingUris);
        }
    }

    //MARK: - View Listener
    private final View.OnClickListener mViewListener = v -> {
        // Highlights the view tab while the profile opens, then restores the edit tab one second
        // later.
        swapEditBtnSelected(false);
        EventBus.getDefault().post(new OpenUserProfile());

        //Delayed reset
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swapEditBtnSelected(true);
            }
        }, 1000);
    };

    private void storeNewProfileFullness(double value) {
        // The session user's fullness is what validateProfileProgress reads. Without a session
        // user the new value is dropped.
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            ICSessionStorage.getInstance().getSession().getUser().setProfile_fullness(value);
        }
    }

    private void confirmedAddPhotoAction(boolean replace) {
        // A new add clears any leftover replace target, so the next upload cannot delete an
        // unrelated photo; replace mode keeps it for savePhoto. The labels and replace flag reach
        // the sheet only once photo data has loaded.
        mClickedPhoto = null;
        if (!replace) {
            mPhotoToReplace = null;
        }
        // Open bottomSheet menu
        BottomSheetDialogFragment bottomSheetDialogFragment = new ActionSheetPopup();
        if (mViewModel.getValue().getEditPhotos().getValue() != null) {
            HashMap<String, String> labels = mViewModel.getValue().getEditPhotos().getValue().getLabels();
            Bundle args = new Bundle();
            args.putSerializable("arg-labels", labels);
            args.putBoolean("arg-replace", replace);
            bottomSheetDialogFragment.setArguments(args);
        }
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    private void replacePhoto(ICPhoto photo) {
        mPhotoToReplace = photo;
        confirmedAddPhotoAction(true);
    }

    private void handleDuplicatedPhotoError(ICPhotoError error) {
        // With no popup nothing is shown, and the photoError observer still moves the queue on.
        if (!isAdded() || error.getPopup() == null) {
            return;
        }
        // Whichever way the dialog closes, including after the positive button, its dismiss
        // listener reloads the photo list.
        new AlertDialog.Builder(getActivity())
                .setTitle(error.getPopup().getTitle())
                .setMessage(error.getPopup().getText())
                .setNegativeButton(error.getPopup().getNegative(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(error.getPopup().getPositive(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        replacePhoto(mPhotoToReplace);
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reload photos as it may have changed it's value
                        mViewModel.getValue().reloadPhotos();
                    }
                })
                .create()
                .show();
    }

    /**
     * Events
     */

    @Subscribe
    public void onEvent(ProfilePromptUpdatedEvent event) {
        // The reload for this is deferred to onResume.
        profilePromptsChanged = true;
    }

    @Subscribe
    public void onEvent(SpannedCellClickEvent event) {
        // Keeps the tapped photo for whichever action the sheet reports next.
        mClickedPhoto = event.getPhoto();
        BottomSheetDialogFragment bottomSheetDialogFragment = new PhotoActionSheetPopup();
        if (mViewModel.getValue().getEditPhotos().getValue() != null) {
            Bundle args = new Bundle();
            HashMap<String, String> sourceLabels = mViewModel.getValue().getEditPhotos().getValue().getLabels();
            // Work on a copy so the shared labels keep their delete option
            HashMap<String, String> editPhotoLabels = sourceLabels != null ? new HashMap<>(sourceLabels) : null;
            if (!event.canDelete() && editPhotoLabels != null) {
                editPhotoLabels.remove("delete-label");
            }
            args.putSerializable("arg-labels", editPhotoLabels);
            // Position 0 marks the sheet as opened for the first photo, but only when the photo
            // list is loaded.
            if (mViewModel.getValue().getEditPhotos().getValue().getPhotos() != null && event.getPosition() == 0) {
                args.putBoolean("arg-first", true);
            }
            bottomSheetDialogFragment.setArguments(args);
        }
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Subscribe
    public void onEvent(ReplaceOrDeleteEvent event) {
        mClickedPhoto = event.getPhoto();
        BottomSheetDialogFragment bottomSheetDialogFragment = new PhotoActionSheetPopup();
        if (mViewModel.getValue().getEditPhotos().getValue() != null) {
            Bundle args = new Bundle();
            // The duplicate sheet offers only delete, replace and cancel, always with the
            // duplicated flag. A label missing from the source map is stored as null.
            HashMap<String, String> editPhotoLabels = new HashMap<>();
            if (mViewModel.getValue().getEditPhotos().getValue().getLabels() != null) {
                editPhotoLabels.put("delete-label", mViewModel.getValue().getEditPhotos().getValue().getLabels().get("delete-label"));
                editPhotoLabels.put("replace-photo", mViewModel.getValue().getEditPhotos().getValue().getLabels().get("replace-photo"));
                editPhotoLabels.put("cancel-label", mViewModel.getValue().getEditPhotos().getValue().getLabels().get("cancel-label"));
            }
            args.putSerializable("arg-labels", editPhotoLabels);
            args.putBoolean("duplicated", true);
            if (mViewModel.getValue().getEditPhotos().getValue().getPhotos() != null && event.getPosition() == 0) {
                args.putBoolean("arg-first", true);
            }
            bottomSheetDialogFragment.setArguments(args);
        }
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Subscribe
    public void onEvent(SpannedAddCellClickedEvent event) {
        // With prompts available, one is picked uniformly, so 3 prompts give index 0, 1 or 2.
        // Confirming the prompt continues to the add sheet and dismissing it does nothing. With no
        // prompts the add sheet opens directly.
        if (mViewModel.getValue().getEditPhotos().getValue() != null
                && mViewModel.getValue().getEditPhotos().getValue().getPrompts() != null
                && mViewModel.getValue().getEditPhotos().getValue().getPrompts().size() > 0) {
            //Get random prompt
            Random random = new Random();
            int promptIndex = random.nextInt(mViewModel.getValue().getEditPhotos().getValue().getPrompts().size());
            PhotoPromptFragment.Companion.instance(mViewModel.getValue().getEditPhotos().getValue().getPrompts().get(promptIndex),
                    new PhotoPromptFragment.PhotoPromptFragmentCallback() {
                        @Override
                        public void positiveActionTriggered() {
                            confirmedAddPhotoAction(false);
                        }

                        @Override
                        public void negativeActionTriggered() {

                        }
                    }).show(getChildFragmentManager(), "PhotoPromptFragment");
        } else {
            confirmedAddPhotoAction(false);
        }
    }

    @Subscribe
    public void onEvent(ActionSheetItemClickedEvent event) {
        // A sheet event with no type is ignored.
        if (event.getType() == null) {
            return;
        }
        // Main, Crop, Replace and Delete act on mClickedPhoto from the last photo sheet opened;
        // Photos and Camera start the add chain.
        switch (event.getType()) {
            case Photos:
                choosePhoto();
                break;
            case Camera:
                takePhoto();
                break;
            case Main:
                Context context = getContext();
                if (context != null) {
                    mEditProfileAdapter.setAsMain(context, mClickedPhoto);
                }
                break;
            case Crop:
                if (getActivity() != null && mClickedPhoto != null && mClickedPhoto.getPhoto() != null) {
                    // Cropping an existing photo first loads its file, then marks that photo as
                    // the replace target, so the cropped upload deletes the original in savePhoto.
                    mPhotosViewModel.getValue().loadFile(getActivity(), mClickedPhoto.getPhoto()).observe(getViewLifecycleOwner(), file -> {
                        if (file != null) {
                            mPhotoToReplace = mClickedPhoto;
                            mStartCropForResult.start(requireActivity(), Uri.fromFile(file));
                        }
                    });
                }
                break;
            case Replace:
                replacePhoto(mClickedPhoto);
                break;
            case Delete:
                // Calls the DeletePhotoEvent handler directly instead of posting through the bus.
                onEvent(new DeletePhotoEvent(mClickedPhoto));
                break;
            case Cancel:
                mClickedPhoto = null;
                break;
        }
    }

    @Subscribe
    public void onEvent(DeletePhotoEvent event) {
        // Any pending replace target is cleared first. When the adapter's deletePhoto returns
        // false, the photo is offered for replacement, which opens the add sheet in replace mode.
        mPhotoToReplace = null;
        if (mEditProfileAdapter.deletePhoto(event.getPhoto())) {
            validateProfileProgress();
        } else {
            //Replace
            replacePhoto(event.getPhoto());
        }
    }

    @Subscribe
    public void onEvent(SwapFavoritePlaceEvent event) {
        // Scans every field and swaps the first spot with the matching id in each, then redraws
        // the whole list.
        for (ICProfileField field : mEditProfileAdapter.getItems()) {
            if (field.getSpots() != null && field.getSpots().size() > 0) {
                for (int i = 0; i < field.getSpots().size(); i++) {
                    if (event.getId().equals(field.getSpots().get(i).getId())) {
                        field.getSpots().get(i).swapFavoriteTo(event.getValue());
                        break;
                    }
                }
            }
        }
        mEditProfileAdapter.notifyDataSetChanged();

        // Analytics are logged only when this fragment and its parent, if there is one, are
        // visible.
        if (
                !isHidden() &&
                (getParentFragment() == null || !getParentFragment().isHidden())
        ) {

            HashMap<String, String> params = new HashMap<>();
            params.put("What spots", event.getName());
            params.put("Source", "Editor");
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateSpots, params);
        }
    }

    @Subscribe
    public void onEvent(RemoveTripEvent event) {
        // Removes the first matching trip in each field and redraws only that row. Analytics run
        // even when no trip matched.
        for (int i = 0; i < mEditProfileAdapter.getItems().size(); i++) {
            ICProfileField field = mEditProfileAdapter.getItems().get(i);
            if (field.getTrips() != null && field.getTrips().size() > 0) {
                for (int j = 0; j < field.getTrips().size(); j++) {
                    if (event.getId().equals(field.getTrips().get(j).getId())) {
                        field.getTrips().remove(j);
                        mEditProfileAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("What cities", event.getName());
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.AddUpdateTrips, params);
    }

    @Subscribe
    public void onEvent(SelectListFieldOptionChoosen event) {
        // A positive multiple count saves the whole list of values; otherwise the chosen option's
        // id is saved. The adapter row is updated at once in both cases.
        if (event.getField().getMultiple() > 0) {
            profileMultiSelectFieldChanged(event.getField().getName(), event.getField().getValues());
        } else {
            profileFieldChanged(event.getField().getName(), event.getOption().getId());
        }

        mEditProfileAdapter.updateSelectField(event.getField(), event.getOption());
    }

    @Subscribe
    public void onEvent(ExtraGenderChosenEvent event) {
        // The custom gender events only update adapter rows; nothing is saved from these handlers.
        if (event.getField() != null && event.getOption() != null) {
            mEditProfileAdapter.updateSelectField(event.getField(), event.getOption());
        }
    }

    @Subscribe
    public void onEvent(ExtraGenderShowToChosenEvent event) {
        if (event.getField() != null && event.getOption() != null) {
            mEditProfileAdapter.updateShowToSelectField(event.getField(), event.getOption());
        }
    }

    @Subscribe
    public void onEvent(ShowExtraGenderChosenEvent event) {
        if (event.getItem() != null) {
            mEditProfileAdapter.updateShowCustomGender(event.isChecked());
        }
    }

    @Subscribe
    public void onEvent(RefreshEditProfile refreshEditProfile) {
        // Posting to the handler defers the reload until the current event delivery has returned.
        mHandler.post(() -> mViewModel.getValue().loadData(true, false));
    }
}
