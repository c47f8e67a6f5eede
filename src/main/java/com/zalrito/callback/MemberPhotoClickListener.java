/*
 * Single-method callback that reports a clicked member photo as a string.
 */
package com.zalrito.callback;

public interface MemberPhotoClickListener {
    void photoClicked(String photo);
}
