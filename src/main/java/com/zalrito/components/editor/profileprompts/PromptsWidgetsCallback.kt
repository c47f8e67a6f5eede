/*
 * Called with no arguments when a widget's action button or card is tapped.
 */
package com.zalrito.components.editor.profileprompts

interface PromptsWidgetsCallback {

    fun action()

}
