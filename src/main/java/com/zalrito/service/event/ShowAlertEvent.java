/*
 * Stores the caller's ICAlert list by reference in a final field; getAlerts returns that list
 * itself, so later edits to it show through.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICAlert;

import java.util.List;

public class ShowAlertEvent {

    private final List <ICAlert> mAlerts;

    public ShowAlertEvent(List <ICAlert> alerts) {
        this.mAlerts = alerts;
    }

    public List<ICAlert> getAlerts() {
        return mAlerts;
    }
}
