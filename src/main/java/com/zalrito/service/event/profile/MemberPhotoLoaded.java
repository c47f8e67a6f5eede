/*
 * Pairs a photo path string with a success flag; both fields are final and set together in the
 * constructor, and each getter returns its value as stored.
 */
package com.zalrito.service.event.profile;

public class MemberPhotoLoaded
{
    private final String mPhoto;
    private final boolean mSuccess;

    public MemberPhotoLoaded(String path, boolean success)
    {
        this.mPhoto = path;
        this.mSuccess = success;
    }

    public String getPhoto()
    {
        return mPhoto;
    }

    public boolean isSuccess()
    {
        return mSuccess;
    }
}
