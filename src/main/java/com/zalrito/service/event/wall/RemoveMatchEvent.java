package com.zalrito.service.event.wall;

public class RemoveMatchEvent {

    private final String mId;
    private final String mLikesEventPayload;

    /**
     * The payload may be null when the match is removed from a list that carries none.
     */
    public RemoveMatchEvent(String id, String likesEventPayload) {
        mId = id;
        mLikesEventPayload = likesEventPayload;
    }

    public String getId() {
        return mId;
    }

    public String getLikesEventPayload() {
        return mLikesEventPayload;
    }
}
