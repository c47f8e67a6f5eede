/*
 * Drives a bottom banner described by an ICPaymentBanner, with a gradient background, a title,
 * suffix text and up to two action buttons. setupWithBanner styles and fills the views, then show
 * pins the banner to the bottom above mBottomMargin and makes it visible but fully transparent.
 * slideUp fades it in, and slideDown fades it and moves it away, each cancelling the other's
 * animator. A button tap opens that button's URL, kept in its view tag, as a deep link, and a tap
 * on the banner body opens the banner's action; each falls back to the callback. With a null
 * banner the controller hides, and taps and slides do nothing.
 */
package com.zalrito.controller;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.zalrito.R;
import com.zalrito.components.membership.manager.MembershipPlansManager;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.shared.pojo.ICDialogButton;
import com.zalrito.shared.pojo.ICPaymentBanner;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentBannerController {

    private final ViewGroup mRootInternalGroup;
    private final ViewGroup mRootGroup;
    private final TextView mTitleView;
    private final TextView mSuffixView;
    private final TextView mOrTextView;
    private final Button mActionButton;
    private final Button mSecondaryActionButton;

    /**
     * Both fields are replaced on each setup, null included; tap handlers check both, while slides
     * check only the banner.
     */
    private ICPaymentBanner mBanner;
    private PaymentBannerControllerCallback mCallback;
    /**
     * Starts at the tab-bar height; setBottomMargin changes it for the next show only.
     */
    private int mBottomMargin = 0;
    /**
     * Each holds an animation in progress and is cleared by its own listener on end or cancel, so
     * while one is set a repeat call in the same direction does nothing.
     */
    private ViewPropertyAnimator showAnimator;
    private ViewPropertyAnimator hideAnimator;

    public PaymentBannerController(View rootView) {
        mRootGroup = rootView.findViewById(R.id.vg_payment_banner);
        mRootInternalGroup = rootView.findViewById(R.id.vg_payment_banner_internal);
        mTitleView = rootView.findViewById(R.id.tv_payment_banner_title);
        mSuffixView = rootView.findViewById(R.id.tv_banner_suffix);
        mOrTextView = rootView.findViewById(R.id.tv_payment_banner_or);
        mActionButton = rootView.findViewById(R.id.bt_banner_action);
        mSecondaryActionButton = rootView.findViewById(R.id.bt_banner_action_secondary);

        mActionButton.setOnClickListener(v -> onBannerButtonAction());
        mSecondaryActionButton.setOnClickListener(v -> onBannerSecondaryButtonAction());
        mRootInternalGroup.setOnClickListener(v -> onBannerMainAction());
        // Stays hidden until setupWithBanner calls show.
        mRootGroup.setVisibility(View.GONE);
        mBottomMargin = mRootGroup.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height);
    }

    public void setupWithBanner(ICPaymentBanner banner, PaymentBannerControllerCallback callback) {
        mBanner = banner;
        mCallback = callback;

        // The fields are already cleared, so taps and slides become no-ops while the banner fades
        // out.
        if (banner == null) {
            hide();
            return;
        }

        // A gradient needs at least two colours; otherwise the background is left as it was, from
        // the layout or an earlier banner.
        if (mBanner.getColors() != null && mBanner.getColors().length > 1) {
            int startColor;
            try {
                // An unparsable or missing colour falls back to colorPrimary5 for that end only.
                startColor = Color.parseColor(mBanner.getColors()[0]);
            } catch (Exception e) {
                startColor = mRootGroup.getContext().getResources().getColor(R.color.colorPrimary5);
            }
            int endColor;
            try {
                endColor = Color.parseColor(mBanner.getColors()[1]);
            } catch (Exception e) {
                endColor = mRootGroup.getContext().getResources().getColor(R.color.colorPrimary5);
            }
            setupBannerGradientBackground(startColor, endColor);
        }

        // White is the default, and it is kept if the given string does not parse.
        int textColor = Color.WHITE;
        if (!TextUtils.isEmpty(mBanner.getTextColor())) {
            try {
                textColor = Color.parseColor(mBanner.getTextColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTitleView.setTextColor(textColor);
        mOrTextView.setTextColor(textColor);
        mSuffixView.setTextColor(textColor);

        if (TextUtils.isEmpty(mBanner.getTitle())) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setText(UiUtils.fromHtml(mBanner.getTitle()));
            mTitleView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mBanner.getSuffix())) {
            mSuffixView.setVisibility(View.GONE);
        } else {
            mSuffixView.setVisibility(View.VISIBLE);
            mSuffixView.setText(UiUtils.fromHtml(mBanner.getSuffix()));
        }

        // With no buttons, neither button view is touched, so both keep whatever an earlier setup
        // gave them.
        if (mBanner.getButtons() != null && mBanner.getButtons().size() > 0) {
            List<ICDialogButton> buttons = new ArrayList<>(mBanner.getButtons());

            // The tag carries the URL to onBannerButtonAction; a null or empty URL sends the tap
            // to the callback instead.
            mActionButton.setTag(buttons.get(0).getUrl());
            if (!TextUtils.isEmpty(mBanner.getButtonBackgroundColor())) {
                int bgColor;
                try {
                    bgColor = Color.parseColor(mBanner.getButtonBackgroundColor());
                } catch (Exception e) {
                    bgColor = mRootGroup.getContext().getResources().getColor(R.color.colorPrimary5);
                }
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(bgColor);
                shape.setShape(GradientDrawable.RECTANGLE);
                mActionButton.setBackground(shape);
            }
            if (!TextUtils.isEmpty(mBanner.getButtonTextColor())) {
                int bgColor;
                try {
                    bgColor = Color.parseColor(mBanner.getButtonTextColor());
                } catch (Exception e) {
                    bgColor = mRootGroup.getContext().getResources().getColor(R.color.colorWhiteText);
                }
                mActionButton.setTextColor(bgColor);
            }

            // For a price text such as "From %best-price%" and a first pricing phase formatted as
            // "4.99", the button reads "From 4.99". Only the first offer's first phase is used.
            // Without a matching plan or phase the plain label is shown, and without a label the
            // button is hidden.
            String bestPrice1Plan = buttons.get(0).getBestPricePlan();
            String bestPrice1Text = buttons.get(0).getBestPriceText();
            if (!TextUtils.isEmpty(bestPrice1Plan) && !TextUtils.isEmpty(bestPrice1Text)) {
                // Looks up the store details for the plan named on the button; a null result or
                // one with no offer or pricing phase skips the substitution.
                ProductDetails details = MembershipPlansManager.Companion.getInstance().find(bestPrice1Plan);
                if (details != null &&
                        details.getSubscriptionOfferDetails() != null &&
                        details.getSubscriptionOfferDetails().size() > 0 &&
                        details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 0
                ) {
                    String string = bestPrice1Text.replace("%best-price%", details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                    mActionButton.setText(UiUtils.fromHtml(string));
                    mActionButton.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(buttons.get(0).getLabel())) {
                    mActionButton.setText(UiUtils.fromHtml(buttons.get(0).getLabel()));
                    mActionButton.setVisibility(View.VISIBLE);
                } else {
                    mActionButton.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(buttons.get(0).getLabel())) {
                mActionButton.setText(UiUtils.fromHtml(buttons.get(0).getLabel()));
                mActionButton.setVisibility(View.VISIBLE);
            } else {
                mActionButton.setVisibility(View.GONE);
            }

            // A second button appears only when there are at least two; any later entries are
            // ignored.
            if (buttons.size() > 1) {
                // The "or" text is shown only when there is a second button and a label for it.
                if (TextUtils.isEmpty(mBanner.getOrLabel())) {
                    mOrTextView.setVisibility(View.GONE);
                } else {
                    mOrTextView.setText(UiUtils.fromHtml(mBanner.getOrLabel()));
                    mOrTextView.setVisibility(View.VISIBLE);
                }
                // Uses the same URL-in-tag routing as the first button, read by
                // onBannerSecondaryButtonAction.
                mSecondaryActionButton.setTag(buttons.get(1).getUrl());

                if (!TextUtils.isEmpty(mBanner.getButtonBackgroundColor())) {
                    int bgColor;
                    try {
                        bgColor = Color.parseColor(mBanner.getButtonBackgroundColor());
                    } catch (Exception e) {
                        bgColor = mRootGroup.getContext().getResources().getColor(R.color.colorPrimary5);
                    }
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(bgColor);
                    shape.setShape(GradientDrawable.RECTANGLE);
                    mSecondaryActionButton.setBackground(shape);
                }
                if (!TextUtils.isEmpty(mBanner.getButtonTextColor())) {
                    int bgColor;
                    try {
                        bgColor = Color.parseColor(mBanner.getButtonTextColor());
                    } catch (Exception e) {
                        bgColor = mRootGroup.getContext().getResources().getColor(R.color.colorWhiteText);
                    }
                    mSecondaryActionButton.setTextColor(bgColor);
                }

                String bestPrice2Plan = buttons.get(1).getBestPricePlan();
                String bestPrice2Text = buttons.get(1).getBestPriceText();
                if (!TextUtils.isEmpty(bestPrice2Plan) && !TextUtils.isEmpty(bestPrice2Text)) {
                    ProductDetails details = MembershipPlansManager.Companion.getInstance().find(bestPrice2Plan);
                    if (details != null &&
                            details.getSubscriptionOfferDetails() != null &&
                            details.getSubscriptionOfferDetails().size() > 0 &&
                            details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 0
                    ) {
                        // Same substitution as for the first button, using this button's plan and
                        // text.
                        String string = bestPrice2Text.replace("%best-price%", details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        mSecondaryActionButton.setText(UiUtils.fromHtml(string));
                    } else {
                        mSecondaryActionButton.setText(UiUtils.fromHtml(buttons.get(1).getLabel()));
                    }
                } else {
                    mSecondaryActionButton.setText(UiUtils.fromHtml(buttons.get(1).getLabel()));
                }
                // Unlike the first button, the second is made visible even when its label is
                // empty.
                mSecondaryActionButton.setVisibility(View.VISIBLE);
            } else {
                mSecondaryActionButton.setVisibility(View.GONE);
                mOrTextView.setVisibility(View.GONE);
            }
        }

        // The shadow and show are applied on every non-null setup, whether or not there are
        // buttons.
        UiUtils.applyElevationWithLightRoundedRectShadow(mRootInternalGroup);
        show();
    }

    private void onBannerButtonAction() {
        // Taps before any setup, or after a null banner, do nothing.
        if (mBanner == null || mCallback == null) return;
        // A deep link wins over the callback whenever the tag is a non-empty string.
        if (mActionButton.getTag() instanceof String && !TextUtils.isEmpty((String)mActionButton.getTag())) {
            DeepLink.handleDeepLink((String)mActionButton.getTag());
        } else {
            mCallback.bannerAction(mBanner);
        }
    }

    private void onBannerSecondaryButtonAction() {
        if (mBanner == null || mCallback == null) return;
        if (mSecondaryActionButton.getTag() instanceof String && !TextUtils.isEmpty((String)mSecondaryActionButton.getTag())) {
            DeepLink.handleDeepLink((String)mSecondaryActionButton.getTag());
        } else {
            mCallback.bannerAction(mBanner);
        }
    }

    public void onBannerMainAction()
    {
        if (mBanner == null || mCallback == null) return;
        // The banner body uses the banner's own action rather than any button URL.
        if (!TextUtils.isEmpty(mBanner.getAction())) {
            DeepLink.handleDeepLink(mBanner.getAction());
        } else {
            mCallback.bannerAction(mBanner);
        }
    }

    public void show() {
        // New params replace any set earlier, so a margin passed to setBottomMargin takes effect
        // here.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = mBottomMargin;
        mRootGroup.setLayoutParams(params);
        mRootGroup.setVisibility(View.VISIBLE);
        // The banner is visible but transparent; it only appears after slideUp or showAtOnce
        // raises the alpha.
        mRootGroup.setAlpha(0);
    }

    /**
     * Jumps to the end state of slideUp without animating. Visibility is not changed, so this
     * reveals the banner only after show.
     */
    public void showAtOnce() {
        mRootGroup.setAlpha(1f);
        mRootGroup.setTranslationY(0);
    }

    public void setBottomMargin(int bottomMargin) {
        mBottomMargin = bottomMargin;
    }

    /**
     * Fades out over 300 ms and then removes the banner from layout; it does not touch
     * showAnimator or hideAnimator.
     */
    public void hide() {
        mRootGroup.animate()
                .alpha(0)
                .setDuration(300)
                .withEndAction(() -> mRootGroup.setVisibility(View.GONE))
                .start();
    }

    private void setupBannerGradientBackground(int startColor, int endColor) {

        GradientDrawable shape = new GradientDrawable();
        // Blends from colors[0] on the left to colors[1] on the right.
        shape.setColors(new int[] {startColor, endColor});
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        mRootInternalGroup.setBackground(shape);
    }

    public ICPaymentBanner getBanner() {
        return mBanner;
    }

    public void slideUp() {
        // Without a banner there is nothing to show, so the call is ignored.
        if (mBanner == null) return;
        // Cancelling a running slideDown lets the banner reverse from wherever it stopped.
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        // An animation already in progress is left to finish rather than restarted.
        if (showAnimator == null) {
            showAnimator = mRootGroup.animate()
                    .alpha(1)
                    .translationY(0)
                    .setDuration(300);
            showAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Made visible as the fade starts, which also undoes the GONE set by
                    // slideDown.
                    mRootGroup.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    showAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    showAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            showAnimator.start();
        }
    }

    public void slideDown() {
        if (mBanner == null) return;
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator == null) {
            // The slide distance is the display width in pixels, so on a screen 1080 pixels wide
            // the banner moves 1080 pixels down.
            hideAnimator = mRootGroup.animate()
                    .alpha(0)
                    .translationY(mRootGroup.getContext().getResources().getDisplayMetrics().widthPixels)
                    .setDuration(300);
            hideAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The banner is removed from view as soon as the animation starts, so the fade
                    // and slide only set the alpha and offset that slideUp later starts from.
                    mRootGroup.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Clearing the field lets the next slideDown start a new animation.
                    hideAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    hideAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            hideAnimator.start();
        }
    }
}
