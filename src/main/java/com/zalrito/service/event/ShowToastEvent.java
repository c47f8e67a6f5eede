/*
 * Stores the caller's ICToast list by reference in a final field; getToasts returns that same
 * list, so changes made to it remain visible.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICToast;

import java.util.List;

public class ShowToastEvent {

    private final List <ICToast> mToasts;

    public ShowToastEvent(List <ICToast> toasts) {
        this.mToasts = toasts;
    }

    public List<ICToast> getToasts() {
        return mToasts;
    }
}
