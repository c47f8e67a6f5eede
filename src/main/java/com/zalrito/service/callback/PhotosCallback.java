/*
 * Keeps the ICPhoto a photos request was made for, so subclass result handlers can read it through
 * getPhoto.
 */
package com.zalrito.service.callback;

import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICPhotos;

public abstract class PhotosCallback extends ICServiceCallback<ICPhotos> {
    private ICPhoto mPhoto;

    public PhotosCallback(ICPhoto photo) {
        mPhoto = photo;
    }

    public ICPhoto getPhoto() {
        return mPhoto;
    }
}
