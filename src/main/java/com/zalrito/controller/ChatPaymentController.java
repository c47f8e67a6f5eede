/*
 * Drives a chat overlay that shows a dialog's picture, HTML text and up to two link buttons, and
 * opens a button's link through DeepLink when it is tapped. The constructor looks up the views and
 * hides the overlay. populate fills the overlay and makes it visible, but the form stays invisible
 * until the picture load finishes, and only a successful load starts the scale-in animations. The
 * dialog and the trigger type given to populate are kept for later calls, and the type is appended
 * to the first button's link. The keyboard methods only hide or show the photo badge.
 */
package com.zalrito.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.helper.CustomSpringInterpolator;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICDialog;

public class ChatPaymentController {

    private ViewGroup mRootGroup;
    private ViewGroup mFormGroup;
    private ImageView mPhotoImageView;
    private ImageView mIconImageView;
    private TextView  mTextView;
    private Button mAction1Button;
    private Button mAction2Button;
    private TextView mOrTextView;
    private ViewGroup mOrGroup;
    private ViewGroup mPhotoGroup;

    /**
     * Holds the last dialog passed to populate, and is null until then.
     */
    private ICDialog mDialog;
    /**
     * Holds the trigger type from populate; when it is not null, it is added as a query parameter
     * to the first button's link.
     */
    private String mType;

    public ChatPaymentController(View containerView) {
        // Views must be bound first, because hide reads mRootGroup.
        bindViews(containerView);
        hide();
    }

    public boolean isVisible() {
        return mRootGroup.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        mRootGroup.setVisibility(View.GONE);
    }

    public void populate(ICDialog dialog, String type) {
        // INVISIBLE rather than GONE keeps the form's layout space while the picture loads; either
        // the failure or the success callback below reveals it.
        mFormGroup.setVisibility(View.INVISIBLE);
        mDialog = dialog;
        mType = type;

        ImageViewExtKt.loadBitmap(mPhotoImageView, dialog.getPicture(), new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mFormGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mFormGroup.setVisibility(View.VISIBLE);
                // Animations run only after a successful load, so a failed picture shows the form
                // without them.
                startAppearAnimations();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        mTextView.setText(Html.fromHtml(dialog.getText()));

        // Each button's label becomes its text, and its URL is stored in the view tag for the
        // click handlers. The or-separator is shown only when there is a second button, and its
        // label is set whenever at least one button exists.
        if (dialog.getButtons() != null && dialog.getButtons().size() > 0) {
            mAction1Button.setText(dialog.getButtons().get(0).getLabel());
            mAction1Button.setTag(dialog.getButtons().get(0).getUrl());
            mAction1Button.setVisibility(View.VISIBLE);
            if (dialog.getButtons().size() > 1) {
                mAction2Button.setText(dialog.getButtons().get(1).getLabel());
                mAction2Button.setTag(dialog.getButtons().get(1).getUrl());
                mOrGroup.setVisibility(View.VISIBLE);
                mAction2Button.setVisibility(View.VISIBLE);
            } else {
                mOrGroup.setVisibility(View.GONE);
                mAction2Button.setVisibility(View.GONE);
            }
            mOrTextView.setText(dialog.getOrLabel());
        } else {
            mAction1Button.setVisibility(View.GONE);
            mOrGroup.setVisibility(View.GONE);
            mAction2Button.setVisibility(View.GONE);
        }

        // The overlay becomes visible right away, before the picture callbacks fire.
        mRootGroup.setVisibility(View.VISIBLE);
    }

    private void startAppearAnimations() {
        // Photo and text grow from half size about their centres; AnimationSet(false) lets each
        // child keep its own spring interpolator.
        Animation contentAppearAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        contentAppearAnimation.setInterpolator(new CustomSpringInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(1200);
        animationSet.addAnimation(contentAppearAnimation);
        mPhotoImageView.startAnimation(animationSet);

        Animation textAppearAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        textAppearAnimation.setInterpolator(new CustomSpringInterpolator());
        animationSet = new AnimationSet(false);
        animationSet.setDuration(1200);
        animationSet.addAnimation(textAppearAnimation);
        mTextView.startAnimation(animationSet);

        // The icon grows from zero and starts 300 ms later; AnimationSet(true) applies the set's
        // interpolator to its children.
        Animation matchAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        matchAnimation.setStartOffset(300);
        animationSet = new AnimationSet(true);
        animationSet.setDuration(1200);
        animationSet.setInterpolator(new CustomSpringInterpolator());
        animationSet.addAnimation(matchAnimation);
        mIconImageView.startAnimation(animationSet);
    }

    private void bindViews(View containerView) {
        mRootGroup = containerView.findViewById(R.id.vg_chat_payment);
        // An empty listener makes the root clickable, so taps on the overlay do not reach the
        // views beneath it.
        mRootGroup.setOnClickListener(view -> {
            // just consuming click to prevent passthrough
        });
        mFormGroup = containerView.findViewById(R.id.vg_chat_payment_form);
        mPhotoGroup = containerView.findViewById(R.id.vg_chat_payment_photo_badge);
        mPhotoImageView = containerView.findViewById(R.id.iv_chat_payment_photo);
        mIconImageView = containerView.findViewById(R.id.iv_chat_payment_icon);
        mTextView = containerView.findViewById(R.id.tv_chat_payment_text);
        mOrTextView = containerView.findViewById(R.id.tv_or);
        mAction1Button = containerView.findViewById(R.id.bt_chat_payment_action1);
        mAction1Button.setOnClickListener(view -> onDialogAction1Click());
        mOrGroup = containerView.findViewById(R.id.chat_payment_orContainer);
        mAction2Button = containerView.findViewById(R.id.bt_chat_payment_action2);
        mAction2Button.setOnClickListener(view -> onDialogAction2Click());
    }

    private void onDialogAction1Click() {
        String link = (String) mAction1Button.getTag();
        if (mType != null) {
            if (link.contains("?")) {
                link += "&";
            } else {
                link += "?";
            }
            link += "trigger=" + mType;
        }
        DeepLink.handleDeepLink(link);
    }

    public void onDialogAction2Click() {
        // Uses the second link unchanged, without the trigger.
        DeepLink.handleDeepLink((String) mAction2Button.getTag());
    }

    public ICDialog getDialog() {
        return mDialog;
    }

    public void minimizeForKeyoboard() {
        mPhotoGroup.setVisibility(View.GONE);
    }

    public void maximizeAfterKeyboard() {
        mPhotoGroup.setVisibility(View.VISIBLE);
    }
}
