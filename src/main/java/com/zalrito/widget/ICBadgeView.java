/*
 * Builds a tab label from two child views: a centred title and a small counter badge placed above
 * and to the right of it. The badge starts invisible and shrunk. setBadge animates it in for a
 * non-zero count and back out otherwise. Selection state is passed to both children, but click
 * listeners go only to the title.
 */
package com.zalrito.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.zalrito.R;
import com.zalrito.utils.FontsManager;

public class ICBadgeView extends RelativeLayout {

    private SFNormalTextView mBadge;
    private NKNormalTextView mTextView;

    public ICBadgeView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ICBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ICBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    public ICBadgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The title gets the same attributes and default style attribute as this layout, so XML
        // attributes set on this view also reach the title. defStyleRes is not passed on.
        mTextView = new NKNormalTextView(getContext(), attrs, defStyleAttr);
        // The badge's RIGHT_OF and ABOVE rules find the title through this id.
        mTextView.setId(R.id.badge_text);
        // Applied first so that the caps, colour and typeface set below override what the style
        // gives.
        mTextView.setTextAppearance(context, R.style.ActivityTabTextAppearance);
        mTextView.setAllCaps(false);
        mTextView.setTextColor(getResources().getColorStateList(R.color.tv_tab_selector));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTextView.setLayoutParams(lp);
        mTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("basis-grotesque-regular-pro.otf"));
        mTextView.setText("");
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView);

        mBadge = new SFNormalTextView(getContext(), attrs, defStyleAttr);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.badge_text);
        lp.addRule(RelativeLayout.ABOVE, R.id.badge_text);
        // A negative margin of half the badge's minimum size pulls it down over the title's top
        // edge. For example, a 20 px minimum gives a margin of -10 px.
        lp.bottomMargin = - getResources().getDimensionPixelSize(R.dimen.badge_min_size) / 2;
        mBadge.setLayoutParams(lp);
        mBadge.setMinWidth(getResources().getDimensionPixelSize(R.dimen.badge_min_size));
        mBadge.setMinHeight(getResources().getDimensionPixelSize(R.dimen.badge_min_size));
        mBadge.setText("");
        mBadge.setIncludeFontPadding(false);
        mBadge.setTextColor(getResources().getColor(R.color.colorWhiteText));
        mBadge.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_h_padding), getResources().getDimensionPixelSize(R.dimen.badge_v_padding),
                getResources().getDimensionPixelSize(R.dimen.badge_h_padding), getResources().getDimensionPixelSize(R.dimen.badge_v_padding));
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.small_text));
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setBackgroundResource(R.drawable.bg_badge);
        addView(mBadge);
        // Hidden start state, matching the values that the hide animation in setBadge ends at.
        mBadge.setAlpha(0f);
        mBadge.setScaleX(0.1f);
        mBadge.setScaleY(0.1f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTextView.setSelected(selected);
        mBadge.setSelected(selected);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mTextView.setOnClickListener(onClickListener);
    }

    public void setBadge(String badge) {
        mBadge.setText("0".equals(badge) ? null : badge);
        if (!TextUtils.isEmpty(badge) && !"0".equals(badge)) {
            // Text longer than three characters after trimming is capped, so "1200" shows "999",
            // while " 12 " stays as given.
            if (badge.trim().length() > 3) {
                mBadge.setText("999");
            }
            mBadge.animate()
                    .alpha(1f)
                    .scaleY(1f)
                    .scaleX(1f)
                    .setDuration(200)
                    .start();

        } else {
            // Runs for null, empty or "0" input. Null can reach here because TextUtils.isEmpty
            // accepts null.
            mBadge.animate()
                    .alpha(0f)
                    .scaleY(0.1f)
                    .scaleX(0.1f)
                    .setDuration(200)
                    .start();
        }
    }

    public void setTitle(String text) {
        mTextView.setText(text);
        requestLayout();
    }
}
