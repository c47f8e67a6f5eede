package com.zalrito.service.event.wall;

import com.zalrito.shared.pojo.ICWidget;

/**
 * Signal that Button widget on the Wall was pressed
 */
public class WallWidgetButtonActionEvent {
	private final ICWidget mWidget;
	private final int mButtonIndex;


	/**
	 * buttonIndex says which of the widget's buttons was pressed. It is not range-checked here.
	 */
	public WallWidgetButtonActionEvent(ICWidget widget, int buttonIndex) {
		mWidget = widget;
		mButtonIndex = buttonIndex;
	}

	public ICWidget getWidget() {
		return mWidget;
	}

	public int getButtonIndex() {
		return mButtonIndex;
	}
}
