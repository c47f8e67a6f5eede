/*
 * Wraps the ac_consumable_new layout so callers get each required child view as a typed, non-null
 * field instead of looking views up themselves. Callers either use inflate, which builds the view
 * tree and hands it to bind, or call bind on a tree that is already inflated. bind looks up every
 * child in a fixed order and calls the private constructor only once all of them are found. A
 * missing child makes bind throw rather than return a partly filled binding. The included
 * reconnect section gets its own LayoutReconnectBinding, and the root ConstraintLayout also serves
 * as vgContent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

/**
 * Fields are final and set once in the constructor, and no method here repoints them, so a binding
 * keeps the same views for its whole life.
 */
public final class AcConsumableNewBinding implements ViewBinding {
    @NonNull public final ICBoldButton btBundleAction;
    @NonNull public final ICBoldButton btPrimaryAction;
    @NonNull public final ICBoldButton btSecondaryAction;
    @NonNull public final AppCompatImageButton ibClose;
    @NonNull public final AppCompatImageView ivHeader;
    @NonNull public final RoundedImageView ivPicture;
    @NonNull public final CircularProgressIndicator loadingAnimation;
    @NonNull public final RecyclerView rvPlans;
    @NonNull public final ScrollView svContent;
    @NonNull public final FrameLayout toolbar;
    @NonNull public final ParagraphRegularTextView tvText;
    @NonNull public final BiggerTitleTextView tvTitle;
    @NonNull public final LinearLayout vgButtons;
    @NonNull public final ConstraintLayout vgContent;
    @NonNull public final LinearLayout vgItems;
    /**
     * Nested binding for the included reconnect layout; its children are reached through this
     * object, not through fields of this class.
     */
    @NonNull public final LayoutReconnectBinding vgReconnect;
    /**
     * Exposed only through getRoot; after bind it is the same object as vgContent.
     */
    @NonNull private final ConstraintLayout rootView;

    private AcConsumableNewBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btBundleAction,
            @NonNull ICBoldButton btPrimaryAction, @NonNull ICBoldButton btSecondaryAction,
            @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivHeader,
            @NonNull RoundedImageView ivPicture, @NonNull CircularProgressIndicator loadingAnimation,
            @NonNull RecyclerView rvPlans, @NonNull ScrollView svContent, @NonNull FrameLayout toolbar,
            @NonNull ParagraphRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
            @NonNull LinearLayout vgButtons, @NonNull ConstraintLayout vgContent, @NonNull LinearLayout vgItems,
            @NonNull LayoutReconnectBinding vgReconnect) {
        this.rootView = rootView;
        this.btBundleAction = btBundleAction;
        this.btPrimaryAction = btPrimaryAction;
        this.btSecondaryAction = btSecondaryAction;
        this.ibClose = ibClose;
        this.ivHeader = ivHeader;
        this.ivPicture = ivPicture;
        this.loadingAnimation = loadingAnimation;
        this.rvPlans = rvPlans;
        this.svContent = svContent;
        this.toolbar = toolbar;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.vgButtons = vgButtons;
        this.vgContent = vgContent;
        this.vgItems = vgItems;
        this.vgReconnect = vgReconnect;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    @NonNull
    public static AcConsumableNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcConsumableNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent but always giving false lets the inflater build layout params suited to
        // the parent without attaching the view; the attach is done explicitly just below.
        View root = inflater.inflate(R.layout.ac_consumable_new, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcConsumableNewBinding bind(@NonNull View rootView) {
        // Holds the resource ID of the most recent lookup, so when a check fails it names the view
        // that was missing for the error at the end.
        int id;
        id = R.id.bt_bundle_action;
        ICBoldButton btBundleAction = ViewBindings.findChildViewById(rootView, id);
        if (btBundleAction != null) {
            id = R.id.bt_primary_action;
            ICBoldButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btPrimaryAction != null) {
                id = R.id.bt_secondary_action;
                ICBoldButton btSecondaryAction = ViewBindings.findChildViewById(rootView, id);
                if (btSecondaryAction != null) {
                    id = R.id.ib_close;
                    AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
                    if (ibClose != null) {
                        id = R.id.iv_header;
                        AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
                        if (ivHeader != null) {
                            id = R.id.iv_picture;
                            RoundedImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
                            if (ivPicture != null) {
                                id = R.id.loading_animation;
                                CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
                                if (loadingAnimation != null) {
                                    id = R.id.rv_plans;
                                    RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
                                    if (rvPlans != null) {
                                        id = R.id.sv_content;
                                        ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
                                        if (svContent != null) {
                                            id = R.id.toolbar;
                                            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                id = R.id.tv_text;
                                                ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
                                                if (tvText != null) {
                                                    id = R.id.tv_title;
                                                    BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvTitle != null) {
                                                        id = R.id.vg_buttons;
                                                        LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
                                                        if (vgButtons != null) {
                                                            // The root itself fills the vg_content role, so it
                                                            // is cast rather than searched for. A root of
                                                            // another type fails here with ClassCastException,
                                                            // not with the missing-view error, and id is left
                                                            // unchanged.
                                                            ConstraintLayout vgContent = (ConstraintLayout) rootView;
                                                            id = R.id.vg_items;
                                                            LinearLayout vgItems = ViewBindings.findChildViewById(rootView, id);
                                                            if (vgItems != null) {
                                                                id = R.id.vg_reconnect;
                                                                // The include is found as a plain View first, then
                                                                // wrapped by LayoutReconnectBinding.bind so its
                                                                // children come through the nested binding.
                                                                View vgReconnect = ViewBindings.findChildViewById(rootView, id);
                                                                if (vgReconnect != null) {
                                                                    LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);
                                                                    return new AcConsumableNewBinding((ConstraintLayout) rootView,
                                                                            btBundleAction, btPrimaryAction, btSecondaryAction, ibClose,
                                                                            ivHeader, ivPicture, loadingAnimation, rvPlans, svContent,
                                                                            toolbar, tvText, tvTitle, vgButtons, vgContent, vgItems,
                                                                            binding_vgReconnect);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if every view up to iv_picture is
        // found but loading_animation is not, id still holds R.id.loading_animation, and the
        // message ends with its full name in package:id/loading_animation form. Only the first
        // missing view in lookup order is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
