/*
 * Holds the dating-intention options, the chosen one (null until picked) and an enabled flag.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.registering.ICDatingIntention

data class RegistrationDatingIntentionsState(
    val datingIntentions: List<ICDatingIntention> = emptyList(),
    val selectedDatingIntention: ICDatingIntention? = null,
    val datingIntentionsEnabled: Boolean = false,
)
