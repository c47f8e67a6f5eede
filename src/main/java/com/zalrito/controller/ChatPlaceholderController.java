/*
 * Drives a chat placeholder panel that shows a screen's picture, optional text and a match icon,
 * and opens the member's profile when the picture is tapped. The constructor keeps the member,
 * looks up the views and hides the panel. populateScreen fills the views, makes the panel visible
 * and plays its scale-in animations. The keyboard methods do nothing.
 */
package com.zalrito.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrito.R;
import com.zalrito.helper.CustomSpringInterpolator;
import com.zalrito.service.event.HideKeyboardEvent;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICScreen;

import org.greenrobot.eventbus.EventBus;

public class ChatPlaceholderController {

    ViewGroup mRootGroup;
    ImageView mScreenPhotoImageView;
    TextView mScreenDescriptionTextView;
    ImageView mMatchIconImageView;

    private ICMember mMember;
    /**
     * Holds the last screen passed to populateScreen, which getScreen returns; it is null until
     * then.
     */
    private ICScreen mScreen;

    public ChatPlaceholderController(View containerView, ICMember member) {
        mMember = member;
        bindViews(containerView);
        hideScreen();
    }

    public void hideScreen() {
        mRootGroup.setVisibility(View.GONE);
    }

    public void populateScreen(ICScreen screen) {
        mScreen = screen;

        ImageViewExtKt.loadImage(mScreenPhotoImageView, screen.getPicture());
        mScreenPhotoImageView.setImageDrawable(null);

        // Empty or null text hides the description instead of showing a blank line.
        if (TextUtils.isEmpty(screen.getText())) {
            mScreenDescriptionTextView.setVisibility(View.GONE);
        } else {
            mScreenDescriptionTextView.setVisibility(View.VISIBLE);
            mScreenDescriptionTextView.setText(screen.getText());
        }

        // The icon's visibility must be set before startAppearAnimations, which reads it to decide
        // whether to animate the icon.
        if (screen.isMatch()) {
            mMatchIconImageView.setVisibility(View.VISIBLE);
        } else {
            mMatchIconImageView.setVisibility(View.GONE);
        }

        mRootGroup.setVisibility(View.VISIBLE);
        startAppearAnimations();
    }

    private void startAppearAnimations() {
        // The whole panel grows from zero about its centre over 1200 ms.
        Animation contentAppearAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        contentAppearAnimation.setInterpolator(new CustomSpringInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(1200);
        animationSet.addAnimation(contentAppearAnimation);
        mRootGroup.startAnimation(animationSet);

        // Only a visible match icon is animated; it starts 600 ms after the panel and follows the
        // set's shared spring interpolator.
        if (mMatchIconImageView.getVisibility() != View.GONE) {
            Animation matchAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            matchAnimation.setStartOffset(600);
            animationSet = new AnimationSet(true);
            animationSet.setDuration(1200);
            animationSet.setInterpolator(new CustomSpringInterpolator());
            animationSet.addAnimation(matchAnimation);
            mMatchIconImageView.startAnimation(animationSet);
        }
    }

    private void bindViews(View containerView) {
        mRootGroup = containerView.findViewById(R.id.vg_chat_placeholder);
        mScreenPhotoImageView = containerView.findViewById(R.id.iv_chat_placeholder_photo);
        mScreenPhotoImageView.setOnClickListener(view -> onPhotoClicked());
        mMatchIconImageView = containerView.findViewById(R.id.iv_chat_placeholder_match_icon);
        mScreenDescriptionTextView = containerView.findViewById(R.id.tv_chat_placeholder_text);
    }

    public void minimizeForKeyoboard() {
        // doing nothing
    }

    public void maximizeAfterKeyoboard() {
        // doing nothing
    }

    void onPhotoClicked() {
        // The keyboard hide event is posted on every tap, even when no member is known.
        EventBus.getDefault().post(new HideKeyboardEvent());
        if(mMember != null) {
            // Builds a new member with only name, id, photo and age copied, and posts it with the
            // source "conversation" and a null third argument.
            ICMember eventMember = new ICMember();
            eventMember.setName(mMember.getName());
            eventMember.setId(mMember.getId());
            eventMember.setPhoto(mMember.getPhoto());
            eventMember.setAge(mMember.getAge());
            EventBus.getDefault().post(new OpenMemberProfile(eventMember,"conversation",null));
        }
    }

    public ICScreen getScreen() {
        return mScreen;
    }
}
