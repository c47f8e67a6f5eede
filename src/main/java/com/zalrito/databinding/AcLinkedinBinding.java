/*
 * Binds the ac_linkedin layout under a LinearLayout root: an androidx Toolbar holding a back
 * button and title, a loading bar and a WebView for content. inflate builds the tree and passes it
 * to bind. bind finds the five children in order and calls the private constructor only when every
 * lookup succeeded. A missing view raises a NullPointerException that names its resource ID.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class AcLinkedinBinding implements ViewBinding {
    @NonNull public final AppCompatImageButton ibBack;
    @NonNull public final ProgressBar pbLoading;
    @NonNull public final Toolbar toolbar;
    @NonNull public final FunctionalBoldTextView tvTitle;
    /**
     * The WebView is bound like any other view; this class only hands back the reference and does
     * not load or configure it.
     */
    @NonNull public final WebView wvContent;
    @NonNull private final LinearLayout rootView;

    private AcLinkedinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton ibBack,
            @NonNull ProgressBar pbLoading, @NonNull Toolbar toolbar,
            @NonNull FunctionalBoldTextView tvTitle, @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.pbLoading = pbLoading;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcLinkedinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLinkedinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never lets the inflater attach; the explicit addView below does it, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ac_linkedin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcLinkedinBinding bind(@NonNull View rootView) {
        // Lookups run ib_back, pb_loading, toolbar, tv_title and then wv_content, and id is
        // updated before each one.
        int id;
        id = R.id.ib_back;
        AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
        if (ibBack != null) {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.tv_title;
                    FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.wv_content;
                        WebView wvContent = ViewBindings.findChildViewById(rootView, id);
                        if (wvContent != null) {
                            // Reached only after all five lookups return non-null views, so no
                            // field of the new binding is null.
                            return new AcLinkedinBinding((LinearLayout) rootView, ibBack, pbLoading, toolbar,
                                    tvTitle, wvContent);
                        }
                    }
                }
            }
        }
        // Example: if only wv_content is missing, id holds R.id.wv_content, and the message ends
        // with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
