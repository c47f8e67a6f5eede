// Stand-in for it.sephiroth.android.library.xtooltip (tooltip library; not served by the registry
// here). A plain popup with one text view (android.R.id.text1) beside its anchor: no arrow, no
// overlay, no animation; the close policy is honoured for touches inside and outside.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public class Tooltip {

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    public interface Callback {
        void invoke(Tooltip tooltip);
    }

    private final Context mContext;
    private final Builder mBuilder;
    private PopupWindow mPopup;
    private View mContentView;
    private Callback mOnHidden;
    private Callback mOnFailure;
    private Callback mOnShown;

    Tooltip(Context context, Builder builder) {
        mContext = context;
        mBuilder = builder;
    }

    public Tooltip doOnHidden(Callback callback) {
        mOnHidden = callback;
        return this;
    }

    public Tooltip doOnFailure(Callback callback) {
        mOnFailure = callback;
        return this;
    }

    public Tooltip doOnShown(Callback callback) {
        mOnShown = callback;
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    /**
     * fitToScreen is ignored, so the popup is placed once with the given gravity, unlike the
     * library, which adjusts the position to fit the screen.
     */
    public void show(View parent, Gravity gravity, boolean fitToScreen) {
        if (isShowing()) return;
        if (parent.getWindowToken() == null) {
            if (mOnFailure != null) mOnFailure.invoke(this);
            return;
        }
        TextView text = new TextView(mContext);
        text.setId(android.R.id.text1);
        if (mBuilder.mStyleId != 0) TextViewCompat.setTextAppearance(text, mBuilder.mStyleId);
        if (mBuilder.mTypeface != null) text.setTypeface(mBuilder.mTypeface);
        if (mBuilder.mText != null) text.setText(Html.fromHtml(mBuilder.mText.toString(), Html.FROM_HTML_MODE_LEGACY));
        if (mBuilder.mMaxWidth > 0) text.setMaxWidth(mBuilder.mMaxWidth);
        FrameLayout content = new FrameLayout(mContext);
        content.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView = content;

        final ClosePolicy policy = mBuilder.mClosePolicy;
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        mPopup.setOutsideTouchable(policy != null && policy.outside());
        mPopup.setOnDismissListener(() -> {
            if (mOnHidden != null) mOnHidden.invoke(Tooltip.this);
        });
        content.setOnTouchListener((v, event) -> {
            if (policy != null && policy.inside() && event.getAction() == MotionEvent.ACTION_DOWN) {
                hide();
                return policy.consume();
            }
            return false;
        });

        View anchor = mBuilder.mAnchor != null ? mBuilder.mAnchor : parent;
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = mBuilder.mOffsetX;
        int y = mBuilder.mOffsetY;
        switch (gravity) {
            case TOP:
                y -= anchor.getHeight() + content.getMeasuredHeight();
                break;
            case LEFT:
                x -= content.getMeasuredWidth();
                y -= anchor.getHeight();
                break;
            case RIGHT:
                x += anchor.getWidth();
                y -= anchor.getHeight();
                break;
            // BOTTOM and CENTER both land here and show the popup below the anchor, whereas the
            // library centres a CENTER tooltip on its anchor.
            default:
                break;
        }
        mPopup.showAsDropDown(anchor, x, y);
        if (mOnShown != null) mOnShown.invoke(this);
    }

    public void hide() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    public void dismiss() {
        hide();
    }

    public static class Builder {
        private final Context mContext;
        private View mAnchor;
        private int mOffsetX;
        private int mOffsetY;
        private CharSequence mText;
        private int mStyleId;
        private Typeface mTypeface;
        private int mMaxWidth;
        private ClosePolicy mClosePolicy;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * follow is ignored, so the popup does not track the anchor as it moves, unlike the
         * library.
         */
        public Builder anchor(View view, int xoff, int yoff, boolean follow) {
            mAnchor = view;
            mOffsetX = xoff;
            mOffsetY = yoff;
            return this;
        }

        public Builder text(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder styleId(Integer styleId) {
            mStyleId = styleId == null ? 0 : styleId;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        /**
         * Ignored, so no overlay is ever drawn, unlike the library.
         */
        public Builder overlay(boolean value) {
            return this;
        }

        /**
         * Ignored, so no arrow is ever drawn, unlike the library.
         */
        public Builder arrow(boolean value) {
            return this;
        }

        public Builder maxWidth(int width) {
            mMaxWidth = width;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy) {
            mClosePolicy = policy;
            return this;
        }

        public Tooltip create() {
            return new Tooltip(mContext, this);
        }
    }
}
