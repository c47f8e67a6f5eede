/*
 * Fixed string constants for analytics parameter values, kept in a companion object so callers
 * read them as AnalyzerPropertyValues.PROP_VALUE_... without creating an instance.
 */
package com.zalrito.components.analyzer

class AnalyzerPropertyValues {
    companion object {
        /**
         * As const val, each string is copied into calling code at compile time, so changing one
         * takes effect only where callers are recompiled.
         */
        const val PROP_VALUE_PROFILE_TAB = "Profile tab"
        const val PROP_VALUE_DISCOVER_TAB = "Discover tab"
        const val PROP_VALUE_DISCOVER_DETAILS = "Discover details"
        const val PROP_VALUE_FACEBOOK = "Facebook"
        const val PROP_VALUE_INSTAGRAM = "Instagram"
        const val PROP_VALUE_LINKED_IN = "LinkedIn"
        const val PROP_VALUE_EDITOR = "Editor"
        const val PROP_VALUE_INTEREST = "Interest"
        const val PROP_VALUE_GROUP_PHOTO = "Group photo"
        const val PROP_VALUE_PROFILE_PROMPT = "Profile prompt"
        const val PROP_VALUE_DEVICE = "Device"
        const val PROP_VALUE_CAMERA = "Camera"
        const val PROP_VALUE_ALERT = "Alert"
    }
}
