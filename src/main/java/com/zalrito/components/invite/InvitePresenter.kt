package com.zalrito.components.invite

import android.content.Context
import com.zalrito.shared.models.invite.ICInviteScreenResponse

class InvitePresenter(val type: String, val view: InviteView?) {

    private lateinit var shareTitle: String
    private lateinit var shareText: String
    private var screenTitle: String? = null

    fun processData(screen: ICInviteScreenResponse?, context: Context) {
        // Reports false for a null or unsuccessful screen, but a non-null unsuccessful screen
        // still fills the view.
        view?.invitesLoaded(screen != null && screen.isSuccess)
        if (screen != null) {
            shareTitle = screen.messageTitle
            shareText = screen.messageText
            view?.populateContentTitle(screen.contentTitle)
            view?.populateContentText(screen.contentText)
            view?.populateCode(screen.code)
            view?.populateIcon(screen.userPhoto)
            view?.populateButtons(screen.buttons)
        }
    }

    /**
     * shareTitle and shareText are lateinit, so calling this before processData gets a non-null
     * screen does nothing. screenTitle is never set here, so it is passed as null.
     */
    fun processCode() {
        if (!::shareTitle.isInitialized || !::shareText.isInitialized) return
        view?.apply {
            handleCode(shareTitle, shareText, screenTitle)
        }
    }


}
