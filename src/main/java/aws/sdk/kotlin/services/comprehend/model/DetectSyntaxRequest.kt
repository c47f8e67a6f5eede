/*
 * Holds the input for a syntax analysis call: a language code typed as SyntaxLanguageCode and the
 * text, both fixed once built from a Builder. Callers use the companion invoke to fill a fresh
 * Builder, or copy to start from an existing instance and change only what the block sets.
 * toString masks the text, and equality and hashing use both fields.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DetectSyntaxRequest private constructor(builder: Builder) {
    /**
     * The language of the input text.
     */
    public val languageCode: aws.sdk.kotlin.services.comprehend.model.SyntaxLanguageCode? = builder.languageCode
    /**
     * The text to analyze.
     */
    public val text: kotlin.String? = builder.text

    override fun toString(): kotlin.String = buildString {
        append("DetectSyntaxRequest(")
        append("languageCode=$languageCode,")
        // The text never appears in printed output; only the language code is shown.
        append("text=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = languageCode?.hashCode() ?: 0
        // Combines as 31 * languageCode hash + text hash, with null as 0; a null code and a text
        // hashing to 7 give 7.
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DetectSyntaxRequest

        if (languageCode != other.languageCode) return false
        // Two requests are equal only when both the code and the text match, nulls matching nulls.
        if (text != other.text) return false

        return true
    }

    /**
     * The receiver keeps its values; a new instance is returned.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): DetectSyntaxRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        /**
         * build applies no defaults or checks, so unset fields remain null.
         */
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): DetectSyntaxRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The language of the input text.
         */
        public var languageCode: aws.sdk.kotlin.services.comprehend.model.SyntaxLanguageCode? = null
        /**
         * The text to analyze.
         */
        public var text: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DetectSyntaxRequest) : this() {
            this.languageCode = x.languageCode
            this.text = x.text
        }

        @PublishedApi
        internal fun build(): DetectSyntaxRequest = DetectSyntaxRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
