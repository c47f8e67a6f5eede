/*
 * Binds the layout_widget layout, a FrameLayout holding an editable text field, a button list, a
 * title and an inner LinearLayout container. Both inflate overloads inflate R.layout.layout_widget
 * and pass its root to bind. bind looks up four views by id and throws on the first that is
 * missing. The vgWidget field is not looked up; it is the root view itself.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKMediumTextView;
import com.zalrito.widget.SFNormalMultilineEditText;

public final class LayoutWidgetBinding implements ViewBinding {
    /**
     * The same object as vgWidget, since bind passes the root for both.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SFNormalMultilineEditText etWidget;

    @NonNull
    public final RecyclerView rvWidgetButtons;

    @NonNull
    public final NKMediumTextView tvWidgetTitle;

    /**
     * Refers to the root, so changes made through it act on the whole widget.
     */
    @NonNull
    public final FrameLayout vgWidget;

    @NonNull
    public final LinearLayout vgWidgetContainer;

    private LayoutWidgetBinding(@NonNull FrameLayout rootView,
            @NonNull SFNormalMultilineEditText etWidget, @NonNull RecyclerView rvWidgetButtons,
            @NonNull NKMediumTextView tvWidgetTitle, @NonNull FrameLayout vgWidget,
            @NonNull LinearLayout vgWidgetContainer) {
        this.rootView = rootView;
        this.etWidget = etWidget;
        this.rvWidgetButtons = rvWidgetButtons;
        this.tvWidgetTitle = tvWidgetTitle;
        this.vgWidget = vgWidget;
        this.vgWidgetContainer = vgWidgetContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and adding is left to the next step, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // If et_widget is missing, id is still R.id.et_widget, so the message names it and the
        // later lookups are skipped.
        missingId: {
            id = R.id.et_widget;
            SFNormalMultilineEditText etWidget = ViewBindings.findChildViewById(rootView, id);
            if (etWidget == null) {
                break missingId;
            }

            id = R.id.rv_widget_buttons;
            RecyclerView rvWidgetButtons = ViewBindings.findChildViewById(rootView, id);
            if (rvWidgetButtons == null) {
                break missingId;
            }

            id = R.id.tv_widget_title;
            NKMediumTextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetTitle == null) {
                break missingId;
            }

            // The root itself is taken here, with no search. The cast fails with
            // ClassCastException unless the layout's top view is a FrameLayout.
            FrameLayout vgWidget = (FrameLayout) rootView;

            // id is only reassigned here, so the vgWidget step above does not affect which id a
            // missing container reports.
            id = R.id.vg_widget_container;
            LinearLayout vgWidgetContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgWidgetContainer == null) {
                break missingId;
            }

            return new LayoutWidgetBinding((FrameLayout) rootView, etWidget, rvWidgetButtons,
                    tvWidgetTitle, vgWidget, vgWidgetContainer);
        }
        // Turns the id captured at the break into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
