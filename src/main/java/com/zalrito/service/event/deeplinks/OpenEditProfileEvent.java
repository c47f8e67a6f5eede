/*
 * Exposes its argument map as a public final field instead of a getter.
 */
package com.zalrito.service.event.deeplinks;

import java.util.Map;

public class OpenEditProfileEvent {

    public final Map <String, String> arguments;

    public OpenEditProfileEvent(Map <String, String> arguments) {
        this.arguments = arguments;
    }
}
