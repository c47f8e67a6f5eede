package com.zalrito.service.event;

/**
 * Hide keyboard if it is opened
 */
public class HideKeyboardEvent {
}
