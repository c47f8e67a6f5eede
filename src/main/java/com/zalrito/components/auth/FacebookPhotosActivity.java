/*
 * Shows the user's Facebook photos, fetched from the app's backend, in a three-column grid where
 * each run of one album is preceded by a full-width header. Tapping a photo acts on it according
 * to the mode. In Edit mode a tap toggles the photo between imported and removed. In the other
 * modes a tap imports the photo and returns it; when the session allows cropping, it instead
 * downloads the full image to a temp file, opens the crop screen and uploads the result. Chosen
 * photos go back to the caller under EXTRA_PHOTO, mPhotos backs the adapter, and photoToCrop and
 * fileToCrop carry state from cropPhoto to the crop result handler.
 */
package com.zalrito.components.auth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.adapter.FacebookPhotoAdapter;
import com.zalrito.components.auth.facebook.FacebookViewModel;
import com.zalrito.fragment.profile.CropIntentLifecycleObserver;
import com.zalrito.helper.AndroidBug5497Workaround;
import com.zalrito.helper.FacebookPhotoItemDecorator;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.callback.PhotosCallback;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.shared.service.ProgressRequestBody;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Lazy;

import okhttp3.MultipartBody;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

public class FacebookPhotosActivity extends BaseAuthActivity implements FacebookPhotoAdapter.FacebookPhotoClickListener {

    /**
     * Result key under which the imported or uploaded ICPhoto is returned to the caller.
     */
    public static final String EXTRA_PHOTO = "intent-photo";
    private static final String EXTRA_MODE = "intent-mode";
    /**
     * Number of photo-load failures allowed to start a Facebook login. With 1, only the first
     * failure retries through login; later failures just hide the overlay.
     */
    private static final int MAX_NUMBER_PHOTO_ERRORS = 1;

    public enum Mode {
        Intro,
        MorePhotos,
        Edit
    }

    private Toolbar             mToolbar;
    private TextView            mScreenTitleTextView;
    private RecyclerView        mPhotosList;
    /**
     * Overwritten from the intent in onCreate. When the extra is absent it becomes null, and every
     * mode check in this class then treats it as a non-Edit mode.
     */
    private Mode                mMode = Mode.Edit;
    private FacebookPhotoAdapter mAdapter;
    private Button              mBackButton;
    private View                mOverlay;
    /**
     * List the adapter shows: album header entries (ICPhoto objects with only an album set)
     * interleaved with photos, filled by mPhotosCallback.
     */
    private ArrayList<ICPhoto>   mPhotos;
    /**
     * Counts failed photo loads for the life of this activity and is compared against
     * MAX_NUMBER_PHOTO_ERRORS.
     */
    private int                 mNumberOfPhotosErrors = 0;

    private CropIntentLifecycleObserver mCropIntentLifecycleObserver;
    /**
     * Set by cropPhoto and read by the crop result handler: the tapped photo and the temp JPEG
     * given to the crop screen, which the handler deletes afterwards.
     */
    private ICPhoto                     photoToCrop;
    private File                        fileToCrop;

    /**
     * Resolved through Koin on the first getValue(), which happens in loginWithFacebook.
     */
    private final Lazy<FacebookViewModel> facebookViewModel = KoinJavaComponent.inject(FacebookViewModel.class);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content draw under the status bar; the toolbar is later made taller by the status
        // bar height so its children still sit below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        UiUtils.makeStatusBarTransparent(this);
        UiUtils.makeStatusBarTextDark(this);

        setContentView(R.layout.ac_fb_photos);

        AndroidBug5497Workaround.assistActivity(this);

        mToolbar = findViewById(R.id.toolbar);
        mScreenTitleTextView = findViewById(R.id.tv_toolbar_title);
        mPhotosList = findViewById(R.id.rv_photos);
        mOverlay = findViewById(R.id.fl_loading_overlay);
        mBackButton = findViewById(R.id.bt_back);
        mBackButton.setOnClickListener(v -> {
            setResult(AppCompatActivity.RESULT_OK);
            finish();
        });

        findViewById(R.id.bt_close).setOnClickListener(v -> {
            setResult(AppCompatActivity.RESULT_OK);
            finish();
        });

