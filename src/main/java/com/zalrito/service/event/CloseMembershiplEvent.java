/*
 * Holds no state; an instance is distinguishable only by its class.
 */
package com.zalrito.service.event;

public class CloseMembershiplEvent {
}
