/*
 * No state or behaviour; instances differ from others only by class.
 */
package com.zalrito.service.event;

public class SocketDisconnectedEvent {
}
