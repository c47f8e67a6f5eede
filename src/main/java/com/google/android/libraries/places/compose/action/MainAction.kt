package com.google.android.libraries.places.compose.action

import androidx.compose.ui.graphics.painter.Painter
import java.util.Objects

/**
 * Action options for the main action button of the place details pane.
 *
 * @param style The [Style] of the button.
 */
public sealed interface MainAction {

    /**
     * The style options for the [MainAction] button.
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
     * @param style the [Style] of the website button.
     */
    public data class OpenWebsite(
        override val style: Style = Style.SECONDARY,
    ) : MainAction {
        /**
         * The prefix tells these apart from the same-named CornerAction classes. The generated
         * toString would print only "OpenWebsite(style=...)".
         */
        override fun toString(): String = "MainAction.OpenWebsite(style=$style)"
    }

    /**
     * Directions action option.
     *
     * @param style The [Style] of the directions button.
     */
    public data class OpenDirections(
        override val style: Style = Style.SECONDARY,
    ) : MainAction {
        /**
         * Same prefix rule as OpenWebsite.
         */
        override fun toString(): String = "MainAction.OpenDirections(style=$style)"
    }

    /**
     * Open in maps action option.
     *
     * @param style The [Style] of the open in maps button.
     */
    public data class OpenInMaps(
        override val style: Style = Style.SECONDARY,
    ) : MainAction {
        /**
         * Same prefix rule as OpenWebsite.
         */
        override fun toString(): String = "MainAction.OpenInMaps(style=$style)"
    }

    /**
     * Call action option.
     *
     * @param style The [Style] of the call button.
     */
    public data class Call(
        override val style: Style = Style.SECONDARY,
    ) : MainAction {
        /**
         * Same prefix rule as OpenWebsite.
         */
        override fun toString(): String = "MainAction.Call(style=$style)"
    }

    /**
     * Custom action option.
     *
     * @param text The text to be displayed on the button.
     * @param icon A custom [Painter] to be displayed on the button.
     * @param contentDescription the text used by accessibility services to announce what this
     * button does. Pass null if the button is for decorative purposes and does not represent a
     * meaningful action that a user can take. This text should be localized, such as by using
     * [Resources.getString]
     * @param onClick the [onClick] [Function0] to called when the button is clicked
     * @param style The [Style] of the custom button
     */
    public data class Custom(
        val text: String,
        val icon: Painter? = null,
        val contentDescription: String? = null,
        val onClick: () -> Unit,
        override val style: Style = Style.SECONDARY,
    ) : MainAction {
        /**
         * Hashes exactly the fields the generated equals compares, so equal instances hash alike.
         * Objects.hash accepts the null icon and contentDescription. onClick is a lambda compared
         * by reference, so a new lambda on each call makes an otherwise equal action unequal.
         */
        override fun hashCode(): Int = Objects.hash(text, icon, contentDescription, onClick, style)

        /**
         * Lists every field that hashCode uses, including contentDescription, in the same order.
         */
        override fun toString(): String =
            "MainAction.Custom(text=$text, icon=$icon, contentDescription=$contentDescription, onClick=$onClick, style=$style)"
    }
}
