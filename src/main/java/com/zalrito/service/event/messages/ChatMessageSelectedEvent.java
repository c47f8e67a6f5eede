/*
 * Holds one Android View given to the constructor and hands the same reference back from getView.
 */
package com.zalrito.service.event.messages;

import android.view.View;

public class ChatMessageSelectedEvent
{
    private View mView;

    public ChatMessageSelectedEvent(View view)
    {
        this.mView = view;
    }

    public View getView()
    {
        return mView;
    }
}
