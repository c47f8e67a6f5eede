/*
 * Keeps the View given at construction so subclass result handlers can reach it through getView.
 */
package com.zalrito.service.callback;

import android.view.View;

public abstract class SaveFieldCallback extends ICServiceCallback {

    private View mView;

    public SaveFieldCallback(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
