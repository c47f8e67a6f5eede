/*
 * No fields at all, so instances carry nothing but their class.
 */
package com.zalrito.service.event;

public class RefreshSessionEvent {
}
