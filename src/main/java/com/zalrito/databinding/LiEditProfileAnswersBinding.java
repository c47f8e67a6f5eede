/*
 * Holds the three views of the li_edit_profile_answers layout, whose root is a LinearLayout: a
 * reset button, a title text and a FlowLayout of answers. Both inflate overloads inflate
 * R.layout.li_edit_profile_answers and pass the result to bind. bind checks the three ids in order
 * and returns a binding only when all are present. Otherwise it throws, naming the first absent
 * view.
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
import com.zalrito.widget.FlowLayout;
import com.zalrito.widget.ICNormalButton;
import com.zalrito.widget.NKBoldTextView;

public final class LiEditProfileAnswersBinding implements ViewBinding {
    /**
     * The LinearLayout root, handed out by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ICNormalButton btReset;

    @NonNull
    public final NKBoldTextView tvAnswers;

    /**
     * A FlowLayout found by the vg_answers id.
     */
    @NonNull
    public final FlowLayout vgAnswers;

    private LiEditProfileAnswersBinding(@NonNull LinearLayout rootView,
            @NonNull ICNormalButton btReset, @NonNull NKBoldTextView tvAnswers,
            @NonNull FlowLayout vgAnswers) {
        this.rootView = rootView;
        this.btReset = btReset;
        this.tvAnswers = tvAnswers;
        this.vgAnswers = vgAnswers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiEditProfileAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiEditProfileAnswersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, and attaching happens just below, where parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.li_edit_profile_answers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiEditProfileAnswersBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Order matters for the error: if both tv_answers and vg_answers are absent, id stops at
        // R.id.tv_answers and only that name is reported.
        missingId: {
            id = R.id.bt_reset;
            ICNormalButton btReset = ViewBindings.findChildViewById(rootView, id);
            if (btReset == null) {
                break missingId;
            }

            id = R.id.tv_answers;
            NKBoldTextView tvAnswers = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswers == null) {
                break missingId;
            }

            id = R.id.vg_answers;
            FlowLayout vgAnswers = ViewBindings.findChildViewById(rootView, id);
            if (vgAnswers == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout's top view is a
            // LinearLayout.
            return new LiEditProfileAnswersBinding((LinearLayout) rootView, btReset, tvAnswers,
                    vgAnswers);
        }
        // Reached only through a break, so id is the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
