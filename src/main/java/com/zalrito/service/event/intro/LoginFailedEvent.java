/*
 * No data members; an instance signals through its type alone.
 */
package com.zalrito.service.event.intro;

public class LoginFailedEvent {
}
