/*
 * Data class wrapping one ICMember, exposed as conversation, with value equality.
 */
package com.zalrito.service.event.messages

import com.zalrito.shared.pojo.ICMember

data class PinConversationEvent(val conversation: ICMember)
