/*
 * Wraps an arbitrary object as a photo URL string.
 */
package com.zalrito.service.event.messages;

public class ChatPhotoReplyTapEvent
{
    private final String url;

    public ChatPhotoReplyTapEvent(Object message)
    {
        // Any argument that is not a String, null included, leaves the URL null, so callers of
        // getPhotoUrl must handle null.
        if (message instanceof String)
        {
            this.url = (String) message;
        }
        else
        {
            this.url = null;
        }
    }

    public String getPhotoUrl()
    {
        return url;
    }
}
