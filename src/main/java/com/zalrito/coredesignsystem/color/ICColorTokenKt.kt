package com.zalrito.coredesignsystem.color

/**
 * ID color resource tương ứng với token.
 */
fun ICColorToken.resId(): Int = when (this) {
    is ICColorToken.BgToken -> value.resId
    is ICColorToken.TextToken -> value.resId
    is ICColorToken.IconToken -> value.resId
    is ICColorToken.FeedbackToken -> value.resId
    is ICColorToken.BorderToken -> value.resId
    is ICColorToken.ButtonToken -> value.resId
    is ICColorToken.InputToken -> value.resId
    is ICColorToken.TagToken -> value.resId
    is ICColorToken.ConsumableToken -> value.resId
}

/** Tên design token ở dạng slash, ví dụ `bg/<name>`. */
fun ICColorToken.figmaName(): String = when (this) {
    is ICColorToken.BgToken -> "bg/${value.name}"
    is ICColorToken.TextToken -> "text/${value.name}"
    is ICColorToken.IconToken -> "icon/${value.name}"
    is ICColorToken.FeedbackToken -> "feedback/${value.name}"
    is ICColorToken.BorderToken -> "border/${value.name}"
    is ICColorToken.ButtonToken -> "button/${value.name}"
    is ICColorToken.InputToken -> "input/${value.name}"
    is ICColorToken.TagToken -> "tag/${value.name}"
    is ICColorToken.ConsumableToken -> "consumable/${value.name}"
}
