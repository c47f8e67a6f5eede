/*
 * Fieldless marker class; its type is the only information it holds.
 */
package com.zalrito.service.event;

public class SocketConnectedEvent {
}
