/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.zalrito.guestlist.event;

public class GuestlistScanCameraGrantedEvent {
}
