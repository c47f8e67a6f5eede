/*
 * Marker type with no members, meaningful only through its class.
 */
package com.zalrito.service.event;

public class StopLocationServiceEvent {
}
