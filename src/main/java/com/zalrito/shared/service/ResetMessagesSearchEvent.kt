/*
 * Declares a class with no state or methods; as a plain class, its instances compare equal only by
 * identity.
 */
package com.zalrito.shared.service

class ResetMessagesSearchEvent {

}
