/*
 * Exposes a string-to-string map as a public final field; the reference is fixed, its contents are
 * not.
 */
package com.zalrito.service.event.profile;

import java.util.Map;

public class OpenProfileEvent
{
    public final Map<String, String> params;

    public OpenProfileEvent(Map<String, String> params)
    {
        this.params = params;
    }
}
