/*
 * No fields or methods; the class itself is the only signal.
 */
package com.zalrito.service.event;

public class TakePhotoEvent {
}
