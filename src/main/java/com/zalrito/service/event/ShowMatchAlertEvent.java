/*
 * Event object that carries one match alert, fixed at construction, to its receivers.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICMatchAlert;

public class ShowMatchAlertEvent {
	private final ICMatchAlert mMatchAlert;

	public ShowMatchAlertEvent(ICMatchAlert matchAlert) {
		mMatchAlert = matchAlert;
	}

	public ICMatchAlert getMatchAlert() {
		return mMatchAlert;
	}
}
