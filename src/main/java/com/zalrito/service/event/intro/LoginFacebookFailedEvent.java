/*
 * Event with no data; receivers react to its type alone.
 */
package com.zalrito.service.event.intro;

public class LoginFacebookFailedEvent {
	
	public LoginFacebookFailedEvent() {
	
	}
}
