/*
 * Empty marker class: no fields, so its type is its only content.
 */
package com.zalrito.service.event;

public class CheckSessionEvent {
}
