/*
 * Event that bundles an overlay view, a button, a text and a permissions string, so one event can
 * give a receiver the views and strings it needs. All four are set once in the constructor and
 * only read afterwards.
 */
package com.zalrito.service.event.intro;

import android.view.View;
import android.widget.Button;

public class OpenLILogin {
	private View mOverlay;
	private Button mLILoginButton;
	private String mText;
	private String mPermissions;

	public OpenLILogin(View overlay, Button LILoginButton, String text, String permissions) {
		mOverlay = overlay;
		mLILoginButton = LILoginButton;
		mText = text;
		mPermissions = permissions;
	}

	public View getOverlay() {
		return mOverlay;
	}

	public Button getLILoginButton() {
		return mLILoginButton;
	}

	public String getText() {
		return mText;
	}

	public String getPermissions() {
		return mPermissions;
	}
}
