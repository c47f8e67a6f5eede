/*
 * Wraps an ICMember fixed at construction, plus a mutable direct flag and an optional LikeSource
 * that are set afterwards through setters.
 */
package com.zalrito.service.event.messages;

import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.pojo.ICMember;

public class OpenConversation
{
    private final ICMember message;
    private boolean direct;
    private LikeSource source;

    public OpenConversation(ICMember message)
    {
        this.message = message;
    }

    public ICMember getMessage()
    {
        return message;
    }

    public boolean isDirect()
    {
        return direct;
    }

    public void setDirect(boolean direct)
    {
        this.direct = direct;
    }

    public LikeSource getSource()
    {
        // An unset or null source reads as LikeSource.Messages, so getSource never returns null
        // even when setSource was skipped or given null.
        return source == null ? LikeSource.Messages : source;
    }

    public void setSource(LikeSource source)
    {
        this.source = source;
    }
}
