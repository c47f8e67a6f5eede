/*
 * Holds the key strings used when reporting analytics. The nested User enum pairs each user
 * attribute with the key that FirebaseAnalyzer passes to setUserProperty. The companion constants
 * name event parameter keys. Keys mix spaced labels and camelCase names, so editing any string
 * changes the key recorded from then on.
 */
package com.zalrito.components.analyzer

class AnalyzerPropertyNames {

    /**
     * The value string, not the enum constant's name, is the key that is sent. For example, Job is
     * sent as "Job title" and Subscribed as "isSubscribed".
     */
    enum class User(val value: String) {
        Name("Name"), DOB("Date of birth"), City("City"), Age("Age"), Gender("Gender"), Education("Education"), Industry("Industry"),
        Nationality("Nationality"), Job("Job title"), Email("Email"),
        PermissionPlan("Permission plan"), PaymentPlan("Payment Plan"), Rank("Rank"),
        SignupMethod("Signup method"),
        SignupDate("signupDate"), Subscribed("isSubscribed"), PushAllowed("pushAllowed"),
        ProfileViews("Profile views")
    }

    /**
     * These are compile-time constants, so each string is inlined into its callers and read
     * without an instance of AnalyzerPropertyNames.
     */
    companion object {
        const val PROP_SOURCE = "Source"
        const val PROP_POPUP = "Popup"
        const val PROP_TARGETING = "Targeting"
        const val PROP_LOCKED = "Locked by payment wall"
        const val PROP_TARGET = "Target"
        const val PROP_REASON = "Reason"
        const val PROP_WHAT_QUESTION = "What question"
        const val PROP_WHAT_CITIES = "What cities"
        const val PROP_WHAT_SPOTS = "What spots"
        const val PROP_SIGN_IN = "Sign-in with"
        const val PROP_SUBSCRIPTION_PERIOD = "Subscription period"
        const val PROP_ORIGIN = "Origin"
        const val PROP_CATEGORY = "Category"
        const val PROP_TYPE = "Type"
        const val PROP_LIFESTYLE_CAT_ID = "categoryId"
        const val PROP_LIFESTYLE_ID = "lifestyleId"
        const val PROP_LIFESTYLE_QUESTION_ID = "questionId"
        const val PROP_CHOICE = "choice"
        const val PROP_CHECK = "check"
        const val PROP_VALUE = "value"
        const val PROP_PHOTO_INDEX = "photoIndex"
        const val PROP_COLLAPSED = "isCollapsed"
        const val PROP_ACTIVITY = "activity"
        const val PROP_ITEMS = "items"
    }
}
