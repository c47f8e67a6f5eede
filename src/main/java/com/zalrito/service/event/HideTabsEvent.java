/*
 * Empty body: instances hold no data and differ only in identity.
 */
package com.zalrito.service.event;

public class HideTabsEvent {
}
