/*
 * Holds the immutable outcome of stopping a targeted sentiment detection job: a nullable job ID
 * and a nullable job status. Values flow from the Builder into the private constructor, through
 * the companion invoke or through copy, and both fields take part in equality, hashing and text
 * output.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

class StopTargetedSentimentDetectionJobResponse private constructor(builder: Builder) {
    /**
     * The job ID of the targeted sentiment detection job to stop.
     */
    val jobId: kotlin.String? = builder.jobId
    /**
     * The status of the job.
     */
    val jobStatus: aws.sdk.kotlin.services.comprehend.model.JobStatus? = builder.jobStatus

    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): StopTargetedSentimentDetectionJobResponse = Builder().apply(block).build()
    }

    /**
     * Produces text such as StopTargetedSentimentDetectionJobResponse(jobId=null,jobStatus=null)
     * when nothing was set, because each null prints as the word null.
     */
    override fun toString(): kotlin.String = buildString {
        append("StopTargetedSentimentDetectionJobResponse(")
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
        if (other == null || this::class != other::class) return false

        other as StopTargetedSentimentDetectionJobResponse

        // Each field is compared with ==, which is null-safe in Kotlin, so two nulls match and a
        // null never matches a set value.
        if (jobId != other.jobId) return false
        if (jobStatus != other.jobStatus) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): StopTargetedSentimentDetectionJobResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The job ID of the targeted sentiment detection job to stop.
         */
        var jobId: kotlin.String? = null
        /**
         * The status of the job.
         */
        var jobStatus: aws.sdk.kotlin.services.comprehend.model.JobStatus? = null

        // This constructor is internal, so code outside the module gets a builder only through
        // invoke or copy.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StopTargetedSentimentDetectionJobResponse) : this() {
            this.jobId = x.jobId
            this.jobStatus = x.jobStatus
        }

        @PublishedApi
        internal fun build(): StopTargetedSentimentDetectionJobResponse = StopTargetedSentimentDetectionJobResponse(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
