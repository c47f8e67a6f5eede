/*
 * Holds no state, so only its type distinguishes the event.
 */
package com.zalrito.service.event;

public class ShowStoreRateAlertEvent {
}
