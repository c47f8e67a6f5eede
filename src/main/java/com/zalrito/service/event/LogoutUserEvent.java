/*
 * Carries no payload; its class alone is the whole message.
 */
package com.zalrito.service.event;

public class LogoutUserEvent {
}
