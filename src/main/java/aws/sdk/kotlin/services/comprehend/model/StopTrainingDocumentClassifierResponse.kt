/*
 * Represents the result of stopping the training of a document classifier, and it carries no
 * fields. The nested Builder has nothing to set and is reached through the companion invoke.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

class StopTrainingDocumentClassifierResponse private constructor(builder: Builder) {

    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): StopTrainingDocumentClassifierResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        // Prints StopTrainingDocumentClassifierResponse() because there are no fields to list.
        append("StopTrainingDocumentClassifierResponse(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // With no fields, every instance hashes to the class's own hash and, by the equals below,
        // equals every other instance, which keeps hashing and equality consistent.
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StopTrainingDocumentClassifierResponse

        return true
    }

    @SdkDsl
    class Builder {

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StopTrainingDocumentClassifierResponse) : this() {
        }

        @PublishedApi
        internal fun build(): StopTrainingDocumentClassifierResponse = StopTrainingDocumentClassifierResponse(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
