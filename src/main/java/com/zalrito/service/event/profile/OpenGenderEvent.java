/*
 * Immutable event carrying one ICFilter, passed by reference to whoever receives the event.
 */
package com.zalrito.service.event.profile;

import com.zalrito.shared.pojo.ICFilter;

public class OpenGenderEvent {

    private final ICFilter mFilter;

    public OpenGenderEvent(ICFilter filter) {
        this.mFilter = filter;
    }

    public ICFilter getFilter() {
        return mFilter;
    }
}
