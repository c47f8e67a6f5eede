/*
 * Binds the ac_image_gallery layout: close and photo buttons, a page indicator and a ViewPager2 of
 * profile photos under a FrameLayout root. inflate creates the tree and passes it to bind, which
 * checks each child in order and throws with the first missing ID. The root is exposed twice,
 * through getRoot and as vgRoot, and both refer to the same FrameLayout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;

public final class AcImageGalleryBinding implements ViewBinding {
    @NonNull public final AppCompatImageButton ibClose;
    @NonNull public final AppCompatImageButton ibPhoto;
    @NonNull public final PageIndicator introtextPageindicator;
    /**
     * The same object that getRoot returns, because bind takes it from the root rather than from a
     * child lookup.
     */
    @NonNull public final FrameLayout vgRoot;
    @NonNull public final ViewPager2 vpProfilePhotos;
    @NonNull private final FrameLayout rootView;

    private AcImageGalleryBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageButton ibPhoto,
            @NonNull PageIndicator introtextPageindicator, @NonNull FrameLayout vgRoot,
            @NonNull ViewPager2 vpProfilePhotos) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.ibPhoto = ibPhoto;
        this.introtextPageindicator = introtextPageindicator;
        this.vgRoot = vgRoot;
        this.vpProfilePhotos = vpProfilePhotos;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the parent's layout params still apply; attaching is left
        // to the explicit addView when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.ac_image_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcImageGalleryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ib_close;
        AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
        if (ibClose != null) {
            id = R.id.ib_photo;
            AppCompatImageButton ibPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ibPhoto != null) {
                id = R.id.introtext_pageindicator;
                PageIndicator introtextPageindicator = ViewBindings.findChildViewById(rootView, id);
                if (introtextPageindicator != null) {
                    // The root itself is the vg_root view, so it is cast and not looked up. id
                    // keeps the page indicator's ID here, and a root that is not a FrameLayout
                    // throws ClassCastException.
                    FrameLayout vgRoot = (FrameLayout) rootView;
                    id = R.id.vp_profile_photos;
                    ViewPager2 vpProfilePhotos = ViewBindings.findChildViewById(rootView, id);
                    if (vpProfilePhotos != null) {
                        return new AcImageGalleryBinding((FrameLayout) rootView, ibClose, ibPhoto,
                                introtextPageindicator, vgRoot, vpProfilePhotos);
                    }
                }
            }
        }
        // Reports the ID that failed last, for example R.id.vp_profile_photos when the three views
        // before it were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
