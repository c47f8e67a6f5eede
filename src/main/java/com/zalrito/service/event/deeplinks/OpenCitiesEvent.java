/*
 * Holds an optional ICFilterOption list; the no-argument constructor leaves it null, so getOptions
 * then returns null rather than an empty list.
 */
package com.zalrito.service.event.deeplinks;

import com.zalrito.shared.pojo.ICFilterOption;

import java.util.List;

public class OpenCitiesEvent {

    private List<ICFilterOption> mOptions;

    public OpenCitiesEvent() {
    }

    public OpenCitiesEvent(List<ICFilterOption> options) {
        this.mOptions = options;
    }

    public List<ICFilterOption> getOptions() {
        return mOptions;
    }
}
