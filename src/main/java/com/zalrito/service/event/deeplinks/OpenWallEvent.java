/*
 * No fields, so every instance is the same apart from identity.
 */
package com.zalrito.service.event.deeplinks;

public class OpenWallEvent {
}
