/*
 * Pairs a user id with a liked flag, both final and set in the constructor.
 */
package com.zalrito.service.event.wall;

public class UpdateWallCell
{
    private final String mUserId;
    private final boolean mIsLiked;

    /**
     * The like argument is what isLiked later returns; the user id is kept exactly as passed.
     */
    public UpdateWallCell(String userId, boolean like)
    {
        mUserId = userId;
        mIsLiked = like;
    }

    public String getUserId()
    {
        return mUserId;
    }

    public boolean isLiked()
    {
        return mIsLiked;
    }
}
