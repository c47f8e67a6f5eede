/*
 * Declares an empty class with no fields or methods.
 */
package com.zalrito.shared.models.consumable

class BoostEndTimeReceived
