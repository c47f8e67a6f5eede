/*
 * Gives typed access to the views of the fr_photo layout, so callers need no repeated id lookups.
 * Both inflate overloads build the tree from R.layout.fr_photo and hand its root to bind, and bind
 * alone wraps a tree that is already inflated. bind looks up seven views in a fixed order and
 * either returns a binding holding all of them or throws, naming the first view it could not find.
 * A returned instance therefore never holds a null field, and its root must be a RelativeLayout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;

public final class FrPhotoBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; every public field below was found inside it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ICBoldButton btAction;

    @NonNull
    public final ProgressBar pbUploading;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final NKBoldTextView tvTitle;

    @NonNull
    public final NKBoldTextView tvWarning;

    @NonNull
    public final View vExtra;

    @NonNull
    public final WaveView vWave;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private FrPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ICBoldButton btAction,
            @NonNull ProgressBar pbUploading, @NonNull RecyclerView rvPhotos,
            @NonNull NKBoldTextView tvTitle, @NonNull NKBoldTextView tvWarning, @NonNull View vExtra,
            @NonNull WaveView vWave) {
        this.rootView = rootView;
        this.btAction = btAction;
        this.pbUploading = pbUploading;
        this.rvPhotos = rvPhotos;
        this.tvTitle = tvTitle;
        this.tvWarning = tvWarning;
        this.vExtra = vExtra;
        this.vWave = vWave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to supply layout params, and attaching is done separately
        // below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fr_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrPhotoBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // For example, if rv_photos is absent, bt_action and pb_uploading are found, id is left as
        // R.id.rv_photos, and the later views are never looked up.
        missingId: {
            id = R.id.bt_action;
            ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
            if (btAction == null) {
                break missingId;
            }

            id = R.id.pb_uploading;
            ProgressBar pbUploading = ViewBindings.findChildViewById(rootView, id);
            if (pbUploading == null) {
                break missingId;
            }

            id = R.id.rv_photos;
            RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.tv_title;
            NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            NKBoldTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.v_extra;
            View vExtra = ViewBindings.findChildViewById(rootView, id);
            if (vExtra == null) {
                break missingId;
            }

            id = R.id.v_wave;
            WaveView vWave = ViewBindings.findChildViewById(rootView, id);
            if (vWave == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new FrPhotoBinding((RelativeLayout) rootView, btAction, pbUploading, rvPhotos,
                    tvTitle, tvWarning, vExtra, vWave);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
