/*
 * A fieldless class whose instances carry nothing beyond their own type.
 */
package com.zalrito.service.event;

public class DiscoverListPopEvent {
}
