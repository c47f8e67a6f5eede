/*
 * Pushes the prompt's title, text and buttons to the view, then stores the current time as the
 * moment the superlike-instead prompt was last shown.
 */
package com.zalrito.components.likepopup.superlikeprompt

import com.zalrito.shared.pojo.ICSuperlikePrompt
import com.zalrito.shared.storage.ICDataStorage

class SuperlikeInsteadPromptPresenter(val view: SuperlikeInsteadPromptView, val prompt: ICSuperlikePrompt) {

    fun prepare() {
        view.configureTitle(prompt.title)
        view.configureText(prompt.text)
        view.configureButtons(prompt.buttons)

        ICDataStorage.getInstance().lastSuperlikeInsteadPromptTime = System.currentTimeMillis()
    }

}
