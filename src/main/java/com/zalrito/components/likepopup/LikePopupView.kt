/*
 * Declares what a like popup screen must be able to do: fill in its photo, title, gallery,
 * buttons, input hints and messages, carry out a like, superlike or message toward another user,
 * and open a message paywall.
 */
package com.zalrito.components.likepopup

import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICPhotoBlur

interface LikePopupView {

    fun close()
    fun populatePhoto(photo: String)
    fun populateTitle(name: String, age: Int)
    fun displayPhoto()
    /**
     * The photo's geometry comes as separate values in the order x, width, y, height, followed by
     * the photo URL.
     */
    fun animatePhoto(photoX: Int, photoW: Int, photoY: Int, photoH: Int, photoUrl: String)
    /**
     * Any button label may be null, and the popup type is passed alongside the labels.
     */
    fun populateButtons(like: String?, invite: String?, smallSuperlike: String?, type:LikePopupPresenter.Type)
    fun populateInputPlaceholder(text: String)
    fun populateGallery(photos: List<String>, blur: ICPhotoBlur?)
    fun populateLike(hideInput: Int?)
    fun reduceQuestionPadding()
    fun populateCancel(cancel: String?)
    fun populateMessage(msg: String)
    fun closeBecauseOfPurchase(purchaseItem: String)
    fun populateInputLimit(limit: Int)
    fun populateLikeMessage(text: String)
    /**
     * Like and superlike take the same arguments, and only the origin, conversation starter and
     * event payload may be null.
     */
    fun likeMember(otherUserId: String, source: LikeSource, origin: LikeSource?, conversationStarter: String?, likesEventPayload: String?)
    fun superlikeMember(otherUserId: String, source: LikeSource, origin: LikeSource?, conversationStarter: String?, likesEventPayload: String?)

    fun prepareBannerIfPossible(title: String?, body: String?, headerColor: String?, borderColor: String?, colors: List<String>?)
    fun openMessagePaywall(offerId: String)

    fun messageMember(otherUserId: String, message: String, action: String?, source: LikeSource, likesEventPayload: String?, origin: LikeSource?)
}
