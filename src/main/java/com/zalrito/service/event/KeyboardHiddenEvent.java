package com.zalrito.service.event;

/**
 * Should be fired when keyboard is closed
 */
public class KeyboardHiddenEvent {
}
