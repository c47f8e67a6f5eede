/*
 * Exposes per-key counts from the service response and returns 0 for every key when no counters
 * object is present.
 */
package com.zalrito.shared.service;

import com.zalrito.shared.pojo.ICCounters;
import com.zalrito.shared.pojo.ICServiceResponse;

public class ICOnlineResponse extends ICServiceResponse {

    private ICCounters counters;

    public ICOnlineResponse() {

    }

    public int getCount(String key) {
        return counters == null ? 0 : counters.get(key);
    }

}
