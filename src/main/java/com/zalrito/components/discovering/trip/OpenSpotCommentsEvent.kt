/*
 * Marker event with no data, signalling that spot comments should open.
 */
package com.zalrito.components.discovering.trip

class OpenSpotCommentsEvent
