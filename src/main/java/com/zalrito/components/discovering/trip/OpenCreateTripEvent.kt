/*
 * Carries a trip's id, name and labels for opening trip creation.
 */
package com.zalrito.components.discovering.trip

class OpenCreateTripEvent(val id: String, val name: String, val labels: HashMap<String, String>)
