/*
 * Immutable event pairing an ICGhost with a flag that the receiver reads through
 * shouldLoadMessages to decide whether to load messages.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICGhost;

public class RefreshShortcutsEvent {

    private final ICGhost mGhost;
    private final boolean mLoadMessages;

    public RefreshShortcutsEvent(ICGhost ghost, boolean loadMessages) {
        mGhost = ghost;
        mLoadMessages = loadMessages;
    }

    public ICGhost getGhost() {
        return mGhost;
    }

    public boolean shouldLoadMessages() {
        return mLoadMessages;
    }
}
