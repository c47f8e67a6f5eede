/*
 * Marker type with an empty body, so every instance is interchangeable.
 */
package com.zalrito.service.event;

public class GhostModeShortcutEvent {
}
