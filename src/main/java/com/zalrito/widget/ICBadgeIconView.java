/*
 * Tab-style icon button built as three layers in one frame. The bottom layer is a full-size text
 * view with the icon above an optional title and the ripple background. Above it sits a small
 * rounded avatar loaded from the current session user, and on top a count badge. All three are
 * built once in init from styled attributes. After that, setSelected switches the avatar between a
 * small grayscale form and a larger full-colour form. setTitle and hideText switch the padding
 * between the titled and icon-only layouts, and setBadge animates the badge in or out.
 */
package com.zalrito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.zalrito.R;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.view.RoundedImageView;

public class ICBadgeIconView extends FrameLayout {

    /**
     * Set only by hideText() and never cleared. Once set, setTitle keeps the text empty and
     * setSelected uses the icon-only offsets.
     */
    private boolean hideText;

    private NKBoldTextView mTextView;
    private SFNormalTextView mBadge;
    private RoundedImageView mImageView;
    /**
     * Zero-saturation filter, applied to the avatar while unselected and removed while selected.
     */
    private ColorMatrixColorFilter grayscaleFilter;

    public ICBadgeIconView(Context context) {
        super(context);

        init(context, null, 0, 0);
    }

    public ICBadgeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0, 0);
    }

    public ICBadgeIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle, 0);
    }

    public ICBadgeIconView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init(context, attrs, defStyle, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        grayscaleFilter = new ColorMatrixColorFilter(matrix);

        // Attributes are resolved through the theme, so defStyle and defStyleRes supply fallbacks.
        // The array is recycled in the finally block even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ICBadgeIconView, defStyle, defStyleRes);

        String title;
        ColorStateList titleColor;
        Drawable icon;
        float titleSize;

        String badge;
        Drawable badgeBackground;
        int badgeColor;
        float badgeSize;

        boolean profile;

        try {
            title = a.getString(R.styleable.ICBadgeIconView_title);
            titleColor = a.getColorStateList(R.styleable.ICBadgeIconView_titleColor);
            icon = a.getDrawable(R.styleable.ICBadgeIconView_icon);
            // Defaults to 0 px when the attribute is absent. It is later applied as raw pixels.
            titleSize = a.getDimension(R.styleable.ICBadgeIconView_titleSize, 0);

            badge = a.getString(R.styleable.ICBadgeIconView_badge);
            badgeBackground = a.getDrawable(R.styleable.ICBadgeIconView_badgeBackground);
            // When their attributes are absent, the badge text falls back to the white colour
            // resource and its size to the badge_font_size dimension.
            badgeColor = a.getColor(R.styleable.ICBadgeIconView_badgeColor, getResources().getColor(R.color.colorWhite));
            badgeSize = a.getDimension(R.styleable.ICBadgeIconView_badgeSize, getResources().getDimensionPixelSize(R.dimen.badge_font_size));

            profile = a.getBoolean(R.styleable.ICBadgeIconView_profile, false);
        }
        finally {
            a.recycle();
        }

        // Each child is built with this tag's attrs and defStyle, so attributes declared on this
        // view are also read by each child's own constructor.
        mTextView = new NKBoldTextView(getContext(), attrs, defStyle);
        mTextView.setBackgroundResource(R.drawable.ripple);
        mTextView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (titleColor != null) {
            mTextView.setTextColor(titleColor);
        }
        // The title and its padding are set only when an icon is given. Without an icon the title
        // attribute is not shown.
        if (icon != null) {
            // Icon-only layout: the text is cleared and the top padding is larger. The same
            // padding values are repeated in setTitle and hideText, so a change must be made in
            // all three places.
            if (TextUtils.isEmpty(title) || hideText) {
                mTextView.setText(null);
                mTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

                mTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding),
                        getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin_v5),
                        getResources().getDimensionPixelSize(R.dimen.badge_padding),
                        getResources().getDimensionPixelSize(R.dimen.badge_padding));
            } else {
                // Titled layout: a quarter-margin gap between icon and title, and a halved bottom
                // padding. For example, a badge_padding of 12 px gives 12/12/12/6.
                mTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.general_quarter_margin_v5));
                mTextView.setText(title);
                mTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

                mTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding),
                        getResources().getDimensionPixelSize(R.dimen.badge_padding),
                        getResources().getDimensionPixelSize(R.dimen.badge_padding),
                        getResources().getDimensionPixelSize(R.dimen.badge_padding) / 2);
            }
        }
        // Applied in pixels because getDimension has already converted the units. This runs even
        // when no icon was set.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mTextView.setGravity(Gravity.CENTER);

        addView(mTextView);

        mImageView = new RoundedImageView(getContext(), attrs, defStyle);
        // The avatar is anchored at the top centre over the icon. Its downward shift is smaller
        // when no title takes space below.
        mImageView.setLayoutParams(new FrameLayout.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.general_margin_and_half_v5), getContext().getResources().getDimensionPixelSize(R.dimen.general_margin_and_half_v5),
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        if (TextUtils.isEmpty(title) || hideText) {
            mImageView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.badge_padding));
        }
        else {
            mImageView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin_v5));
        }
        // The radius is half the double-margin dimension, which is the avatar size
        // setSelected(false) applies, so it is round at that size.
        mImageView.setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.general_double_margin_v5) / 2f);
        mImageView.setColorFilter(grayscaleFilter);

        // Without the profile attribute the avatar is INVISIBLE: it is still laid out but not
        // drawn, and nothing here changes its visibility later.
        if (profile){
            mImageView.setVisibility(View.VISIBLE);
        }else{
            mImageView.setVisibility(View.INVISIBLE);
        }

        addView(mImageView);

        mBadge = new SFNormalTextView(getContext(), attrs, defStyle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Centred, then shifted right by half and up by a third of the top compound drawable; a
        // 48×48 px icon gives margins 24 and 16. Without that drawable the margins stay 0.
        Drawable topDrawable = mTextView.getCompoundDrawables()[1];
        if (topDrawable != null) {
            lp.leftMargin = topDrawable.getBounds().width() / 2;
            lp.bottomMargin = topDrawable.getBounds().height() / 3;
        }

        // The minimum width and height keep a one-digit badge at least badge_min_size on each
        // side.
        mBadge.setMinWidth(getResources().getDimensionPixelSize(R.dimen.badge_min_size));
        mBadge.setMinHeight(getResources().getDimensionPixelSize(R.dimen.badge_min_size));
        mBadge.setLayoutParams(lp);
        mBadge.setText(badge);
        mBadge.setIncludeFontPadding(false);
        mBadge.setTextColor(badgeColor);
        mBadge.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_left_padding),
                getResources().getDimensionPixelSize(R.dimen.badge_top_padding),
                getResources().getDimensionPixelSize(R.dimen.badge_right_padding),
                getResources().getDimensionPixelSize(R.dimen.badge_bottom_padding));
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeSize);
        mBadge.setGravity(Gravity.CENTER);
        // A badgeBackground attribute replaces the default bg_badge drawable.
        if (badgeBackground != null) {
            mBadge.setBackground(badgeBackground);
        } else {
            mBadge.setBackgroundResource(R.drawable.bg_badge);
        }

        addView(mBadge);

        // An empty or "0" badge starts transparent and scaled to 10%, the same state setBadge
        // animates to. A later non-zero setBadge grows it from there.
        if (TextUtils.isEmpty(badge) || "0".equals(badge)) {
            mBadge.setAlpha(0f);
            mBadge.setScaleX(0.1f);
            mBadge.setScaleY(0.1f);
        }

        // The photo is loaded from the stored session at construction. With no session or no user
        // the avatar stays empty, and each setSelected call tries again.
        ICSession session = ICSessionStorage.getInstance().getSession();
        if (session != null && session.getUser() != null) {
            Glide.with(getContext()).load(session.getUser().getPhoto())
                    .into(mImageView);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is passed to the text and the badge so their state-based colours and drawables
        // follow it.
        super.setSelected(selected);
        mTextView.setSelected(selected);
        mBadge.setSelected(selected);

        // Selected: the colour filter is removed and the avatar grows to edit_profile_icon_size.
        // Unselected: grayscale at the double-margin size.
        if (selected) {
            mImageView.setColorFilter(null);
            // A new LayoutParams object replaces the old one, so the top-centre gravity has to be
            // set again here.
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(
                    getContext().getResources().getDimensionPixelSize(R.dimen.edit_profile_icon_size), getContext().getResources().getDimensionPixelSize(R.dimen.edit_profile_icon_size),
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
            mImageView.invalidate();
            // Offsets are scaled slightly by text mode. For example, a general_margin_v5 of 16 px
            // times 1.09 gives 17.44 px.
            if (hideText) {
                mImageView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.general_margin_v5) * 1.09f);
            }
            else {
                mImageView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.hole_padding) * 1.03f);
            }

            // The photo is reloaded from the session in both branches after the resize.
            ICSession session = ICSessionStorage.getInstance().getSession();
            if (session != null && session.getUser() != null) {
                Glide.with(getContext()).load(session.getUser().getPhoto())
                        .into(mImageView);
            }
        }
        else {
            mImageView.setColorFilter(grayscaleFilter);
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(
                    getContext().getResources().getDimensionPixelSize(R.dimen.general_double_margin_v5), getContext().getResources().getDimensionPixelSize(R.dimen.general_double_margin_v5),
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
            if (hideText) {
                mImageView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin_v5));
            }
            else {
                mImageView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.badge_padding));
            }

            ICSession session = ICSessionStorage.getInstance().getSession();
            if (session != null && session.getUser() != null) {
                Glide.with(getContext()).load(session.getUser().getPhoto())
                        .into(mImageView);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener goes to the inner text view, which fills the frame and carries the ripple.
        // Setting a listener also makes that view clickable, and the frame itself never receives
        // this listener.
        mTextView.setOnClickListener(listener);
    }

    /**
     * Only the text and padding change, and the icon drawable from init is kept. After hideText()
     * has run, any title is ignored.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title) || hideText) {
            mTextView.setText(null);

            mTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding),
                    getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin_v5),
                    getResources().getDimensionPixelSize(R.dimen.badge_padding),
                    getResources().getDimensionPixelSize(R.dimen.badge_padding));
        } else {
            mTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.general_quarter_margin_v5));
            mTextView.setText(title);

            mTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding),
                    getResources().getDimensionPixelSize(R.dimen.badge_padding),
                    getResources().getDimensionPixelSize(R.dimen.badge_padding),
                    getResources().getDimensionPixelSize(R.dimen.badge_padding) / 2);
        }
    }

    public void hideText() {
        // Switches to icon-only for the rest of this view's life.
        hideText = true;

        mTextView.setText(null);
        mTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding),
                getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin_v5),
                getResources().getDimensionPixelSize(R.dimen.badge_padding),
                getResources().getDimensionPixelSize(R.dimen.badge_padding));
    }

    public void setBadge(String badge) {
        // A "0" count is written as no text.
        mBadge.setText("0".equals(badge) ? null : badge);

        // Null, empty or "0" animates to the hidden state over 200 ms. Anything else animates back
        // to full size and opacity.
        if (TextUtils.isEmpty(badge) || "0".equals(badge)) {
            mBadge.animate().alpha(0f).scaleY(0.1f).scaleX(0.1f).setDuration(200).start();
        }
        else {
            // Counts longer than three characters after trimming are capped: "1500" shows 999. "
            // 42 " keeps its untrimmed text.
            if (badge.trim().length() > 3) {
                mBadge.setText("999");
            }
            mBadge.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(200).start();
        }
    }
}
