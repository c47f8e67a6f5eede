/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.zalrito.components.chat.stopped

class ShouldReloadMessagesAfterResumeEvent
