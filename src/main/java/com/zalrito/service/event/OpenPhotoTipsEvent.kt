/*
 * Bundles a registering step with its slide-view listener, both read-only, for the code that
 * receives this event.
 */
package com.zalrito.service.event

import com.zalrito.components.registerslider.RegisteringSlideViewListener
import com.zalrito.shared.pojo.RegisteringStep

class OpenPhotoTipsEvent(
        val step: RegisteringStep,
        val listener: RegisteringSlideViewListener)
