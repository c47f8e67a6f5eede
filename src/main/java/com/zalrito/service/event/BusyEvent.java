/*
 * Event that reports a busy or idle state, optionally with a view, a button and a title for the
 * receiver to use.
 */
package com.zalrito.service.event;

import android.view.View;
import android.widget.Button;

public class BusyEvent {

    private boolean mIsBusy;

    private View mView;
    private Button mButton;
    private String mTitle;

    public BusyEvent(boolean isBusy) {
        // The short form leaves view, button and title null, so receivers must check for null
        // before using them.
        this(isBusy, null, null, null);
    }

    public BusyEvent(boolean isBusy, View view, Button button, String title) {
        mIsBusy = isBusy;

        mView = view;
        mButton = button;

        mTitle = title;
    }

    public View getView() {
        return mView;
    }

    public Button getButton() {
        return mButton;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isBusy() {
        return mIsBusy;
    }
}
