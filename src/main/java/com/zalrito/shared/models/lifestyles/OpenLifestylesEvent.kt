/*
 * Event object carrying an optional source string, which may be null.
 */
package com.zalrito.shared.models.lifestyles

class OpenLifestylesEvent(val source: String?)
