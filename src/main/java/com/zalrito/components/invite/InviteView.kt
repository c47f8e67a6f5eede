/*
 * Callbacks a screen implements so that invite-screen data can be pushed into it: load status,
 * content fields, images, buttons, and the code with the message and title to share.
 */
package com.zalrito.components.invite

import android.graphics.drawable.Drawable
import com.zalrito.shared.models.invite.ICInviteScreenButton

interface InviteView {
    fun invitesLoaded(b: Boolean)

    fun populateContentTitle(contentTitle: String)

    fun populateContentText(contentText: String)

    fun populateCode(code: String?)

    fun populateIcon(userPhoto: String)

    fun populateBackgroundImage(image: String)

    fun populateBackgroundImage(image: Drawable)

    fun populateButtons(buttons: List<ICInviteScreenButton>)

    fun handleCode(code: String, message: String, titleText: String?)
}
