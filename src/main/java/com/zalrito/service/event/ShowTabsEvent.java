/*
 * Contains nothing; an instance conveys meaning only through its type.
 */
package com.zalrito.service.event;

public class ShowTabsEvent {
}
