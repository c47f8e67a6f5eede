/*
 * Gives typed access to the li_open_question layout: a LinearLayout root holding a multiline edit
 * field, a question title and a remaining-count text view. Both inflate overloads inflate
 * R.layout.li_open_question and pass the root to bind. bind looks up the three ids in order and
 * returns a binding only when all are found. Otherwise it throws a NullPointerException whose
 * message carries the first missing id's resource name.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalMultilineEditText;

public final class LiOpenQuestionBinding implements ViewBinding {
    /**
     * The LinearLayout top view, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SFNormalMultilineEditText etQuestion;

    @NonNull
    public final NKBoldTextView tvQuestion;

    @NonNull
    public final AppCompatTextView tvRemaining;

    /**
     * Private, so instances come only from bind with all views already resolved.
     */
    private LiOpenQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull SFNormalMultilineEditText etQuestion, @NonNull NKBoldTextView tvQuestion,
            @NonNull AppCompatTextView tvRemaining) {
        this.rootView = rootView;
        this.etQuestion = etQuestion;
        this.tvQuestion = tvQuestion;
        this.tvRemaining = tvRemaining;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params without attaching it; the attach below needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.li_open_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiOpenQuestionBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // With et_question missing, id is still R.id.et_question when the block is left, so the
        // other two views are never looked up.
        missingId: {
            id = R.id.et_question;
            SFNormalMultilineEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
            if (etQuestion == null) {
                break missingId;
            }

            id = R.id.tv_question;
            NKBoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_remaining;
            AppCompatTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvRemaining == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated top view is not a LinearLayout.
            return new LiOpenQuestionBinding((LinearLayout) rootView, etQuestion, tvQuestion,
                    tvRemaining);
        }
        // Reached only through a break; it converts the id to a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
