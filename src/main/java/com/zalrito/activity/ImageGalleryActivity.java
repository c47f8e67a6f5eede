/*
 * Shows photo URLs from the launching intent in a full-screen, system-bars-hidden pager and
 * returns a result code telling the caller how the gallery was left. The pager starts 50
 * photo-counts past zero, so every index the caller sees is the pager position modulo the
 * adapter's real count. An optional blur config does two things: its click handler ends the screen
 * with a blur result, and on each page change it decides whether the reply button shows. Every
 * exit sets its result first and then slides the root view off screen, calling the platform finish
 * only when the slide ends.
 */
package com.zalrito.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.adapter.MemberProfilePhotosAdapter;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.shared.pojo.ICPhotoBlur;
import com.zalrito.shared.pojo.ICPhotoReply;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ImageGalleryActivity extends NetworkConnectionActivity {

    /**
     * Intent extra keys, used both to read the launch arguments and to write the returned data.
     */
    public static final String BUNDLE_PHOTOS = "bundle-photos";
    public static final String BUNDLE_PHOTO_INDEX = "bundle-photo-index";
    public static final String BUNDLE_HIDE_REPLY = "bundle-hide-reply";
    public static final String BUNDLE_PHOTO_REPLY = "bundle-photo-reply";
    public static final String BUNDLE_PHOTO_BLUR = "bundle-photo-blur";
    public static final String BUNDLE_PHOTO_BLUR_ACTION = "bundle-photo-blur-action";

    /**
     * Result codes passed to setResult; each exit path uses exactly one of them.
     */
    public static final int RESULT_NEW_POSITION = 900;
    public static final int RESULT_PHOTO_BLUR = 908;
    public static final int RESULT_PHOTO_REPLY = 909;

    /**
     * Stays null when reply is hidden or absent, and a null value forces the reply button hidden.
     */
    private ICPhotoReply mPhotoReply;
    /**
     * When non-null, page changes recompute reply button visibility and the adapter's click
     * handler returns RESULT_PHOTO_BLUR.
     */
    private ICPhotoBlur mPhotoBlur;

    ViewGroup mRootGroup;
    ViewPager2 mPhotosPager;
    private MemberProfilePhotosAdapter mPhotosAdapter;
    PageIndicator mPagerIndicator;
    ImageButton mReplyButton;

    private boolean mHideReply;

    /**
     * Resolved through Koin only on the first getValue call, which happens at the end of onCreate.
     */
    private final Lazy<AnalyzerTool> analyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<String> photos = new ArrayList<>();

        // Without extras every field keeps its default, so the photo list stays empty and reply
        // stays enabled.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(BUNDLE_PHOTOS)) {
                photos = getIntent().getExtras().getStringArrayList(BUNDLE_PHOTOS);
            }
            // getStringArrayList can return null, and later code needs a list for size and
            // reloadPhotos.
            if (photos == null) {
                photos = new ArrayList<>();
            }
            if (getIntent().hasExtra(BUNDLE_HIDE_REPLY)) {
                mHideReply = getIntent().getExtras().getBoolean(BUNDLE_HIDE_REPLY);
            }
            // The reply object is read only when reply is not already hidden, so a hide flag wins
            // over a supplied reply.
            if (!mHideReply && getIntent().hasExtra(BUNDLE_PHOTO_REPLY)) {
                mPhotoReply = getIntent().getExtras().getParcelable(BUNDLE_PHOTO_REPLY);
            }
            if (mPhotoReply == null) {
                mHideReply = true;
            }
            if (getIntent().hasExtra(BUNDLE_PHOTO_BLUR)) {
                mPhotoBlur = getIntent().getExtras().getParcelable(BUNDLE_PHOTO_BLUR);
            }
        }
        // Hides status and navigation bars through the compat controller before the layout is set.
        Window window = getWindow();

        if (window != null) {
            WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(window, window.getDecorView());

            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
        UiUtils.makeStatusBarTextLight(this);
        setContentView(R.layout.ac_image_gallery);
        bindViews(this);

        mPhotosAdapter = new MemberProfilePhotosAdapter();

        // The click handler reads the field at click time, and handleActionFor ignores a null
        // blur, so the adapter can be set up with or without one.
        mPhotosAdapter.setupWith(mPhotoBlur, view -> {
            handleActionFor(mPhotoBlur);
        });

        mPhotosPager.setAdapter(mPhotosAdapter);
        mPhotosAdapter.reloadPhotos(photos);
        // The page callback is registered only when a blur config exists, because checkScroll does
        // nothing without it.
        if (mPhotoBlur != null) {
            mPhotosPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    checkScroll();
                }
            });
        }
        // Hidden only for exactly one photo; an empty list still shows the indicator.
        mPagerIndicator.setVisibility(photos.size() == 1 ? View.GONE : View.VISIBLE);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the
        // indicator attaches to that view.
        mPagerIndicator.attachTo((RecyclerView) mPhotosPager.getChildAt(0));

        // Start far from position zero so the pager can be scrolled in both directions
        int itemIndex = 0;
        if (getIntent() != null) {
            // Example: 3 photos with index 1 gives 1 + 150 = 151, and 151 % 3 = 1, which is the
            // requested photo.
            itemIndex = getIntent().getIntExtra(BUNDLE_PHOTO_INDEX, 0) + photos.size() * 50;
        } else {
            itemIndex = 0 + photos.size() * 50;
        }
        // With no photos and index 0 the position stays 0, so the pager is left where it is.
        if (itemIndex > 0) {
            mPhotosPager.setCurrentItem(itemIndex, false);
        }
        mReplyButton.setVisibility(mHideReply ? View.GONE : View.VISIBLE);
        // Resolves the photo URL at the current real index when the button is clicked, not when
        // the listener is attached.
        mReplyButton.setOnClickListener(view -> replyPhoto(mPhotosAdapter.photoAtIndex(getCurrentIndex())));

        analyzer.getValue().logEvent(AnalyzerEventNames.Approved.OpenFullscreenPhotoGallery, null);
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra(BUNDLE_PHOTO_INDEX, getCurrentIndex());
        setResult(RESULT_NEW_POSITION, i);
        finishWithSlideDownAnimation();
    }

    private void bindViews(Activity activity) {
        mRootGroup = activity.findViewById(R.id.vg_root);
        mPhotosPager = activity.findViewById(R.id.vp_profile_photos);
        mPagerIndicator = activity.findViewById(R.id.introtext_pageindicator);
        mReplyButton = activity.findViewById(R.id.ib_photo);
        activity.findViewById(R.id.ib_close).setOnClickListener(view -> finish());
    }

    /**
     * Runs on each selected page. The reply button shows only while the real index is below the
     * blur limit; otherwise it becomes INVISIBLE and keeps its space.
     */
    private void checkScroll() {
        if (mPhotoBlur == null) {
            return;
        }
        int pos = mPhotosAdapter.getRealCount() == 0 ? 0 : mPhotosPager.getCurrentItem() % mPhotosAdapter.getRealCount();
        if (mPhotoBlur != null && pos < mPhotoBlur.getLimit()) {
            mReplyButton.setVisibility(View.VISIBLE);
        } else {
            mReplyButton.setVisibility(View.INVISIBLE);
        }
    }

    private void finishWithSlideDownAnimation() {
        // Slides the root down by the full screen height over 300 ms. It then finishes with no
        // window transition, so only this slide is seen.
        mRootGroup.animate().translationY(getResources().getDisplayMetrics().heightPixels).setDuration(300).withEndAction(() -> {
            super.finish();
            overridePendingTransition(0, 0);
        }).start();
    }

    private void finishWithSlideUpAnimation() {
        // Same as the slide-down but upward. The reply exit uses it and skips the overridden
        // finish, so its result is kept.
        mRootGroup.animate().translationY(-getResources().getDisplayMetrics().heightPixels).setDuration(300).withEndAction(() -> {
            super.finish();
            overridePendingTransition(0, 0);
        }).start();
    }

    private int getCurrentIndex() {
        // Guards against division by zero when the adapter has no photos.
        return mPhotosAdapter.getRealCount() == 0 ? 0 : mPhotosPager.getCurrentItem() % mPhotosAdapter.getRealCount();
    }

    private void replyPhoto(String photoUrl) {
        final Intent i = new Intent();
        // An empty URL sends the result with no extra.
        if (!TextUtils.isEmpty(photoUrl)) {
            i.putExtra(BUNDLE_PHOTO_INDEX, photoUrl);
        }
        setResult(RESULT_PHOTO_REPLY, i);
        finishWithSlideUpAnimation();
    }

    private void handleActionFor(ICPhotoBlur photoBlur) {
        if (photoBlur == null) {
            return;
        }
        final Intent i = new Intent();
        // The action string is attached only when the button exists and has a non-empty action.
        if (photoBlur.getButton() != null && !TextUtils.isEmpty(photoBlur.getButton().getAction())) {
            i.putExtra(BUNDLE_PHOTO_BLUR_ACTION, photoBlur.getButton().getAction());
        }
        setResult(RESULT_PHOTO_BLUR, i);
        finishWithSlideDownAnimation();
    }
}
