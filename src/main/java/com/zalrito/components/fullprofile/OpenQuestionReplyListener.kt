/*
 * Receives a reply to either a profile interest or a profile prompt.
 */
package com.zalrito.components.fullprofile

import com.zalrito.shared.models.editprofile.ICViewProfilePrompt
import com.zalrito.shared.pojo.ICInterest

interface OpenQuestionReplyListener {
    fun replyInterest(interest: ICInterest)
    fun replyPrompt(prompt: ICViewProfilePrompt)
}
