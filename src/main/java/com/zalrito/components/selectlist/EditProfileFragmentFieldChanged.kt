package com.zalrito.components.selectlist

/**
 * Posted after a profile field was saved from the editor: the field's name and its new value (or
 * values, for a multiple select).
 */
class EditProfileFragmentFieldChanged @JvmOverloads constructor(
    val name: String?,
    val value: String?,
    val values: List<String>? = null
)
