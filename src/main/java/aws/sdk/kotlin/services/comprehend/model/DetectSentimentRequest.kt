/*
 * Holds the input for a sentiment detection call as an immutable pair of language code and text,
 * set once from a Builder. Callers create it through the companion invoke, or derive a changed
 * instance with copy, which preloads a Builder with the current values before the block runs.
 * toString masks the text, and equality and hashing use both fields.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DetectSentimentRequest private constructor(builder: Builder) {
    /**
     * The language of the input text.
     */
    public val languageCode: aws.sdk.kotlin.services.comprehend.model.LanguageCode? = builder.languageCode
    /**
     * The text to analyze.
     */
    public val text: kotlin.String? = builder.text

    /**
     * Only languageCode is printed; the text is replaced by a fixed mask, so printing a request
     * does not expose the analyzed input.
     */
    override fun toString(): kotlin.String = buildString {
        append("DetectSentimentRequest(")
        append("languageCode=$languageCode,")
        append("text=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = languageCode?.hashCode() ?: 0
        // For example, a languageCode hashing to 5 with a null text gives 31 * 5 + 0 = 155.
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DetectSentimentRequest

        if (languageCode != other.languageCode) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Fields the block does not touch keep the values of this instance.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): DetectSentimentRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        /**
         * Supports the DetectSentimentRequest { text = ... } form; build adds no defaults or
         * checks, so fields left unset stay null.
         */
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): DetectSentimentRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The language of the input text.
         */
        public var languageCode: aws.sdk.kotlin.services.comprehend.model.LanguageCode? = null
        /**
         * The text to analyze.
         */
        public var text: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DetectSentimentRequest) : this() {
            this.languageCode = x.languageCode
            this.text = x.text
        }

        @PublishedApi
        internal fun build(): DetectSentimentRequest = DetectSentimentRequest(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
