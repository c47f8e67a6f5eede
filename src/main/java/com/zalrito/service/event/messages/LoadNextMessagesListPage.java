/*
 * Has no fields or methods; the class type alone is the signal.
 */
package com.zalrito.service.event.messages;

public class LoadNextMessagesListPage { }
