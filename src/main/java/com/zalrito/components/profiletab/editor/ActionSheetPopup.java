/*
 * Shows a bottom sheet offering a photo library choice, a camera choice and cancel, with its text
 * taken from a string map passed in the fragment arguments. onCreateDialog copies the arguments
 * into fields, and setupDialog runs after it and builds the buttons from them. When labels is set,
 * each button posts an ActionSheetItemClickedEvent on the default EventBus and dismisses the
 * sheet. The photos and camera buttons also set closeTips, which onDismiss checks before calling
 * the host activity if it implements ActionSheetPopupExtraActionListener.
 */
package com.zalrito.components.profiletab.editor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalrito.R;
import com.zalrito.components.profiletab.ActionSheetPopupExtraActionListener;
import com.zalrito.service.event.ActionSheetItemClickedEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ActionSheetPopup extends BottomSheetDialogFragment {

    /**
     * Argument keys: LABELS holds a HashMap of label strings keyed "replace-photo",
     * "photos-label", "camera-label" and "cancel-label"; REPLACE is the flag that allows the title
     * to show.
     */
    public static final String LABELS = "arg-labels";
    public static final String REPLACE = "arg-replace";

    /**
     * Stays null when the arguments lack LABELS; setupDialog then keeps the layout's own text and
     * attaches no click listeners.
     */
    private HashMap<String, String> labels;
    private boolean replace;
    // Set when photos or camera was picked; the host activity is notified on dismiss
    private boolean closeTips = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTheme() in onCreateDialog returns this style, so it has to be set here, before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            if (getArguments().containsKey(LABELS)) {
                // Unchecked cast: the stored Serializable must be a HashMap or this throws
                // ClassCastException.
                labels = (HashMap<String, String>) getArguments().getSerializable(LABELS);
            }

            if (getArguments().containsKey(REPLACE)) {
                // When the key is absent, replace stays false and the title is hidden.
                replace = getArguments().getBoolean(REPLACE);
            }
        }

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        // Opens fully expanded rather than at the peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent; setContentView below places it inside the sheet's container,
        // and only after that does getParent() return that container.
        View contentView = View.inflate(getContext(), R.layout.photo_add_edit_popup, null);
        if (labels != null) {

            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                // The title shows only in replace mode with a non-empty "replace-photo" label:
                // replace=true with "" gives GONE, and replace=false hides it whatever the label.
                if (replace) {
                    String replacePhotoLabel = labels.get("replace-photo");
                    if (TextUtils.isEmpty(replacePhotoLabel)) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                    }

                    tvTitle.setText(replacePhotoLabel);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }

            // The layout must contain bt_photos and bt_camera, because these two are used without
            // the null check given to the title and cancel views.
            Button buttonPhotos = contentView.findViewById(R.id.bt_photos);
            String ph = labels.get("photos-label");
            // A missing or empty label hides the button; its text and listener are still set but
            // cannot be reached while it is GONE.
            if (TextUtils.isEmpty(ph)) {
                buttonPhotos.setVisibility(View.GONE);
            }

            buttonPhotos.setText(ph);
            buttonPhotos.setOnClickListener(v -> {
                // Set before dismissing, so onDismiss sees it when it runs.
                closeTips = true;
                EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Photos));
                dismissAllowingStateLoss();
            });

            Button buttonCamera = contentView.findViewById(R.id.bt_camera);
            String cl = labels.get("camera-label");
            if (TextUtils.isEmpty(cl)) {
                buttonCamera.setVisibility(View.GONE);
            }

            buttonCamera.setText(cl);
            buttonCamera.setOnClickListener(v -> {
                closeTips = true;
                EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Camera));
                dismissAllowingStateLoss();
            });

            Button buttonCancel = contentView.findViewById(R.id.bt_cancel);
            if (buttonCancel != null) {
                buttonCancel.setText(labels.get("cancel-label"));
                buttonCancel.setOnClickListener(v -> {
                    // Cancel leaves closeTips false, so the host activity is not called on
                    // dismiss.
                    EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Cancel));
                    dismissAllowingStateLoss();
                });
            }

        }

        dialog.setContentView(contentView);
        // The parent is the sheet container that BottomSheetDialog creates; the cast assumes its
        // layout params are CoordinatorLayout.LayoutParams.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // instanceof is false for null, so a missing behavior just skips the callback.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging the sheet fully down hides it; dismiss() then also removes the fragment.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Only a photos or camera click reaches the activity callback; cancel, swipe-away and back
        // leave the flag false.
        if (closeTips) {
            FragmentActivity act = getActivity();
            if (act instanceof ActionSheetPopupExtraActionListener) {
                ((ActionSheetPopupExtraActionListener)act).actionSheetPopupExtraActionCalled();
            }
        }
    }
}
