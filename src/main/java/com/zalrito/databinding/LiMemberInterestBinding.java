/*
 * Binds the li_member_interest layout: a LinearLayout root holding a reply button, a photo and a
 * text view. Both inflate overloads inflate R.layout.li_member_interest and pass the root to bind.
 * bind finds three children by id and throws on the first that is missing. vgItem is the root
 * itself rather than a looked-up child.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalTextView;

public final class LiMemberInterestBinding implements ViewBinding {
    /**
     * The same object as vgItem; both are set from the root passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ICBoldButton btReplyAction;

    @NonNull
    public final RoundedImageView ivPhoto;

    @NonNull
    public final NKNormalTextView tvText;

    /**
     * Refers to the root view, not a separate child.
     */
    @NonNull
    public final LinearLayout vgItem;

    private LiMemberInterestBinding(@NonNull LinearLayout rootView,
            @NonNull ICBoldButton btReplyAction, @NonNull RoundedImageView ivPhoto,
            @NonNull NKNormalTextView tvText, @NonNull LinearLayout vgItem) {
        this.rootView = rootView;
        this.btReplyAction = btReplyAction;
        this.ivPhoto = ivPhoto;
        this.tvText = tvText;
        this.vgItem = vgItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiMemberInterestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiMemberInterestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params. When attachToParent is true, parent must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.li_member_interest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiMemberInterestBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // For example, with iv_photo missing, bt_reply_action is found first, id becomes
        // R.id.iv_photo, and the break skips tv_text.
        missingId: {
            id = R.id.bt_reply_action;
            ICBoldButton btReplyAction = ViewBindings.findChildViewById(rootView, id);
            if (btReplyAction == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.tv_text;
            NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Taken from the root with no search, so it can never be missing. The cast fails with
            // ClassCastException unless the top view is a LinearLayout.
            LinearLayout vgItem = (LinearLayout) rootView;

            return new LiMemberInterestBinding((LinearLayout) rootView, btReplyAction, ivPhoto,
                    tvText, vgItem);
        }
        // Only reached through a break, and it names the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
