/*
 * An event object that carries only the wasPopped flag and has no behaviour.
 */
package com.zalrito.components.discovering

class OpenDiscoveringSearchEvent(val wasPopped: Boolean)
