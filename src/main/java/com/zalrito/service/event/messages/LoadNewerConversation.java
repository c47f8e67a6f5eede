/*
 * Carries no data; only the type of an instance means anything.
 */
package com.zalrito.service.event.messages;

public class LoadNewerConversation {}
