package com.zalrito.service.event.wall;

/**
 * Tell the Wall screen to reset filter
 */
public class ResetFilterEvent {

	/**
	 * There is no payload; posting the event itself requests the reset.
	 */
	public ResetFilterEvent() {
	}
}
