package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * @param jobId The job ID of the targeted sentiment detection job to stop.
 */
class StopTargetedSentimentDetectionJobRequest private constructor(builder: Builder) {
    /**
     * The job ID of the targeted sentiment detection job to stop.
     */
    val jobId: kotlin.String? = builder.jobId

    companion object {
        /**
         * Enables StopTargetedSentimentDetectionJobRequest { jobId = ... }. No field is checked,
         * so jobId may still be null after build.
         */
        operator fun invoke(block: Builder.() -> kotlin.Unit): StopTargetedSentimentDetectionJobRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("StopTargetedSentimentDetectionJobRequest(")
        append("jobId=$jobId)")
    }

    /**
     * The hash is jobId's hash, or 0 when jobId is null; two requests with null jobId are equal
     * and hash alike.
     */
    override fun hashCode(): kotlin.Int {
        var result = jobId?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Exact class comparison, so equality also depends on the request type, not only on jobId.
        if (other == null || this::class != other::class) return false

        other as StopTargetedSentimentDetectionJobRequest

        if (jobId != other.jobId) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): StopTargetedSentimentDetectionJobRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The job ID of the targeted sentiment detection job to stop.
         */
        var jobId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StopTargetedSentimentDetectionJobRequest) : this() {
            this.jobId = x.jobId
        }

        @PublishedApi
        internal fun build(): StopTargetedSentimentDetectionJobRequest = StopTargetedSentimentDetectionJobRequest(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
