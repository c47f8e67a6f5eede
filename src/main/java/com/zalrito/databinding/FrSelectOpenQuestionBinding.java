/*
 * Wraps the fr_select_open_question layout, whose root is a CoordinatorLayout, in an object
 * holding nine typed child views, including an app bar, a toolbar, a question list and several
 * text views. Both inflate overloads inflate R.layout.fr_select_open_question and pass the root to
 * bind. bind finds each child by id in declaration order and builds the binding only when all nine
 * exist. Otherwise it stops at the first gap and throws a NullPointerException carrying that
 * view's resource name. Callers use the public final fields directly, and getRoot gives the view
 * to place on screen.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class FrSelectOpenQuestionBinding implements ViewBinding {
    /**
     * The CoordinatorLayout that bind received; it is exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout ablOpenQuestion;

    @NonNull
    public final AppCompatImageButton ibBack;

    @NonNull
    public final AppCompatImageView ivOpenQuestionIcon;

    @NonNull
    public final RecyclerView rvQuestions;

    /**
     * Looked up by the plain id R.id.toolbar, so it must sit under this root in the layout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NKBoldTextView tvOpenQuestionSubtitle;

    @NonNull
    public final NKNormalTextView tvOpenQuestionText;

    @NonNull
    public final NKBoldTextView tvOpenQuestionTitle;

    @NonNull
    public final NKBoldTextView tvOpenQuestionToolbarTitle;

    /**
     * Private, so instances come only from bind, where every argument has already been checked for
     * null.
     */
    private FrSelectOpenQuestionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout ablOpenQuestion, @NonNull AppCompatImageButton ibBack,
            @NonNull AppCompatImageView ivOpenQuestionIcon, @NonNull RecyclerView rvQuestions,
            @NonNull Toolbar toolbar, @NonNull NKBoldTextView tvOpenQuestionSubtitle,
            @NonNull NKNormalTextView tvOpenQuestionText, @NonNull NKBoldTextView tvOpenQuestionTitle,
            @NonNull NKBoldTextView tvOpenQuestionToolbarTitle) {
        this.rootView = rootView;
        this.ablOpenQuestion = ablOpenQuestion;
        this.ibBack = ibBack;
        this.ivOpenQuestionIcon = ivOpenQuestionIcon;
        this.rvQuestions = rvQuestions;
        this.toolbar = toolbar;
        this.tvOpenQuestionSubtitle = tvOpenQuestionSubtitle;
        this.tvOpenQuestionText = tvOpenQuestionText;
        this.tvOpenQuestionTitle = tvOpenQuestionTitle;
        this.tvOpenQuestionToolbarTitle = tvOpenQuestionToolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrSelectOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, which suits callers that add the root
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrSelectOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the root take layout params from
        // parent without being added twice. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fr_select_open_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrSelectOpenQuestionBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each check either leaves id set to the view just looked up and breaks, or moves on to
        // the next view. For example, if only tv_open_question_toolbar_title is missing, the first
        // eight views are found and the message names that last id.
        missingId: {
            id = R.id.abl_open_question;
            AppBarLayout ablOpenQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ablOpenQuestion == null) {
                break missingId;
            }

            id = R.id.ib_back;
            AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.iv_open_question_icon;
            AppCompatImageView ivOpenQuestionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenQuestionIcon == null) {
                break missingId;
            }

            id = R.id.rv_questions;
            RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
            if (rvQuestions == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_open_question_subtitle;
            NKBoldTextView tvOpenQuestionSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenQuestionSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_open_question_text;
            NKNormalTextView tvOpenQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenQuestionText == null) {
                break missingId;
            }

            id = R.id.tv_open_question_title;
            NKBoldTextView tvOpenQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenQuestionTitle == null) {
                break missingId;
            }

            id = R.id.tv_open_question_toolbar_title;
            NKBoldTextView tvOpenQuestionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenQuestionToolbarTitle == null) {
                break missingId;
            }

            // Casting the root assumes the inflated layout's top view is a CoordinatorLayout; any
            // other type makes this throw ClassCastException.
            return new FrSelectOpenQuestionBinding((CoordinatorLayout) rootView, ablOpenQuestion,
                    ibBack, ivOpenQuestionIcon, rvQuestions, toolbar, tvOpenQuestionSubtitle,
                    tvOpenQuestionText, tvOpenQuestionTitle, tvOpenQuestionToolbarTitle);
        }
        // Only a break gets here, and id then holds the id of the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
