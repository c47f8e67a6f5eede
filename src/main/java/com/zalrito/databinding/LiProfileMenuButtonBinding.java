/*
 * Binds the li_profile_menu_button layout, a FrameLayout root holding a single bold button. Both
 * inflate overloads inflate R.layout.li_profile_menu_button and pass the root to bind. bind either
 * wraps the button or throws, naming the bt_action id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class LiProfileMenuButtonBinding implements ViewBinding {
    /**
     * The FrameLayout top view, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ICBoldButton btAction;

    private LiProfileMenuButtonBinding(@NonNull FrameLayout rootView,
            @NonNull ICBoldButton btAction) {
        this.rootView = rootView;
        this.btAction = btAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiProfileMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiProfileMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching waits for the check below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.li_profile_menu_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiProfileMenuButtonBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // There is only one lookup, so any failure reports R.id.bt_action. The search is limited
        // to this root, even though other layouts also use the bt_action id.
        missingId: {
            id = R.id.bt_action;
            ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
            if (btAction == null) {
                break missingId;
            }

            // Throws ClassCastException unless the top view is a FrameLayout.
            return new LiProfileMenuButtonBinding((FrameLayout) rootView, btAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
