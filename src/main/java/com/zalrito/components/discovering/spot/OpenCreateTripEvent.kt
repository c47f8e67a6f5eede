/*
 * Carries an id, a name and a label map as one event.
 */
package com.zalrito.components.discovering.spot

import java.util.HashMap

class OpenCreateTripEvent(val id: String, val name: String, val labels: HashMap<String, String>)
