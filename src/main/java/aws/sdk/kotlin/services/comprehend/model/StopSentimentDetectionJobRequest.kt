/*
 * Carries the job ID for a request to stop a sentiment detection job. It is built only through the
 * nested Builder, by way of the companion invoke or copy, and the ID may stay null because nothing
 * here checks it.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * @param jobId The job ID of the sentiment detection job to stop.
 */
class StopSentimentDetectionJobRequest private constructor(builder: Builder) {
    /**
     * The job ID of the sentiment detection job to stop.
     */
    val jobId: kotlin.String? = builder.jobId

    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): StopSentimentDetectionJobRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("StopSentimentDetectionJobRequest(")
        append("jobId=$jobId)")
    }

    override fun hashCode(): kotlin.Int {
        var result = jobId?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StopSentimentDetectionJobRequest

        if (jobId != other.jobId) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): StopSentimentDetectionJobRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The job ID of the sentiment detection job to stop.
         */
        var jobId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StopSentimentDetectionJobRequest) : this() {
            this.jobId = x.jobId
        }

        @PublishedApi
        internal fun build(): StopSentimentDetectionJobRequest = StopSentimentDetectionJobRequest(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
