/*
 * Binds the ac_igPhotos layout under a LinearLayout root: a loading bar, a photo RecyclerView, and
 * three included sections, each wrapped in its own nested binding. inflate builds the tree and
 * hands it to bind. bind checks each child in turn, building a nested binding as soon as its
 * include is found, and calls the private constructor only when all five are present. Otherwise it
 * throws with the name of the first missing ID.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class AcIgPhotosBinding implements ViewBinding {
    /**
     * Nested binding for the included back toolbar; its buttons and text are reached through this
     * object.
     */
    @NonNull public final LayoutBackToolbarBinding layoutBackToolbar;
    @NonNull public final LayoutOverlayBinding layoutOverlay;
    @NonNull public final ProgressBar pbLoading;
    @NonNull public final RecyclerView rvPhotos;
    @NonNull public final LayoutReconnectBinding vgReconnect;
    @NonNull private final LinearLayout rootView;

    private AcIgPhotosBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutBackToolbarBinding layoutBackToolbar, @NonNull LayoutOverlayBinding layoutOverlay,
            @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvPhotos,
            @NonNull LayoutReconnectBinding vgReconnect) {
        this.rootView = rootView;
        this.layoutBackToolbar = layoutBackToolbar;
        this.layoutOverlay = layoutOverlay;
        this.pbLoading = pbLoading;
        this.rvPhotos = rvPhotos;
        this.vgReconnect = vgReconnect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcIgPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcIgPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false; if attachToParent is true, parent must be
        // non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.ac_ig_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcIgPhotosBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.layout_back_toolbar;
        View layoutBackToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutBackToolbar != null) {
            // The nested bind runs before the remaining lookups, so any failure inside it is
            // raised before this method checks layout_overlay and the views after it.
            LayoutBackToolbarBinding binding_layoutBackToolbar = LayoutBackToolbarBinding.bind(layoutBackToolbar);
            id = R.id.layout_overlay;
            View layoutOverlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverlay != null) {
                LayoutOverlayBinding binding_layoutOverlay = LayoutOverlayBinding.bind(layoutOverlay);
                id = R.id.pb_loading;
                ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
                if (pbLoading != null) {
                    id = R.id.rv_photos;
                    RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
                    if (rvPhotos != null) {
                        id = R.id.vg_reconnect;
                        View vgReconnect = ViewBindings.findChildViewById(rootView, id);
                        if (vgReconnect != null) {
                            LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);
                            // At this point all five lookups have succeeded; the three includes
                            // are passed as their nested bindings, not as raw views.
                            return new AcIgPhotosBinding((LinearLayout) rootView, binding_layoutBackToolbar,
                                    binding_layoutOverlay, pbLoading, rvPhotos, binding_vgReconnect);
                        }
                    }
                }
            }
        }
        // Example: if layout_back_toolbar and layout_overlay are found but pb_loading is not, id
        // holds R.id.pb_loading here, and the message carries its name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
