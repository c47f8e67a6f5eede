/*
 * Binds the ac_fb_photos layout: a back button and a photo RecyclerView under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which checks both children before it builds the
 * binding and throws if either is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class AcFbPhotosBinding implements ViewBinding {
    @NonNull public final ICBoldButton btBack;
    @NonNull public final RecyclerView rvPhotos;
    @NonNull private final LinearLayout rootView;

    private AcFbPhotosBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btBack,
            @NonNull RecyclerView rvPhotos) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.rvPhotos = rvPhotos;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcFbPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcFbPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_fb_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks bt_back before rv_photos, so if both are missing, the error names bt_back.
     */
    @NonNull
    public static AcFbPhotosBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bt_back;
        ICBoldButton btBack = ViewBindings.findChildViewById(rootView, id);
        if (btBack != null) {
            id = R.id.rv_photos;
            RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos != null) {
                return new AcFbPhotosBinding((LinearLayout) rootView, btBack, rvPhotos);
            }
        }
        // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
