/*
 * Marker class with an empty body and no data to read.
 */
package com.zalrito.service.event;

public class RefreshTopTabsEvent {
}
