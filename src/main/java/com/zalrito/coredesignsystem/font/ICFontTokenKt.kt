/*
 * Resolves an ICFontToken to its ICFontSpec or to a slash-separated style name, using an
 * exhaustive `when` over the nine wrapper types to unwrap the enum constant. On the JVM, the
 * fontSpec extension compiles to a static fontSpec that takes the token, so the plain overload
 * needs its own JVM name to avoid a signature clash.
 */
@file:JvmName("ICFontTokenKt")

package com.zalrito.coredesignsystem.font

fun ICFontToken.fontSpec(): ICFontSpec =
    when (this) {
        is ICFontToken.DisplayToken -> value.fontSpec
        is ICFontToken.TitleToken -> value.fontSpec
        is ICFontToken.LabelToken -> value.fontSpec
        is ICFontToken.ParagraphToken -> value.fontSpec
        is ICFontToken.EmptyStateToken -> value.fontSpec
        is ICFontToken.BodyToken -> value.fontSpec
        is ICFontToken.InteractiveToken -> value.fontSpec
        is ICFontToken.MetaToken -> value.fontSpec
        is ICFontToken.PaywallToken -> value.fontSpec
    }

/** The same, called with the token as an argument (fontSpec(token)). */
@JvmName("fontSpecOf")
fun fontSpec(token: ICFontToken): ICFontSpec = token.fontSpec()

/**
 * The prefix is the lowercase group name, except for EmptyState and Paywall, and the suffix is the
 * constant's name, so renaming a constant changes the result: DisplayToken(Display.hero) gives
 * "display/hero", and EmptyStateToken(EmptyState.emptyLarge) gives "Empty States/emptyLarge".
 */
fun ICFontToken.figmaName(): String =
    when (this) {
        is ICFontToken.DisplayToken -> "display/${value.name}"
        is ICFontToken.TitleToken -> "title/${value.name}"
        is ICFontToken.LabelToken -> "label/${value.name}"
        is ICFontToken.ParagraphToken -> "paragraph/${value.name}"
        is ICFontToken.EmptyStateToken -> "Empty States/${value.name}"
        is ICFontToken.BodyToken -> "body/${value.name}"
        is ICFontToken.InteractiveToken -> "interactive/${value.name}"
        is ICFontToken.MetaToken -> "meta/${value.name}"
        is ICFontToken.PaywallToken -> "Paywall/${value.name}"
    }
