/*
 * Wraps a single ICMessageSocket passed to the constructor; the private field has no setter, so
 * getMessageSocket returns it exactly as given.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICMessageSocket;

public class SocketMessageReceived {
    
    private ICMessageSocket mMessageSocket;

    public SocketMessageReceived(ICMessageSocket messageSocket) {
        this.mMessageSocket = messageSocket;
    }

    public ICMessageSocket getMessageSocket() {
        return mMessageSocket;
    }
}
