/*
 * Empty marker class; instances carry no data, only their type.
 */
package com.zalrito.service.event.deeplinks;

public class OpenFavoritesEvent {
}