        // Handles the crop screen's result. A RESULT_OK with data means status 1, and the cropped
        // file is uploaded by savePhoto, whose callbacks re-enable the grid. Any other result
        // re-enables the grid at once and uses status 0. In both cases unImportPhoto is called for
        // the tapped photo, its spinner is hidden and its check icon is set from the status.
        mCropIntentLifecycleObserver = new CropIntentLifecycleObserver(getActivityResultRegistry(), result -> {
            int status = 1;
            if (result.getResultCode() == AppCompatActivity.RESULT_OK && result.getData() != null) {
                final CropImage.ActivityResult activityResult = CropImage.getActivityResult(result.getData());
                if(activityResult.getUri() != null && activityResult.getUri().getPath() != null) {
                    savePhoto(new File(activityResult.getUri().getPath()));
                }
            } else {
                mAdapter.setEnabled(true);
                status = 0;
            }

            if(photoToCrop != null) {
                unImportPhoto(photoToCrop.getId());
                photoToCrop.setLoading(false);
                photoToCrop.setStatus(status);
                // The loop only confirms the photo is still in mPhotos. The row is then found by
                // its view tag, and its check icon lives in the row's parent view.
                for (int idx = 0; idx < mPhotos.size(); idx++) {
                    if(mPhotos.get(idx).getId() == photoToCrop.getId()) {
                        View view = mPhotosList.findViewWithTag(photoToCrop);
                        if(view != null) {
                            view.findViewById(R.id.pb_photo).setVisibility(View.GONE);
                            if(status == 0) {
                                ((ImageView)((View) view.getParent()).findViewById(R.id.iv_check)).setImageResource(R.drawable.ic_check_off);
                            } else {
                                ((ImageView)((View) view.getParent()).findViewById(R.id.iv_check)).setImageResource(R.drawable.ic_check_on);
                            }
                        }
                        break;
                    }
                }
            }

            // The temp JPEG written by cropPhoto is no longer needed once the crop screen has
            // returned.
            if(fileToCrop != null && fileToCrop.exists()) {
                fileToCrop.delete();
                fileToCrop = null;
            }
            return null;
        });


        // Example: a 24 px status bar and a 56 px toolbar give a toolbar 80 px tall whose children
        // are each 56 px tall with a 24 px top margin, filling the space under the transparent
        // status bar.
        int statusBarHeight = UiUtils.getStatusBarHeight(mToolbar.getContext());

        final Resources res = mToolbar.getContext().getResources();
        final int toolbarHeight = res.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
        params.height = toolbarHeight + statusBarHeight;
        for(int idx = 0; idx < mToolbar.getChildCount(); idx++) {
            LinearLayout.MarginLayoutParams iParams = (LinearLayout.MarginLayoutParams) mToolbar.getChildAt(idx).getLayoutParams();
            iParams.height = toolbarHeight;
            iParams.topMargin = statusBarHeight;
            mToolbar.getChildAt(idx).setLayoutParams(iParams);
        }
        mToolbar.setLayoutParams(params);
        UiUtils.applyElevationWithLightBottomShadow(mToolbar);

