package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * @param documentClassifierArn The Amazon Resource Name (ARN) that identifies the document classifier currently being
 * trained.
 */
class StopTrainingDocumentClassifierRequest private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) that identifies the document classifier currently being trained.
     */
    val documentClassifierArn: kotlin.String? = builder.documentClassifierArn

    /**
     * Enables StopTrainingDocumentClassifierRequest { documentClassifierArn = ... }. The ARN is
     * not checked or parsed here and may be null.
     */
    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): StopTrainingDocumentClassifierRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("StopTrainingDocumentClassifierRequest(")
        append("documentClassifierArn=$documentClassifierArn)")
    }

    override fun hashCode(): kotlin.Int {
        // The hash is the ARN string's hash, or 0 when it is null, matching equals, which compares
        // the ARN alone.
        var result = documentClassifierArn?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Exact runtime class required; identity short-circuits first.
        if (other == null || this::class != other::class) return false

        other as StopTrainingDocumentClassifierRequest

        if (documentClassifierArn != other.documentClassifierArn) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): StopTrainingDocumentClassifierRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The Amazon Resource Name (ARN) that identifies the document classifier currently being trained.
         */
        var documentClassifierArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StopTrainingDocumentClassifierRequest) : this() {
            // Copies the ARN into a fresh builder for copy; the request itself keeps its value.
            this.documentClassifierArn = x.documentClassifierArn
        }

        @PublishedApi
        internal fun build(): StopTrainingDocumentClassifierRequest = StopTrainingDocumentClassifierRequest(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
