/*
 * Holds a sentiment result, a sentiment value plus a score object, as an immutable instance built
 * from a Builder. The companion invoke and copy both run a caller block on a Builder and then call
 * build, and the Builder can also build the nested score inline from its own block. Equality and
 * hashing cover both fields, while toString hides every field.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DetectSentimentResponse private constructor(builder: Builder) {
    /**
     * The inferred sentiment.
     */
    public val sentiment: aws.sdk.kotlin.services.comprehend.model.SentimentType? = builder.sentiment
    /**
     * The confidence scores for each sentiment.
     */
    public val sentimentScore: aws.sdk.kotlin.services.comprehend.model.SentimentScore? = builder.sentimentScore

    override fun toString(): kotlin.String = buildString {
        append("DetectSentimentResponse(")
        // Both fields are masked together, so every instance prints the same fixed text whatever
        // its values.
        append("*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = sentiment?.hashCode() ?: 0
        // Null fields count as 0; a sentiment hashing to 2 and a null score give 31 * 2 + 0 = 62.
        result = 31 * result + (sentimentScore?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DetectSentimentResponse

        if (sentiment != other.sentiment) return false
        if (sentimentScore != other.sentimentScore) return false

        return true
    }

    /**
     * Fields the block leaves alone, including the score object reference, carry over from this
     * instance.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): DetectSentimentResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): DetectSentimentResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The inferred sentiment.
         */
        public var sentiment: aws.sdk.kotlin.services.comprehend.model.SentimentType? = null
        /**
         * The confidence scores for each sentiment.
         */
        public var sentimentScore: aws.sdk.kotlin.services.comprehend.model.SentimentScore? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DetectSentimentResponse) : this() {
            this.sentiment = x.sentiment
            this.sentimentScore = x.sentimentScore
        }

        @PublishedApi
        internal fun build(): DetectSentimentResponse = DetectSentimentResponse(this)

        /**
         * Builds a SentimentScore from the nested block through SentimentScore.invoke and replaces
         * any score set before; sentiment is not touched.
         */
        inline fun sentimentScore(block: aws.sdk.kotlin.services.comprehend.model.SentimentScore.Builder.() -> kotlin.Unit) {
            this.sentimentScore = aws.sdk.kotlin.services.comprehend.model.SentimentScore.invoke(block)
        }

        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
