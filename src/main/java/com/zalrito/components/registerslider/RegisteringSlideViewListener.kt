/*
 * Lets a registration slide report primary and secondary actions, navigation, errors, custom-field
 * saves and face-verification requests back to its host.
 */
package com.zalrito.components.registerslider

import androidx.fragment.app.FragmentManager
import com.zalrito.shared.pojo.RegisteringStep

interface RegisteringSlideViewListener {
    fun onPrimaryAction(step: RegisteringStep, value: String?)
    fun onSecondaryAction(step: RegisteringStep)
    fun goForward()
    fun onError()
    fun saveCustomField(name: String, value: String)
    fun childFragmentManager(): FragmentManager?
    fun startFaceVerificationAction()
    fun shouldGoForwardOnFaceVerificationDone(): Boolean
}
