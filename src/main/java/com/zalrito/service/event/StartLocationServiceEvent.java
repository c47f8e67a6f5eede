/*
 * Empty class; an instance holds no data beyond its type.
 */
package com.zalrito.service.event;

public class StartLocationServiceEvent {
}
