/*
 * Declares an empty event class with no fields or behaviour.
 */
package com.zalrito.components.profiletab.widgets.interests

class PorfileWidgetInterestUpdatedEvent
