// Stand-in for com.daimajia.swipe:library (not served by the registry here). A FrameLayout whose
// first child is the bottom (action) view and last child the surface; open(...) slides the surface
// aside to show the bottom view, close(...) puts it back. No drag tracking: only the members the
// app calls (show mode, per-edge enabling, open/close).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {Left, Top, Right, Bottom}

    public enum ShowMode {LayDown, PullOut}

    public enum Status {Middle, Open, Close}

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isLeftSwipeEnabled() {
        return leftSwipeEnabled;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public boolean isRightSwipeEnabled() {
        return rightSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open(boolean smooth, DragEdge edge) {
        View surface = getSurfaceView();
        View bottom = getChildCount() > 1 ? getChildAt(0) : null;
        if (surface == null || bottom == null) return;
        float dx = edge == DragEdge.Left ? bottom.getWidth() : -bottom.getWidth();
        if (smooth) surface.animate().translationX(dx).start(); else surface.setTranslationX(dx);
        status = Status.Open;
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface != null) {
            if (smooth) surface.animate().translationX(0).start(); else surface.setTranslationX(0);
        }
        status = Status.Close;
    }

    public void close() {
        close(true);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
