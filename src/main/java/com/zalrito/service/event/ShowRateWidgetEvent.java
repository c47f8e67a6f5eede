/*
 * Event wrapping one ICRateWidget, fixed at construction and read back through getRateWidget.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICRateWidget;

public class ShowRateWidgetEvent {

    private final ICRateWidget mWidget;

    public ShowRateWidgetEvent(ICRateWidget w) {
        mWidget = w;
    }

    public ICRateWidget getRateWidget() {
        return mWidget;
    }
}
