/*
 * Shows a bottom sheet of actions for an existing photo: set as main, crop, replace, delete and
 * cancel. Each button posts its ActionSheetItemClickedEvent type on the default EventBus and then
 * dismisses the sheet. onCreateDialog reads the LABELS map and two flags, and setupDialog uses
 * them to decide which buttons are visible. A missing or empty label hides its button, the
 * "duplicated" flag hides main and crop, and FIRST hides main and crop again whatever the labels
 * say. No activity callback runs on dismiss.
 */
package com.zalrito.components.profiletab.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalrito.R;
import com.zalrito.service.event.ActionSheetItemClickedEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PhotoActionSheetPopup extends BottomSheetDialogFragment {

    /**
     * Argument keys; the "duplicated" flag is read with a literal key that has no constant here.
     */
    public static final String LABELS = "arg-labels";
    public static final String FIRST = "arg-first";

    private HashMap<String, String> labels;
    private boolean isDuplicated = false;
    private boolean isFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            if (getArguments().containsKey(LABELS)) {
                labels = (HashMap<String, String>) getArguments().getSerializable(LABELS);
            }

            // getBoolean returns false when the key is absent, so both flags default to false.
            isDuplicated = getArguments().getBoolean("duplicated");
            isFirst = getArguments().getBoolean(FIRST, false);
        }

        // Uses the base dialog with the theme set in onCreate; the expanded state is not forced
        // here.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.photo_action_edit_popup, null);

        // Listeners are attached before the labels are checked, so the buttons work even when
        // labels is null, showing the layout's own text and visibility.
        Button buttonMainPhotos = contentView.findViewById(R.id.bt_main);
        buttonMainPhotos.setOnClickListener(v -> {
            EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Main));
            dismissAllowingStateLoss();
        });

        Button buttonCropPhoto = contentView.findViewById(R.id.bt_crop);
        buttonCropPhoto.setOnClickListener(v -> {
            EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Crop));
            dismissAllowingStateLoss();
        });

        Button buttonReplacePhoto = contentView.findViewById(R.id.bt_replace);
        buttonReplacePhoto.setOnClickListener(v -> {
            EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Replace));
            dismissAllowingStateLoss();
        });

        Button buttonDeletePhoto = contentView.findViewById(R.id.bt_delete);
        buttonDeletePhoto.setOnClickListener(v -> {
            EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Delete));
            dismissAllowingStateLoss();
        });

        Button buttonCancel = contentView.findViewById(R.id.bt_cancel);
        buttonCancel.setOnClickListener(v -> {
            EventBus.getDefault().post(new ActionSheetItemClickedEvent(ActionSheetItemClickedEvent.Type.Cancel));
            dismissAllowingStateLoss();
        });

        if (labels != null) {

            // Example: duplicated=true with "set-main-label" present still hides the main button,
            // because this branch never reads that label.
            if (!isDuplicated) {
                String setMainLabel = labels.get("set-main-label");
                if (setMainLabel == null || setMainLabel.isEmpty()) {
                    buttonMainPhotos.setVisibility(View.GONE);
                } else {
                    buttonMainPhotos.setVisibility(View.VISIBLE);
                    // Reads the map a second time; the value is the same as setMainLabel.
                    buttonMainPhotos.setText(labels.get("set-main-label"));
                }

                String cropLabel = labels.get("crop-label");
                if (cropLabel == null || cropLabel.isEmpty()) {
                    buttonCropPhoto.setVisibility(View.GONE);
                } else {
                    buttonCropPhoto.setText(cropLabel);
                    buttonCropPhoto.setVisibility(View.VISIBLE);
                }
            } else {
                buttonCropPhoto.setVisibility(View.GONE);
                buttonMainPhotos.setVisibility(View.GONE);
            }

            // Delete and replace depend only on their labels, not on the duplicated flag.
            String deleteLabel = labels.get("delete-label");
            if (deleteLabel == null || deleteLabel.isEmpty()) {
                buttonDeletePhoto.setVisibility(View.GONE);
            } else {
                buttonDeletePhoto.setText(labels.get("delete-label"));
                buttonDeletePhoto.setVisibility(View.VISIBLE);
            }

            String replaceLabel = labels.get("replace-photo");
            if (replaceLabel == null || replaceLabel.isEmpty()) {
                buttonReplacePhoto.setVisibility(View.GONE);
            } else {
                buttonReplacePhoto.setText(replaceLabel);
                buttonReplacePhoto.setVisibility(View.VISIBLE);
            }

            // Cancel is never hidden; a missing label gives it empty text, because TextView shows
            // null as empty.
            buttonCancel.setText(labels.get("cancel-label"));
        }

        // Runs after the label logic, so it overrides it: isFirst with both labels present still
        // hides main and crop.
        if (isFirst) {
            buttonMainPhotos.setVisibility(View.GONE);
            buttonCropPhoto.setVisibility(View.GONE);
        }

        dialog.setContentView(contentView);
        // Valid only after setContentView, which gives contentView the sheet container as its
        // parent.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging the sheet fully down hides it, and dismiss() then also removes the
            // fragment.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

}
