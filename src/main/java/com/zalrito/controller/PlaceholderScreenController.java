/*
 * Fills a placeholder screen's title, text and action button from an ICScreen inside a given root
 * view, and shows or hides that screen. populateScreen sets mIsForbidden true and reveals the
 * group, while hideScreen clears the flag and collapses the group. The button stores the screen
 * URL as its tag, and a click hands that tag to DeepLink.
 */
package com.zalrito.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.shared.pojo.ICScreen;
import com.zalrito.utils.UiUtils;

public class PlaceholderScreenController {

    TextView mScreenTitleTextView;
    TextView mScreenDescriptionTextView;
    Button mScreenActionButton;
    ViewGroup mScreenGroup;

    private boolean mIsForbidden;
    private ICScreen mScreen;

    public PlaceholderScreenController(View root) {
        bindViews(root);
        // bindViews must run first, since hideScreen uses mScreenGroup; the screen starts hidden
        // and not forbidden.
        hideScreen();
    }

    private void bindViews(View root) {
        mScreenGroup = root.findViewById(R.id.vg_views_screen);

        mScreenTitleTextView = root.findViewById(R.id.tv_placeholder_screen_title);
        mScreenDescriptionTextView = root.findViewById(R.id.tv_text);

        mScreenActionButton = root.findViewById(R.id.bt_action);
        mScreenActionButton.setOnClickListener(v -> onScreenActionClick());
    }

    void onScreenActionClick() {
        // The URL comes from the tag that populateScreen stores, and the cast expects it to be a
        // String.
        DeepLink.handleDeepLink((String) mScreenActionButton.getTag());
    }

    public void setCustomTopMargin(int margin){
        // The value is applied as padding, not margin, and left, right and bottom padding are
        // reset to 0.
        mScreenGroup.setPadding(0,margin,0,0);
    }

    public void hideScreen() {
        mIsForbidden = false;
        mScreenGroup.setVisibility(View.GONE);
    }

    public void populateScreen(ICScreen screen) {
        mScreen = screen;

        // TextUtils.isEmpty treats null and "" alike, so either hides the view; for example, a
        // screen with a title but empty text shows only the title.
        if (TextUtils.isEmpty(screen.getTitle())) {
            mScreenTitleTextView.setVisibility(View.GONE);
        } else {
            mScreenTitleTextView.setVisibility(View.VISIBLE);
            mScreenTitleTextView.setText(UiUtils.fromHtml(screen.getTitle()));
        }

        if (TextUtils.isEmpty(screen.getText())) {
            mScreenDescriptionTextView.setVisibility(View.GONE);
        } else {
            mScreenDescriptionTextView.setVisibility(View.VISIBLE);
            mScreenDescriptionTextView.setText(UiUtils.fromHtml(screen.getText()));
        }

        // Only the URL decides whether the button is shown; the label is used as given.
        if (screen.getUrl() != null) {
            mScreenActionButton.setVisibility(View.VISIBLE);
            mScreenActionButton.setText(UiUtils.fromHtml(screen.getLabel()));
            mScreenActionButton.setTag(screen.getUrl());
        } else {
            mScreenActionButton.setVisibility(View.GONE);
        }

        mIsForbidden = true;
        mScreenGroup.setVisibility(View.VISIBLE);
    }

    public boolean isForbidden() {
        return mIsForbidden;
    }

    public void setForbidden(boolean mIsForbidden) {
        this.mIsForbidden = mIsForbidden;
    }

    public ICScreen getScreen() {
        return mScreen;
    }

    public ViewGroup getScreenGroup() {
        return mScreenGroup;
    }

}