        mMode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);

        // Only Edit mode shows the back button. It starts disabled in the login style and switches
        // to the blue style on the first toggle in onFacebookPhotoClicked.
        mBackButton.setVisibility(mMode == Mode.Edit ? View.VISIBLE : View.GONE);

        mBackButton.setEnabled(false);
        mBackButton.setBackgroundResource(R.drawable.bt_login_selector);
        mOverlay.setVisibility(View.GONE);

        mToolbar.setTitle("");
        mScreenTitleTextView.setText("");

        if(mPhotos == null) {
            mPhotos = new ArrayList<>();
        }

        mAdapter = new FacebookPhotoAdapter(this, mPhotos, !(mMode == Mode.Edit));

        // Three columns, matching the span of 3 returned for view type 1 and the column count
        // given to FacebookPhotoItemDecorator.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // album headers span the whole row, photos take one cell
                switch(mAdapter.getItemViewType(position)) {
                    case 1: {
                        return 3;
                    }
                    case 0: {
                        return 1;
                    }
                    default: {
                        return -1;
                    }
                }

            }
        });
        mPhotosList.setLayoutManager(gridLayoutManager);

        mPhotosList.addItemDecoration(new FacebookPhotoItemDecorator(3,
                getResources().getDimensionPixelSize(R.dimen.general_margin)));
        mPhotosList.setAdapter(mAdapter);

        // Requests the photos at once; when offline nothing is requested and the grid stays empty.
        loadFacebookPhotos();
    }

    /**
     * Neither a default info message nor a default warning message is supplied for this screen.
     */
    @Override
    protected String getDefaultInfoMessage() {
        return null;
    }

    @Override
    protected String getDefaultWarningMessage() {
        return null;
    }

    /**
     * Builds the launch intent; EXTRA_MODE is private, so the mode reaches onCreate through this
     * factory.
     */
    public static Intent newInstance(Context context, Mode mode) {
        final Intent intent = new Intent(context, FacebookPhotosActivity.class);
        intent.putExtra(EXTRA_MODE, mode);

        return intent;
    }

    /**
     * Routes a tap according to the mode. The photo is marked loading first, and each callback
     * clears that flag when its call ends. In Edit mode, status 0 calls importPhoto(id, 0) and
     * sets status 1 on success; any other status calls deletePhoto(id, 1) and sets status 0. In
     * other modes the photo is cropped when a session exists and allows it, and imported directly
     * otherwise.
     */
    @Override
    public void onFacebookPhotoClicked(final ICPhoto photo) {
        if(photo != null) {
            photo.setLoading(true);
            if (mMode == Mode.Edit) {
                // The first toggle in Edit mode enables the back button, which finishes with
                // RESULT_OK.
                mBackButton.setEnabled(true);
                mBackButton.setBackgroundResource(R.drawable.bt_blue_rounded_selector);
                if(photo.getStatus() == 0) {
                    final Call<ICPhotos> deleteCall = mService.importPhoto(photo.getId(), 0);
                    // PhotosCallback is built with the tapped photo, which the handlers reach
                    // through getPhoto().
                    performApiCall(deleteCall, new PhotosCallback(photo) {
                        @Override
                        public void onSuccess(Response response) {
                            getPhoto().setLoading(false);
                            getPhoto().setStatus(1);
                            // Only the row still tagged with this photo is refreshed: its spinner
                            // is hidden and its check icon turned on. An off-screen row has no
                            // view and is skipped.
                            for (int idx = 0; idx < mPhotos.size(); idx++) {
                                if(mPhotos.get(idx).getId() == getPhoto().getId()) {
                                    View view = mPhotosList.findViewWithTag(getPhoto());
                                    if(view != null) {
                                        view.findViewById(R.id.pb_photo).setVisibility(View.GONE);
                                        ((ImageView)((View) view.getParent()).findViewById(R.id.iv_check)).setImageResource(R.drawable.ic_check_on);
                                    }
                                    break;
                                }
                            }

                            if (FacebookPhotosActivity.this.mMode != Mode.Edit) {
                                final Intent intent = new Intent();
                                intent.putExtra(EXTRA_PHOTO, getPhoto());
                                setResult(AppCompatActivity.RESULT_OK, intent);
                                FacebookPhotosActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(Response response, Throwable t) {
                            getPhoto().setLoading(false);
                        }
                    });

                } else {
                    final Call<ICPhotos> deleteCall = mService.deletePhoto(photo.getId(), 1);
                    performApiCall(deleteCall, new PhotosCallback(photo) {
                        @Override
                        public void onSuccess(Response response) {
                            getPhoto().setLoading(false);
                            getPhoto().setStatus(0);
                            for (int idx = 0; idx < mPhotos.size(); idx++) {
                                if(mPhotos.get(idx).getId() == getPhoto().getId()) {
                                    View view = mPhotosList.findViewWithTag(getPhoto());
                                    if(view != null) {
                                        view.findViewById(R.id.pb_photo).setVisibility(View.GONE);
                                        ((ImageView)((View) view.getParent()).findViewById(R.id.iv_check)).setImageResource(R.drawable.ic_check_off);
                                    }
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, Throwable t) {
                            getPhoto().setLoading(false);
                        }
                    });
                }
            } else {
                // Cropping needs a session whose allowCrop() is true; with no session the photo is
                // imported unchanged.
                if(ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().allowCrop()) {
                    cropPhoto(photo);
                } else {
                    importPhoto(photo);
                }
            }
        }
    }

    /**
     * Starts a Facebook login with the given permission scope, or with the default scope string
     * when it is null. The observed status drives the overlay: LOADING shows it, ERROR hides it,
     * and SUCCESS reloads the photos.
     */
    private void loginWithFacebook(String scope) {
        facebookViewModel.getValue().getLoginStatus().observe(this, statusResource -> {

            switch (statusResource.getStatus()) {
                case LOADING: {
                    UiUtils.setBusy(true, mOverlay, null);
                    break;
                }
                case SUCCESS: {
                    loadFacebookPhotos();
                    break;
                }
                case ERROR: {
                    UiUtils.setBusy(false, mOverlay, mBackButton);
                    break;
                }
            }
        });

        facebookViewModel.getValue().loginWithFacebook(this, scope == null ? getString(R.string.facebook_permission_scope) : scope);
    }

    /**
     * Shows the overlay and sends the photo list request to mPhotosCallback, but only when online;
     * offline, the call is skipped and the overlay is left unchanged.
     */
    private void loadFacebookPhotos() {
        if (ICApplication.get().isOnline()) {
            UiUtils.setBusy(true, mOverlay, null);

            Call<ICPhotos> call = mService.getFacebookPhotos();
            performApiCall(call, mPhotosCallback);

        }
    }

    /**
     * Sends deletePhoto(id, 0) and ignores the outcome; ids of 0 or below are skipped.
     */
    private void unImportPhoto(long photoId) {
        if (photoId > 0) {
            final Call<ICPhotos> deleteCall = mService.deletePhoto(photoId, 0);
            performApiCall(deleteCall, new ICSimpleServiceCallback());
        }
    }

    /**
     * Imports a photo, passing 1 as the second argument in Intro mode and 0 in any other mode. On
     * success it ticks the photo and finishes with it as EXTRA_PHOTO. On error only the loading
     * flag is cleared and the screen stays open.
     */
    private void importPhoto(final ICPhoto photo) {
        final Call<ICPhotos> importCall = mService.importPhoto(photo.getId(), mMode == Mode.Intro ? 1 : 0);
        performApiCall(importCall, new PhotosCallback(photo) {
            @Override
            public void onSuccess(Response response) {
                getPhoto().setLoading(false);
                getPhoto().setStatus(1);
                for (int idx = 0; idx < mPhotos.size(); idx++) {
                    if (mPhotos.get(idx).getId() == getPhoto().getId()) {
                        View view = mPhotosList.findViewWithTag(getPhoto());
                        if (view != null) {
                            view.findViewById(R.id.pb_photo).setVisibility(View.GONE);
                            ((ImageView) ((View) view.getParent()).findViewById(R.id.iv_check)).setImageResource(R.drawable.ic_check_on);
                        }
                        break;
                    }
                }

                final Intent intent = new Intent();
                intent.putExtra(EXTRA_PHOTO, getPhoto());
                setResult(AppCompatActivity.RESULT_OK, intent);
                FacebookPhotosActivity.this.finish();
            }

            @Override
            public void onError(Response response, Throwable t) {
                getPhoto().setLoading(false);
            }
        });
    }

    /**
     * Disables the grid so no other photo can be tapped while cropping and creates the temp file.
     * It then loads the full image through Glide, writes it there as a JPEG at quality 90 and
     * launches the crop screen. Each failure path re-enables the grid: file creation, writing, and
     * a cleared or failed load. Otherwise the grid is re-enabled by the crop result handler or by
     * savePhoto.
     */
    private void cropPhoto(final ICPhoto photo) {
        try {
            mAdapter.setEnabled(false);

            photoToCrop = photo;
            fileToCrop = UiUtils.createImageFile(this);

            Glide.with(this)
                .asBitmap()
                .load(photo.getPhoto().replaceAll("thumb", "main"))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        try {
                            // The stream is closed before the crop screen opens, so the file is
                            // fully written by the time it is read.
                            try (FileOutputStream fos = new FileOutputStream(fileToCrop)) {
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                fos.flush();
                                fos.close();
                            }

                            mCropIntentLifecycleObserver.start(FacebookPhotosActivity.this, Uri.fromFile(fileToCrop));
                        } catch (Exception e) {
                            e.printStackTrace();
                            photo.setLoading(false);
                            View view = mPhotosList.findViewWithTag(photo);
                            if (view != null) {
                                view.findViewById(R.id.pb_photo).setVisibility(View.GONE);
                            }
                            mAdapter.setEnabled(true);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        mAdapter.setEnabled(true);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mAdapter.setEnabled(true);
                    }
                });

        } catch (IOException e) {
            e.printStackTrace();
            mAdapter.setEnabled(true);
        }
    }

    /**
     * Uploads the cropped image as the multipart form field upload through savePhoto(1, part); the
     * progress callbacks do nothing. On success the returned ICPhoto is passed back as EXTRA_PHOTO
     * and the activity finishes; on error only the grid is re-enabled.
     */
    private void savePhoto(File file) {
        ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onFinish() {
            }
        });

        final MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("upload", file.getName(), fileBody);

        final Call<ICPhoto> importCall = mService.savePhoto(1, fileToUpload);
        performApiCall(importCall, new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                mAdapter.setEnabled(true);
                final Intent intent = new Intent();
                intent.putExtra(EXTRA_PHOTO, (ICPhoto) response.body());
                setResult(AppCompatActivity.RESULT_OK, intent);
                FacebookPhotosActivity.this.finish();
            }

            @Override
            public void onError(Response response, Throwable t) {
                mAdapter.setEnabled(true);
            }
        });
    }

    /**
     * Handles the photo list response: hides the overlay, sets the title and back label, and
     * appends the photos to mPhotos with album headers.
     */
    private ICServiceCallback mPhotosCallback = new ICServiceCallback<ICPhotos>() {
        @Override
        public void onSuccess(Response response) {
            UiUtils.setBusy(false, mOverlay, null);

            final ICPhotos photos = (ICPhotos) response.body();
            if (photos != null) {
                mScreenTitleTextView.setText(photos.getTitle());
                // Uses the back-label entry from the labels map when it is non-empty, and
                // otherwise the platform OK string.
                if(photos.getLabels() != null && !TextUtils.isEmpty(photos.getLabels().get("back-label"))) {
                    mBackButton.setText(photos.getLabels().get("back-label"));
                } else {
                    mBackButton.setText(android.R.string.ok);
                }

                if (photos.getPhotos() != null) {
                    // A header goes before a photo whenever the list is empty or the last entry's
                    // album is null or different. Example: albums A, A, B give [header A, p1, p2,
                    // header B, p3]. Albums null, null give a header before each photo, because a
                    // null last album never matches.
                    for (ICPhoto facebookPhotosInfo : photos.getPhotos()) {
                        if (mPhotos.size() == 0) {
                            ICPhoto header = new ICPhoto();
                            header.setAlbum(facebookPhotosInfo.getAlbum());
                            mPhotos.add(header);
                            mPhotos.add(facebookPhotosInfo);
                        } else {
                            if (mPhotos.get(mPhotos.size() - 1).getAlbum() != null &&
                                    mPhotos.get(mPhotos.size() - 1).getAlbum().equals(facebookPhotosInfo.getAlbum())) {
                                mPhotos.add(facebookPhotosInfo);
                            } else {
                                ICPhoto header = new ICPhoto();
                                header.setAlbum(facebookPhotosInfo.getAlbum());
                                mPhotos.add(header);
                                mPhotos.add(facebookPhotosInfo);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Response response, Throwable t) {
            UiUtils.setBusy(false, mOverlay, null);

            // Example: the first failure makes the count 1, which is not above 1, so a login
            // starts and its success reloads the photos. A second failure makes the count 2, and
            // the method returns after hiding the overlay.
            mNumberOfPhotosErrors++;
            if(mNumberOfPhotosErrors > MAX_NUMBER_PHOTO_ERRORS) {
                return;
            }

            String permissions = null;
            if(response != null && response.body() != null) {
                // When a body is present it names the permission scope to request. On a failure
                // with no response or no body, the default scope is used.
                permissions = ((ICPhotos)response.body()).getPermissions();
            } else {
                permissions = getResources().getString(R.string.facebook_permission_scope);
            }
            loginWithFacebook(permissions);
        }
    };

}
