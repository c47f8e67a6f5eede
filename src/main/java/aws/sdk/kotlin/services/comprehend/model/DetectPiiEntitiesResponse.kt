/*
 * Carries the PII entities found by a detection call in one nullable list, fixed when it is built
 * from a Builder. Both the companion invoke and copy pass through the Builder. Equality and
 * hashing defer to the list's own equals and hashCode, so two responses match when their lists
 * hold equal entities in the same order.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DetectPiiEntitiesResponse private constructor(builder: Builder) {
    /**
     * The PII entities identified in the input text.
     */
    public val entities: List<aws.sdk.kotlin.services.comprehend.model.PiiEntity>? = builder.entities

    override fun toString(): kotlin.String = buildString {
        append("DetectPiiEntitiesResponse(")
        // Unlike the request, nothing is masked here: entities are printed through the list's
        // toString.
        append("entities=$entities")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null list hashes to 0.
        var result = entities?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DetectPiiEntitiesResponse

        if (entities != other.entities) return false

        return true
    }

    /**
     * The new instance gets the same list reference unless the block assigns another one.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): DetectPiiEntitiesResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): DetectPiiEntitiesResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The PII entities identified in the input text.
         */
        public var entities: List<aws.sdk.kotlin.services.comprehend.model.PiiEntity>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DetectPiiEntitiesResponse) : this() {
            // The list reference is shared with x, not copied element by element.
            this.entities = x.entities
        }

        @PublishedApi
        internal fun build(): DetectPiiEntitiesResponse = DetectPiiEntitiesResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
