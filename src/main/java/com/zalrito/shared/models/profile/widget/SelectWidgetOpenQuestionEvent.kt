/*
 * Declares an empty event type with no fields or members.
 */
package com.zalrito.shared.models.profile.widget

class SelectWidgetOpenQuestionEvent
