package com.zalrito.service.event.wall;

import com.zalrito.shared.pojo.ICWidget;

/**
 * Indicate the Widget on the Wall List View has been scrolled vertically
 */
public class WallWidgetScrolledVerticallyEvent {
	private final ICWidget mWidget;

	/**
	 * Holds the scrolled widget; the event type itself gives the vertical direction.
	 */
	public WallWidgetScrolledVerticallyEvent(ICWidget icWidget) {
		mWidget = icWidget;
	}

	public ICWidget getWidget() {
		return mWidget;
	}
}
