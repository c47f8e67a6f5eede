/*
 * Calls the presenter makes to fill the prompt sheet with its title, body text and buttons in
 * order.
 */
package com.zalrito.components.likepopup.superlikeprompt

import com.zalrito.shared.pojo.ICSuperlikePrompt

interface SuperlikeInsteadPromptView {
    fun configureTitle(title: String)
    fun configureText(text: String)
    fun configureButtons(buttons: List<ICSuperlikePrompt.Button>)
}
