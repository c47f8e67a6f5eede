/*
 * Holds the immutable outcome of stopping a sentiment detection job: a job ID and a job status,
 * both nullable. Callers get instances from a Builder, either fresh through invoke or seeded from
 * an existing object through copy. equals, hashCode and toString each cover both fields.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

class StopSentimentDetectionJobResponse private constructor(builder: Builder) {
    /**
     * The job ID of the sentiment detection job to stop.
     */
    val jobId: kotlin.String? = builder.jobId
    /**
     * The status of the job.
     */
    val jobStatus: aws.sdk.kotlin.services.comprehend.model.JobStatus? = builder.jobStatus

    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): StopSentimentDetectionJobResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("StopSentimentDetectionJobResponse(")
        append("jobId=$jobId,")
        append("jobStatus=$jobStatus)")
    }

    override fun hashCode(): kotlin.Int {
        var result = jobId?.hashCode() ?: 0
        result = 31 * result + (jobStatus?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing exact runtime classes, rather than using an is check, keeps equality
        // symmetric. The class is final, so only another instance of this same type can pass.
        if (other == null || this::class != other::class) return false

        other as StopSentimentDetectionJobResponse

        if (jobId != other.jobId) return false
        if (jobStatus != other.jobStatus) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): StopSentimentDetectionJobResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The job ID of the sentiment detection job to stop.
         */
        var jobId: kotlin.String? = null
        /**
         * The status of the job.
         */
        var jobStatus: aws.sdk.kotlin.services.comprehend.model.JobStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StopSentimentDetectionJobResponse) : this() {
            // Copies both fields so that copy starts from the current values, and the block
            // changes only the fields it sets.
            this.jobId = x.jobId
            this.jobStatus = x.jobStatus
        }

        @PublishedApi
        internal fun build(): StopSentimentDetectionJobResponse = StopSentimentDetectionJobResponse(this)

        // Returns this same builder with no field changed, so chaining through it keeps every
        // value as it was set.
        internal fun correctErrors(): Builder {

            return this
        }
    }
}
