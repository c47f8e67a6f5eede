/*
 * Event carrying an access token string, set once at construction and read through getAccessToken.
 */
package com.zalrito.service.event.intro;

public class NewLinkedInSuccessEvent {
	private final String mAccessToken;

	public NewLinkedInSuccessEvent(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getAccessToken() {
		return mAccessToken;
	}
}
