/*
 * Wraps a string-to-string map and exposes that same map as information.
 */
package com.zalrito.service.event.deeplinks

class OpenBottomSheetEvent (deepLinkInformation: Map<String, String>) {

    val information = deepLinkInformation

}
