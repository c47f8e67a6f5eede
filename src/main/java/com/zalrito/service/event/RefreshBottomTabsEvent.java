/*
 * Empty class with no members; only its type tells it apart.
 */
package com.zalrito.service.event;

public class RefreshBottomTabsEvent {
}
