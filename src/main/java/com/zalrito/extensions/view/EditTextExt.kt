/*
 * Focuses an EditText, then asks UiUtils to show the soft keyboard for it.
 */
package com.zalrito.extensions.view

import android.widget.EditText
import com.zalrito.utils.UiUtils

fun EditText.activateInput() {
    this.requestFocus()
    UiUtils.showSoftKeyboardForView(this)
}
