/*
 * Has no fields or methods; the class type alone is the signal.
 */
package com.zalrito.service.event.wall;

public class CheckRewindButtonVisibilityEvent
{
}
