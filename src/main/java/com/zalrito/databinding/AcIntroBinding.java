/*
 * Binds the ac_intro layout: two FrameLayout containers, a letterbox overlay view and a circular
 * loading indicator under a FrameLayout root. inflate creates the tree and passes it to bind. bind
 * finds the four children in a fixed order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;

public final class AcIntroBinding implements ViewBinding {
    @NonNull public final FrameLayout container;
    @NonNull public final FrameLayout icActivityLoadingContainer;
    /**
     * Typed as plain View, so callers get only the base View API for it without a cast.
     */
    @NonNull public final View letterboxOverlay;
    @NonNull public final CircularProgressIndicator loadingAnimation;
    @NonNull private final FrameLayout rootView;

    private AcIntroBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull FrameLayout icActivityLoadingContainer, @NonNull View letterboxOverlay,
            @NonNull CircularProgressIndicator loadingAnimation) {
        this.rootView = rootView;
        this.container = container;
        this.icActivityLoadingContainer = icActivityLoadingContainer;
        this.letterboxOverlay = letterboxOverlay;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the layout params come from parent without
        // attaching; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcIntroBinding bind(@NonNull View rootView) {
        // The order of the lookups below decides which ID is reported when more than one view is
        // missing.
        int id;
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.ic_activity_loading_container;
            FrameLayout icActivityLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (icActivityLoadingContainer != null) {
                id = R.id.letterbox_overlay;
                View letterboxOverlay = ViewBindings.findChildViewById(rootView, id);
                if (letterboxOverlay != null) {
                    id = R.id.loading_animation;
                    CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
                    if (loadingAnimation != null) {
                        // The root is cast to FrameLayout, so a different root type throws
                        // ClassCastException even when all four children were found.
                        return new AcIntroBinding((FrameLayout) rootView, container, icActivityLoadingContainer,
                                letterboxOverlay, loadingAnimation);
                    }
                }
            }
        }
        // Example: with container present but ic_activity_loading_container missing, id holds the
        // second ID, and the later checks never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
