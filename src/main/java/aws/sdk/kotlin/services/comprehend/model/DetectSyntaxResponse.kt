/*
 * Carries the syntax tokens returned for a text in one nullable list, set once from a Builder.
 * Construction goes through the companion invoke or copy, both of which fill a Builder and call
 * build. Equality and hashing defer to the list, so order and element equality decide a match, and
 * toString hides the tokens.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DetectSyntaxResponse private constructor(builder: Builder) {
    /**
     * The syntax tokens describing the text.
     */
    public val syntaxTokens: List<aws.sdk.kotlin.services.comprehend.model.SyntaxToken>? = builder.syntaxTokens

    override fun toString(): kotlin.String = buildString {
        append("DetectSyntaxResponse(")
        // The token list is masked in full, so neither its size nor its contents are printed.
        append("*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null list hashes to 0.
        var result = syntaxTokens?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DetectSyntaxResponse

        if (syntaxTokens != other.syntaxTokens) return false

        return true
    }

    /**
     * Unless the block assigns a new list, the result shares this instance's list reference.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): DetectSyntaxResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): DetectSyntaxResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The syntax tokens describing the text.
         */
        public var syntaxTokens: List<aws.sdk.kotlin.services.comprehend.model.SyntaxToken>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DetectSyntaxResponse) : this() {
            // The list reference is shared with x rather than copied.
            this.syntaxTokens = x.syntaxTokens
        }

        @PublishedApi
        internal fun build(): DetectSyntaxResponse = DetectSyntaxResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
