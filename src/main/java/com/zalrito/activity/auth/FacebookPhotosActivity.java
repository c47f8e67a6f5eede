/*
 * Shows the user's Facebook photos in a three-column grid grouped under album header rows, and
 * imports or deletes a photo on the server when it is tapped. onCreate reads the Mode from the
 * launching intent, fits the toolbar below the transparent status bar, hands the shared mPhotos
 * list to the adapter and starts loadFacebookPhotos. mPhotosCallback fills mPhotos with headers
 * and photos; after a failed fetch it starts a Facebook login once, and the login success event
 * fetches again. In Intro and MorePhotos modes a tap imports one photo and finishes with it in
 * EXTRA_PHOTO, while in Edit mode taps toggle import and delete and a back button closes the
 * screen.
 */
package com.zalrito.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.adapter.FacebookPhotoAdapter;
import com.zalrito.helper.AndroidBug5497Workaround;
import com.zalrito.helper.FacebookPhotoItemDecorator;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.PhotosCallback;
import com.zalrito.service.event.intro.LoginFacebookFailedEvent;
import com.zalrito.service.event.intro.LoginFacebookSuccessEvent;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FacebookPhotosActivity extends BaseAuthActivity implements FacebookPhotoAdapter.FacebookPhotoClickListener {

    /**
     * Intro and MorePhotos pass true as the adapter's third argument, and only Intro sends import
     * flag 1; Edit shows the back button and lets taps toggle photos.
     */
    public enum Mode { Intro, MorePhotos, Edit }

    /**
     * Result extra key under which the imported ICPhoto goes back to the caller.
     */
    public static final String EXTRA_PHOTO = "intent-photo";

    /**
     * With a limit of 1, only the first failed fetch starts a Facebook login; the second and later
     * failures only clear the busy overlay.
     */
    private static final int MAX_NUMBER_PHOTO_ERRORS = 1;
    private static final String EXTRA_MODE = "intent-mode";

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.tv_screen_title)
    protected TextView mScreenTitleTextView;

    @BindView(R.id.rv_photos)
    protected RecyclerView mPhotosList;

    @BindView(R.id.overlay)
    protected View mOverlay;

    @BindView(R.id.bt_back)
    protected Button mBackButton;

    /**
     * Flat list shared with the adapter: each album starts with an ICPhoto that carries only the
     * album value, followed by that album's photos.
     */
    private ArrayList<ICPhoto> mPhotos;
    private FacebookPhotoAdapter mAdapter;

    private Mode mMode = Mode.Edit;
    /**
     * Counts failed fetches for the whole life of the screen and is never reset, not even after a
     * successful login.
     */
    private int mNumberOfPhotosErrors = 0;

    /**
     * The mode travels as a Serializable enum extra, which onCreate casts back to Mode.
     */
    public static Intent newInstance(Context from, Mode mode) {
        Intent intent = new Intent(from, FacebookPhotosActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Test full screen
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The layout-fullscreen flags above let content draw under the status bar, which is why
        // the toolbar height and child margins are adjusted below.
        UiUtils.makeStatusBarTransparent(this);
        UiUtils.makeStatusBarTextDark(this);

        setContentView(R.layout.ac_fb_photos);
        AndroidBug5497Workaround.assistActivity(this);
        // Binding must come after setContentView so the annotated views exist; every bound field
        // used below is null before this call.
        ButterKnife.bind(this);

        //Fixing adding top padding to the toolbar since it does not fit the actual space automatically
        int statusBarHeight = UiUtils.getStatusBarHeight(mToolbar.getContext());
        int toolbarHeight = mToolbar.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
        // Say the toolbar is 56 px and the status bar 24 px: the toolbar grows to 80 px while each
        // child stays 56 px with a 24 px top margin, so the children sit just under the status
        // bar.
        params.height = toolbarHeight + statusBarHeight;

        for (int childCount = 0; childCount < mToolbar.getChildCount(); childCount++) {
            // Each direct child of the toolbar must have margin layout params, or this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mToolbar.getChildAt(childCount).getLayoutParams();
            p.height = toolbarHeight;
            p.topMargin = statusBarHeight;
            mToolbar.getChildAt(childCount).setLayoutParams(p);
        }
        mToolbar.setLayoutParams(params);

        UiUtils.applyElevationWithLightBottomShadow(mToolbar);

        // Replaces the Edit default of the field with the mode that newInstance put in the intent.
        mMode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);

        mBackButton.setVisibility(mMode == Mode.Edit ? View.VISIBLE : View.GONE);
        // The back button stays disabled with the login background until the first tap in Edit
        // mode enables it and switches to the blue background.
        mBackButton.setEnabled(false);
        mBackButton.setBackgroundResource(R.drawable.bt_login_selector);

        mOverlay.setVisibility(View.GONE);

        mToolbar.setTitle("");
        mScreenTitleTextView.setText("");

        if (mPhotos == null)
            mPhotos = new ArrayList<>();

        // The adapter gets this same list instance, so items appended in mPhotosCallback show up
        // after notifyDataSetChanged.
        mAdapter = new FacebookPhotoAdapter(this, mPhotos, mMode != Mode.Edit);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 is a photo cell, view type 1 an album header spanning the full row
                switch (mAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                    default:
                        return -1;
                }
            }
        });
        mPhotosList.setLayoutManager(layoutManager);
        mPhotosList.setHasFixedSize(true);
        // The decorator is given the same column count, 3, as the layout manager, plus the general
        // margin as spacing.
        mPhotosList.addItemDecoration(new FacebookPhotoItemDecorator(3,
                getResources().getDimensionPixelSize(R.dimen.general_margin)));
        mPhotosList.setAdapter(mAdapter);

        loadFacebookPhotos();
    }

    /**
     * When offline no request is made and nothing is shown, so the grid stays empty.
     */
    private void loadFacebookPhotos() {
        if (ICApplication.get().isOnline()) {
            UiUtils.setBusy(true, mOverlay, null);

            // Both methods of mPhotosCallback clear the busy overlay set just above.
            Call call = mService.getFacebookPhotos();
            performApiCall(call, mPhotosCallback);
        }
    }

    private ICServiceCallback mPhotosCallback = new ICServiceCallback<ICPhotos>() {
        @Override
        public void onSuccess(Response response) {
            UiUtils.setBusy(false, mOverlay, null);

            ICPhotos photos = (ICPhotos) response.body();
            if (photos != null) {

                mScreenTitleTextView.setText(photos.getTitle());
                // The back button label comes from the "back-label" entry of the response labels,
                // and falls back to the platform OK string when the labels are missing or that
                // entry is empty.
                if (photos.getLabels() != null && !TextUtils.isEmpty(photos.getLabels().get("back-label")))
                    mBackButton.setText(photos.getLabels().get("back-label"));
                else
                    mBackButton.setText(android.R.string.ok);

                // Only consecutive photos of one album are grouped: albums arriving as A, A, B, A
                // give [header A, A1, A2, header B, B1, header A, A3]. Items are appended to
                // whatever mPhotos already holds.
                if (photos.getPhotos() != null) {
                    for (ICPhoto photo : photos.getPhotos()) {
                        if (mPhotos.size() == 0) {
                            ICPhoto p = new ICPhoto();
                            p.setAlbum(photo.getAlbum());
                            mPhotos.add(p);
                            mPhotos.add(photo);
                        } else {
                            // The last element may be a header or a photo; both carry the album,
                            // so the comparison works for either. When that album is null, the
                            // next photo always starts a new header.
                            if (mPhotos.get(mPhotos.size() - 1).getAlbum() != null
                                    && mPhotos.get(mPhotos.size() - 1).getAlbum().equals(photo.getAlbum())) {
                                mPhotos.add(photo);
                            } else {
                                ICPhoto p = new ICPhoto();
                                p.setAlbum(photo.getAlbum());
                                mPhotos.add(p);
                                mPhotos.add(photo);
                            }
                        }
                    }
                }
                // Runs only when the body is non-null; a null body leaves the list and the title
                // unchanged.
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Response response, Throwable error) {
            UiUtils.setBusy(false, mOverlay, null);

            // First failure: the count becomes 1, which is not above 1, so login runs; second
            // failure: 2 > 1, so it returns.
            mNumberOfPhotosErrors++;
            if (mNumberOfPhotosErrors > MAX_NUMBER_PHOTO_ERRORS)
                return;

            // The permission scope comes from the error response body when there is one, otherwise
            // from the bundled facebook_permission_scope string.
            String scope = response != null && response.body() != null ? ((ICPhotos) response.body()).getPermissions() :
                    getResources().getString(R.string.facebook_permission_scope);
            // A later LoginFacebookSuccessEvent runs loadFacebookPhotos again through the
            // subscriber at the end of this class.
            loginWithFacebook(mOverlay, mBackButton, scope);
        }
    };

    @OnClick(R.id.bt_back)
    public void onBack1Clicked() {
        // onBack2Clicked sets RESULT_OK again and finishes, so both back controls end the screen
        // the same way, with no result data.
        setResult(Activity.RESULT_OK);
        onBack2Clicked();
    }

    @OnClick(R.id.ib_back)
    public void onBack2Clicked() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected String getDefaultInfoMessage() {
        return null;
    }

    @Override
    protected String getDefaultWarningMessage() {
        return null;
    }

    @Override
    public void onFacebookPhotoClicked(final ICPhoto photo) {
        if (photo != null) {
            // Each request callback below clears this flag on success or error; here only the
            // model is changed and the adapter is not notified.
            photo.setLoading(true);
            if (mMode != Mode.Edit) {
                // Intro sends 1 as the second argument and MorePhotos sends 0.
                Call call = mService.importPhoto(photo.getId(), mMode == Mode.Intro ? 1 : 0);
                performApiCall(call, new PhotosCallback(photo) {
                    @Override
                    public void onSuccess(Response response) {
                        getPhoto().setLoading(false);
                        getPhoto().setStatus(1);

                        // Finds the photo in mPhotos by id, then finds its row by a view tag equal
                        // to the ICPhoto; the check icon sits in the row's parent. If the row is
                        // not on screen, only the model status changes.
                        for (int photoCount = 0; photoCount < mPhotos.size(); photoCount++) {
                            if (mPhotos.get(photoCount).getId() == getPhoto().getId()) {
                                View photoView = mPhotosList.findViewWithTag(getPhoto());
                                if (photoView != null) {
                                    photoView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                                    ((ImageView) ((View) photoView.getParent()).findViewById(R.id.iv_check))
                                            .setImageResource(R.drawable.ic_check_on);
                                }
                                break;
                            }
                        }

                        // Returning the photo and finishing means Intro and MorePhotos import at
                        // most one photo per launch.
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_PHOTO, getPhoto());
                        setResult(Activity.RESULT_OK, intent);

                        finish();
                    }

                    @Override
                    public void onError(Response response, Throwable error) {
                        getPhoto().setLoading(false);
                    }
                });
            } else {
                // Any tap in Edit mode enables the back button, before the request has succeeded.
                mBackButton.setEnabled(true);
                mBackButton.setBackgroundResource(R.drawable.bt_blue_rounded_selector);

                // Status 0 means the photo is not imported, so it is imported with flag 0;
                // otherwise it is deleted with flag 1. On success the status flips to 1 or 0.
                if (photo.getStatus() == 0) {
                    Call call = mService.importPhoto(photo.getId(), 0);
                    performApiCall(call, new PhotosCallback(photo) {
                        @Override
                        public void onSuccess(Response response) {
                            getPhoto().setLoading(false);
                            getPhoto().setStatus(1);

                            for (int photoCount = 0; photoCount < mPhotos.size(); photoCount++) {
                                if (mPhotos.get(photoCount).getId() == getPhoto().getId()) {
                                    View photoView = mPhotosList.findViewWithTag(getPhoto());
                                    if (photoView != null) {
                                        photoView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                                        ((ImageView) ((View) photoView.getParent()).findViewById(R.id.iv_check))
                                                .setImageResource(R.drawable.ic_check_on);
                                    }
                                    break;
                                }
                            }

                            if (mMode != Mode.Edit) {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_PHOTO, getPhoto());
                                setResult(Activity.RESULT_OK, intent);

                                finish();
                            }
                        }

                        @Override
                        public void onError(Response response, Throwable error) {
                            getPhoto().setLoading(false);
                        }
                    });
                } else {
                    Call call = mService.deletePhoto(photo.getId(), 1);
                    performApiCall(call, new PhotosCallback(photo) {
                        @Override
                        public void onSuccess(Response response) {
                            getPhoto().setLoading(false);
                            getPhoto().setStatus(0);

                            for (int photoCount = 0; photoCount < mPhotos.size(); photoCount++) {
                                if (mPhotos.get(photoCount).getId() == getPhoto().getId()) {
                                    View photoView = mPhotosList.findViewWithTag(getPhoto());
                                    if (photoView != null) {
                                        photoView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                                        ((ImageView) ((View) photoView.getParent()).findViewById(R.id.iv_check))
                                                .setImageResource(R.drawable.ic_check_off);
                                    }
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, Throwable error) {
                            getPhoto().setLoading(false);
                        }
                    });
                }
            }
        }
    }

    @Subscribe
    public void onEvent(LoginFacebookSuccessEvent event) {
        // Unlike the fetch path, which passes null, this passes the back button to setBusy; after
        // clearing the busy state the photos are fetched again.
        UiUtils.setBusy(false, mOverlay, mBackButton);
        loadFacebookPhotos();
    }

    @Subscribe
    public void onEvent(LoginFacebookFailedEvent event) {
        // Failure only clears the busy state and does not retry, so the grid stays as it was.
        UiUtils.setBusy(false, mOverlay, mBackButton);
    }
}
