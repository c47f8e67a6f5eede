/*
 * Callbacks the action buttons controller invokes for like, skip and chat bar clicks and for
 * margin resets.
 */
package com.zalrito.controller

interface MemberProfileActionButtonsDelegate {
    fun likeActionButtonClicked()
    fun skipActionButtonClicked()
    fun chatbarClicked()
    fun resetMargins()
}
