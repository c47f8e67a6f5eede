/*
 * Immutable bundle of an ICPhoto, an int position and a canDelete flag, all fixed by the one
 * constructor and read through three getters.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICPhoto;

public class SpannedCellClickEvent {

    private final ICPhoto photo;
    private final int position;
    private final boolean canDelete;

    public SpannedCellClickEvent(ICPhoto photo, int position, boolean canDelete) {
        this.photo = photo;
        this.position = position;
        this.canDelete = canDelete;
    }

    public ICPhoto getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Named as a predicate rather than a getter; returns the flag exactly as passed in.
     */
    public boolean canDelete() {
        return canDelete;
    }
}
