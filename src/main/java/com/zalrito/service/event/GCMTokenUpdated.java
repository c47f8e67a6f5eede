/*
 * No fields or methods; any meaning comes solely from the class itself.
 */
package com.zalrito.service.event;

public class GCMTokenUpdated {
}
