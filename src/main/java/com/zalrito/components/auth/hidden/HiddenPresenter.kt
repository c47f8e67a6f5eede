/*
 * Fills a hidden-account view from the session once, during construction, and skips any field that
 * is null. It also exposes the header button's action.
 */
package com.zalrito.components.auth.hidden

import com.zalrito.shared.pojo.ICSession

class HiddenPresenter(val session: ICSession?, val view: HiddenView?) {

    /**
     * Fills the view from the hidden session's user and labels.
     */
    init {
        session?.user?.button?.let { view?.setupHeaderButton(it) }
        session?.user?.firstname?.let { view?.setupName(it) }
        session?.user?.photo?.let { view?.setupPhoto(it) }
        session?.title?.let { view?.setupTitle(it) }
        session?.text?.let { view?.setupText(it) }
        session?.button?.let { view?.setupAction(it) }
    }

    /**
     * Null when the session, its user or the user's button is missing.
     */
    fun getHeaderAction(): String? {
        return session?.user?.button?.action
    }
}
