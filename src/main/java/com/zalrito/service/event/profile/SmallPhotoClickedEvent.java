/*
 * Holds one ICPhoto reference given at construction and returns it from getPhoto.
 */
package com.zalrito.service.event.profile;

import com.zalrito.shared.pojo.ICPhoto;

public class SmallPhotoClickedEvent
{
    private final ICPhoto mPhoto;

    public SmallPhotoClickedEvent(ICPhoto photo)
    {
        mPhoto = photo;
    }

    public ICPhoto getPhoto()
    {
        return mPhoto;
    }
}
