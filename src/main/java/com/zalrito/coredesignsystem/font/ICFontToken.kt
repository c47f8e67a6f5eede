/*
 * Defines every named font style as nine enums of fixed ICFontSpec values, each wrapped by a
 * one-field data class that implements the sealed ICFontToken, so a style from any group can go
 * where one token type is expected. A caller picks an enum constant and wraps it in its matching
 * class, and the fontSpec and figmaName extensions unwrap it again. Because the interface is
 * sealed, a `when` over it can list all nine wrappers with no else branch, and adding a wrapper
 * breaks such a `when` until it handles the new case.
 */
package com.zalrito.coredesignsystem.font

/**
 * Semantic font roles the app UI uses. Each token maps to one [ICFontSpec] and
 * the matching Figma text style name.
 */
sealed interface ICFontToken {

    /**
     * Every Display entry uses formula at black weight, so only the two numbers differ; in each
     * entry of every enum here the fourth argument is larger than the third, as with 52f and 73f
     * for hero.
     */
    enum class Display(val fontSpec: ICFontSpec) {
        hero(ICFontSpec(ICFontFamily.formula, ICFontWeight.black, 52f, 73f)),
        headline(ICFontSpec(ICFontFamily.formula, ICFontWeight.black, 40f, 56f)),
        card(ICFontSpec(ICFontFamily.formula, ICFontWeight.black, 32f, 45f)),
    }

    enum class Title(val fontSpec: ICFontSpec) {
        /**
         * Its spec equals Body.emphasisLarge, yet the two remain different tokens, because enum
         * constants compare by identity and the wrapper classes compare by the constant they hold.
         */
        base(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 20f, 24f)),
        widget(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.extrabold, 24f, 28f)),
    }

    enum class Interactive(val fontSpec: ICFontSpec) {
        buttonPrimary(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 18f, 22f)),
        buttonPill(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 14f, 20f)),
        /**
         * inputValue and chipSelected share one spec, as do inputHint and chipSelection, and
         * editing one entry leaves its twin unchanged.
         */
        inputValue(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 16f, 20f)),
        inputHint(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 16f, 20f)),
        chipSelected(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 16f, 20f)),
        chipSelection(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 16f, 20f)),
    }

    enum class Body(val fontSpec: ICFontSpec) {
        emphasisLarge(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 20f, 24f)),
        large(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 20f, 24f)),
        emphasis(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 16f, 20f)),
        base(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 16f, 20f)),
        emphasisSmall(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 14f, 18f)),
        small(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 14f, 20f)),
    }

    enum class Meta(val fontSpec: ICFontSpec) {
        caption(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 12f, 16f)),
        score(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 12f, 16f)),
        tab(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 10f, 12f)),
        timestamp(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.medium, 9f, 14f)),
        status(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 8f, 13f)),
    }

    enum class Label(val fontSpec: ICFontSpec) {
        section(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.extrabold, 14f, 17f)),
        banner(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.extrabold, 18f, 21f)),
    }

    /**
     * Paragraph is the only group built on redaction, and it uses only regular and bold weights.
     */
    enum class Paragraph(val fontSpec: ICFontSpec) {
        accent(ICFontSpec(ICFontFamily.redaction, ICFontWeight.regular, 26f, 32f)),
        bodyBold(ICFontSpec(ICFontFamily.redaction, ICFontWeight.bold, 20f, 24f)),
        body(ICFontSpec(ICFontFamily.redaction, ICFontWeight.regular, 20f, 24f)),
        values(ICFontSpec(ICFontFamily.redaction, ICFontWeight.bold, 16f, 20f)),
        bodySmall(ICFontSpec(ICFontFamily.redaction, ICFontWeight.regular, 16f, 20f)),
    }

    enum class Paywall(val fontSpec: ICFontSpec) {
        plan(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.black, 25f, 35f)),
        benefit(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.bold, 15f, 18f)),
    }

    enum class EmptyState(val fontSpec: ICFontSpec) {
        emptyLarge(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.black, 24f, 28f)),
        emptySmall(ICFontSpec(ICFontFamily.cabinetGrotesk, ICFontWeight.black, 20f, 23f)),
    }

    /**
     * As data classes, two wrappers holding the same constant are equal and hash alike, so tokens
     * can be compared with == or used as map keys.
     */
    data class DisplayToken(val value: Display) : ICFontToken
    data class TitleToken(val value: Title) : ICFontToken
    data class InteractiveToken(val value: Interactive) : ICFontToken
    data class BodyToken(val value: Body) : ICFontToken
    data class MetaToken(val value: Meta) : ICFontToken
    data class LabelToken(val value: Label) : ICFontToken
    data class ParagraphToken(val value: Paragraph) : ICFontToken
    data class PaywallToken(val value: Paywall) : ICFontToken
    data class EmptyStateToken(val value: EmptyState) : ICFontToken
}
