/*
 * Event that bundles an overlay view, a button, a text and a permissions string, so one event can
 * give a receiver the views and strings it needs. All four are set once in the constructor and
 * only read afterwards.
 */
package com.zalrito.service.event.intro;

import android.view.View;
import android.widget.Button;

public class OpenFBLogin {
	private View mOverlay;
	private Button mFbLoginButton;
	private String mText;
	private String mPermissions;

	public OpenFBLogin(View overlay, Button fbLoginButton, String text, String permissions) {
		mOverlay = overlay;
		mFbLoginButton = fbLoginButton;
		mText = text;
		mPermissions = permissions;
	}

	public View getOverlay() {
		return mOverlay;
	}

	public Button getFbLoginButton() {
		return mFbLoginButton;
	}

	public String getText() {
		return mText;
	}

	public String getPermissions() {
		return mPermissions;
	}
}
