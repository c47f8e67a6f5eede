/*
 * Holds a string-to-string argument map, stored by reference in a final field and returned by
 * getArguments; null is accepted.
 */
package com.zalrito.service.event.deeplinks;

import java.util.Map;

public class OpenGuestlistEvent {

    private final Map <String, String> mArguments;

    public OpenGuestlistEvent(Map <String, String> arguments) {
        this.mArguments = arguments;
    }

    public Map <String, String> getArguments() {
        return mArguments;
    }
}
