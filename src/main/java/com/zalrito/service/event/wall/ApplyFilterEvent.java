/*
 * Event carrying a map of string keys to string values, stored and returned as the same reference.
 */
package com.zalrito.service.event.wall;

import java.util.Map;

public class ApplyFilterEvent {
	private Map<String, String> mQueryMap;

	public ApplyFilterEvent(Map<String, String> queryMap) {
		mQueryMap = queryMap;
	}

	public Map<String, String> getQueryMap() {
		return mQueryMap;
	}
}
