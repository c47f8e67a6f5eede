/*
 * Binds the li_edit_profile_open_question layout, a LinearLayout with an action image button, a
 * question text and a question title. Both inflate overloads inflate
 * R.layout.li_edit_profile_open_question and then call bind, which can also be used alone on an
 * existing tree. bind resolves the three ids in order and either wraps all of them or throws a
 * NullPointerException naming the first one not found. Fields are final and set once, in the
 * private constructor.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiEditProfileOpenQuestionBinding implements ViewBinding {
    /**
     * The LinearLayout top view, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton ibQuestionAction;

    @NonNull
    public final NKNormalTextView tvQuestionText;

    @NonNull
    public final NKBoldTextView tvQuestionTitle;

    /**
     * Reached only from bind once all three lookups have returned views.
     */
    private LiEditProfileOpenQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton ibQuestionAction,
            @NonNull NKNormalTextView tvQuestionText, @NonNull NKBoldTextView tvQuestionTitle) {
        this.rootView = rootView;
        this.ibQuestionAction = ibQuestionAction;
        this.tvQuestionText = tvQuestionText;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiEditProfileOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiEditProfileOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached; attaching is
        // done separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.li_edit_profile_open_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiEditProfileOpenQuestionBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Checks run in the order button, text, title. A missing tv_question_text leaves id at
        // R.id.tv_question_text, and tv_question_title is then never looked up.
        missingId: {
            id = R.id.ib_question_action;
            AppCompatImageButton ibQuestionAction = ViewBindings.findChildViewById(rootView, id);
            if (ibQuestionAction == null) {
                break missingId;
            }

            id = R.id.tv_question_text;
            NKNormalTextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionText == null) {
                break missingId;
            }

            id = R.id.tv_question_title;
            NKBoldTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a LinearLayout.
            return new LiEditProfileOpenQuestionBinding((LinearLayout) rootView, ibQuestionAction,
                    tvQuestionText, tvQuestionTitle);
        }
        // Maps the captured numeric id to its resource name so the exception shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
