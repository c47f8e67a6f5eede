/*
 * Holds the input for a PII detection call as an immutable value whose two fields are fixed when
 * it is built from a Builder. Instances come from the companion invoke, which runs a caller block
 * on an empty Builder and then calls build, or from copy, which seeds a Builder from an existing
 * instance so only the fields the block sets change. Equality and hashing cover both fields.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DetectPiiEntitiesRequest private constructor(builder: Builder) {
    /**
     * The language of the input text.
     */
    public val languageCode: aws.sdk.kotlin.services.comprehend.model.LanguageCode? = builder.languageCode
    /**
     * The text to analyze.
     */
    public val text: kotlin.String? = builder.text

    /**
     * The language code is printed as it is; the text is masked.
     */
    override fun toString(): kotlin.String = buildString {
        append("DetectPiiEntitiesRequest(")
        append("languageCode=$languageCode,")
        append("text=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null field counts as 0; with languageCode hashing to h1 and text to h2 the result is
        // 31 * h1 + h2, wrapping on Int overflow.
        var result = languageCode?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Exact runtime classes are compared, so an object of any other class is unequal even when
        // its fields match.
        if (other == null || this::class != other::class) return false

        other as DetectPiiEntitiesRequest

        if (languageCode != other.languageCode) return false
        if (text != other.text) return false

        return true
    }

    /**
     * The receiver is left unchanged; copy() with no block yields an equal but separate instance.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): DetectPiiEntitiesRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): DetectPiiEntitiesRequest = Builder().apply(block).build()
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
        internal constructor(x: DetectPiiEntitiesRequest) : this() {
            this.languageCode = x.languageCode
            this.text = x.text
        }

        @PublishedApi
        internal fun build(): DetectPiiEntitiesRequest = DetectPiiEntitiesRequest(this)

        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
