/*
 * Stateless class; an instance signals only through its type, carrying no payload.
 */
package com.zalrito.service.event;

public class HideRateWidgetEvent {
}
