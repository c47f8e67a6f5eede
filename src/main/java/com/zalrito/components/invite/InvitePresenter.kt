package com.zalrito.components.invite

import android.content.Context
import com.zalrito.shared.models.invite.ICInviteScreenResponse

class InvitePresenter(val type: String, val view: InviteView?) {

    private lateinit var shareTitle: String
    private lateinit var shareText: String
    private var shareCode: String? = null
    private var screenTitle: String? = null

    fun processData(screen: ICInviteScreenResponse?, context: Context) {
        // Reports false for a null or unsuccessful screen, but a non-null unsuccessful screen
        // still fills the view.
        view?.invitesLoaded(screen != null && screen.isSuccess)
        if (screen != null) {
            shareTitle = screen.messageTitle
            shareText = screen.messageText
            shareCode = screen.code
            view?.populateContentTitle(screen.contentTitle)
            view?.populateContentText(screen.contentText)
            view?.populateCode(screen.code)
            view?.populateIcon(screen.userPhoto)
            view?.populateButtons(screen.buttons)
        }
    }

    /**
     * shareTitle and shareText are lateinit, so calling this before processData gets a non-null
     * screen does nothing. The screen's code is shared as the code, and the message title as the
     * title (screenTitle is never set here).
     */
    fun processCode() {
        if (!::shareTitle.isInitialized || !::shareText.isInitialized) return
        view?.apply {
            handleCode(shareCode.orEmpty(), shareText, shareTitle)
        }
    }


}
