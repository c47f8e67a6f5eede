/*
 * Holds one ICPhoto reference passed to the constructor; the field is final, so it never changes.
 */
package com.zalrito.service.event.profile;

import com.zalrito.shared.pojo.ICPhoto;

public class DeletePhotoEvent
{
    private final ICPhoto mPhoto;

    public DeletePhotoEvent(ICPhoto photo)
    {
        mPhoto = photo;
    }

    public ICPhoto getPhoto()
    {
        return mPhoto;
    }
}
