package com.google.android.libraries.places.compose.action

import androidx.compose.ui.graphics.painter.Painter
import java.util.Objects

/**
 * Action options for the bottom right corner of the place details pane.
 *
 * @param style The [Style] of the button.
 */
public sealed interface CornerAction {

    /**
     * The style options for [CornerAction]s
     */
    public enum class Style {
        /**
         * Primary style button.
         */
        PRIMARY,

        /**
         * Secondary style button.
         */
        SECONDARY
    }

    /**
     * The style of the button.
     */
    public val style: Style

    /**
     * Webpage open action option.
     *
     * @param style that [Style] of the website button.
     */
    public data class OpenWebsite(
        override val style: Style = Style.SECONDARY,
    ) : CornerAction {
        /**
         * The prefix tells these apart from the same-named MainAction classes. The generated
         * toString would print only "OpenWebsite(style=...)".
         */
        override fun toString(): String = "CornerAction.OpenWebsite(style=$style)"
    }

    /**
     * Directions action option.
     *
     * @param style The [Style] of the directions button.
     *
     */
    public data class OpenDirections(
        override val style: Style = Style.SECONDARY,
    ) : CornerAction {
        /**
         * Same prefix rule as OpenWebsite.
         */
        override fun toString(): String = "CornerAction.OpenDirections(style=$style)"
    }

    /**
     * Open In Maps action option.
     *
     * @param style The [Style] of the Open In Maps button.
     */
    public data class OpenInMaps(
        override val style: Style = Style.SECONDARY,
    ) : CornerAction {
        override fun toString(): String = "CornerAction.OpenInMaps(style=$style)"
    }

    /**
     * Call action option.
     *
     * @param style The [Style] of the call button.
     */
    public data class Call(
        override val style: Style = Style.SECONDARY,
    ) : CornerAction {
        override fun toString(): String = "CornerAction.Call(style=$style)"
    }

    /**
     * Custom action option.
     *
     * @param text The text to be displayed.
     * @param icon A custom [Painter] to be displayed.
     * @param onClick The [onClick] [Function0] to called when the button is clicked
     * @param style The [Style] of the custom button.
     */
    public data class Custom(
        val text: String? = null,
        val icon: Painter,
        val onClick: () -> Unit,
        override val style: Style = Style.SECONDARY,
    ) : CornerAction {
        /**
         * Hashes the same fields the generated equals compares, so equal instances hash alike.
         * Objects.hash accepts a null text. onClick is a lambda compared by reference, so two
         * separately created lambdas make otherwise equal actions unequal.
         */
        override fun hashCode(): Int = Objects.hash(text, icon, onClick, style)

        /**
         * Lists every field that hashCode uses, in the same order.
         */
        override fun toString(): String =
            "CornerAction.Custom(text=$text, icon=$icon, onClick=$onClick, style=$style)"
    }
}
