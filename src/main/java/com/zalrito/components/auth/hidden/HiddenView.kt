/*
 * Callbacks for the hidden screen: body title, text and action, plus the user's name, photo and
 * header button.
 */
package com.zalrito.components.auth.hidden

import com.zalrito.shared.pojo.ICButton

interface HiddenView {

    fun setupTitle(title: String)
    fun setupText(text: String)
    fun setupAction(button: ICButton)

    fun setupName(firstname: String)
    fun setupPhoto(photo: String)
    fun setupHeaderButton(button: ICButton)
}
