/*
 * Empty marker event posted on EventBus after an interest save succeeds.
 */
package com.zalrito.components.profiletab.widgets.interests

class ProfileWidgetInterestUpdatedEvent
