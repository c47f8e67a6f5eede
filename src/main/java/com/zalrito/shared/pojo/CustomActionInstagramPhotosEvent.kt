/*
 * Declares a class with no fields or methods; since it is not a data class, two instances are
 * equal only when they are the same object.
 */
package com.zalrito.shared.pojo

class CustomActionInstagramPhotosEvent {
}
