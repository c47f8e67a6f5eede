/*
 * Wraps one Material Snackbar and moves its view to the top of its parent by rewriting the gravity
 * in the view's layout params at construction. The static make methods build the Snackbar and wrap
 * it. The other methods forward to the wrapped Snackbar, and its setters return this for chaining.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * A Material snackbar shown at the top of its parent instead of the bottom. Its view is the
 * Material snackbar layout, so callers find the text by R.id.snackbar_text.
 */
public class TopSnackbar {

    /**
     * Set once in the constructor, so every call acts on the same snackbar.
     */
    private final Snackbar mSnackbar;

    private TopSnackbar(Snackbar snackbar) {
        mSnackbar = snackbar;
        View view = snackbar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only these two params types get a gravity here; with any other type the params are left
        // as they are.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        } else if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
        // Setting the params back makes the view pick up the new gravity on its next layout.
        view.setLayoutParams(params);
    }

    /**
     * Snackbar.make searches up from view for a parent to attach to; duration takes Snackbar's
     * LENGTH_ constants or a time in milliseconds.
     */
    @NonNull
    public static TopSnackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        return new TopSnackbar(Snackbar.make(view, text, duration));
    }

    @NonNull
    public static TopSnackbar make(@NonNull View view, int resId, int duration) {
        return new TopSnackbar(Snackbar.make(view, resId, duration));
    }

    public View getView() {
        return mSnackbar.getView();
    }

    public TopSnackbar setDuration(int duration) {
        mSnackbar.setDuration(duration);
        return this;
    }

    public TopSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        mSnackbar.setAction(text, listener);
        return this;
    }

    public TopSnackbar setActionTextColor(int color) {
        mSnackbar.setActionTextColor(color);
        return this;
    }

    public TopSnackbar setText(CharSequence text) {
        mSnackbar.setText(text);
        return this;
    }

    public void show() {
        mSnackbar.show();
    }

    public void dismiss() {
        mSnackbar.dismiss();
    }

    public boolean isShown() {
        return mSnackbar.isShown();
    }

    /**
     * Root view type of R.layout.design_layout_topsnackbar.
     */
    public static class SnackbarLayout extends LinearLayout {

        public SnackbarLayout(Context context) {
            super(context);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
