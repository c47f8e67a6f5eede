package com.zalrito.shared.pojo

/*
 * Complete-profile entry of the search form.
 * @title - Text to display on the action button
 * @enabled - toggle of functionality
 */
data class ICSearchFormCompleteProfile(val enabled:Boolean,
                                       val title:String) {

    /**
     * Returns a new instance with the same enabled flag and title, as copy() would.
     */
    fun clone() : ICSearchFormCompleteProfile = ICSearchFormCompleteProfile(enabled, title)
}
