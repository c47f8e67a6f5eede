package com.zalrito.components.discovering.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that stops its parents from intercepting its touch gestures, so it keeps scrolling
 * inside scrolling containers.
 */
public class TouchyWebView extends WebView {

    public TouchyWebView(Context context) {
        super(context);
    }

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Here we just say no one else should handle this event other than the WebView
        requestDisallowInterceptTouchEvent(true);
        // The WebView still handles the event as usual; only parent interception is changed.
        return super.onTouchEvent(ev);
    }
}
