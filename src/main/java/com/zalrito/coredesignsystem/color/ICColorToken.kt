package com.zalrito.coredesignsystem.color

import androidx.annotation.ColorRes
import com.zalrito.coredesignsystem.R

/**
 * Semantic colour roles of the app UI. Each token wraps one entry of its family, which names the
 * palette colour resource it stands for; figmaName() gives the design token name, e.g. "bg/primary".
 */
sealed interface ICColorToken {

    enum class Bg(@ColorRes val resId: Int) {
        primary(R.color.cream),
        secondary(R.color.white),
        tertiary(R.color.grey100),
        elevated(R.color.white),
        inverse(R.color.black),
    }

    enum class Text(@ColorRes val resId: Int) {
        primary(R.color.black),
        secondary(R.color.grey500),
        inverse(R.color.white),
        interactive(R.color.cobaltBlue),
    }

    enum class Icon(@ColorRes val resId: Int) {
        primary(R.color.black),
        secondary(R.color.grey500),
        tertiary(R.color.grey300),
        interactive(R.color.cobaltBlue),
        inactive(R.color.grey300),
    }

    enum class Feedback(@ColorRes val resId: Int) {
        primary(R.color.hotPurple),
        secondary(R.color.red),
        /** Highlights something new, e.g. an incoming proposal. */
        new_(R.color.cloudBlue),
    }

    enum class Border(@ColorRes val resId: Int) {
        primary(R.color.black),
        subtle(R.color.black10),
    }

    enum class Button(@ColorRes val resId: Int) {
        primary(R.color.black),
        secondary(R.color.white),
        tertiary(R.color.grey100),
        disabled(R.color.grey300),
    }

    enum class Input(@ColorRes val resId: Int) {
        primary(R.color.white),
        secondary(R.color.grey100),
    }

    enum class Tag(@ColorRes val resId: Int) {
        primary(R.color.black),
        inverse(R.color.white),
        date(R.color.lightBlue),
    }

    enum class Consumable(@ColorRes val resId: Int) {
        datecoin(R.color.yellow),
    }

    /**
     * Wrappers are data classes, so two wrappers of the same entry are equal. resId() and
     * figmaName() list every wrapper with no else branch.
     */
    data class BgToken(val value: Bg) : ICColorToken
    data class TextToken(val value: Text) : ICColorToken
    data class IconToken(val value: Icon) : ICColorToken
    data class FeedbackToken(val value: Feedback) : ICColorToken
    data class BorderToken(val value: Border) : ICColorToken
    data class ButtonToken(val value: Button) : ICColorToken
    data class InputToken(val value: Input) : ICColorToken
    data class TagToken(val value: Tag) : ICColorToken
    data class ConsumableToken(val value: Consumable) : ICColorToken
}
