/*
 * Holds the immutable result of stopping a PII entity detection job: a job ID and a job status,
 * and either may be null. Instances are made only through the nested Builder, which the companion
 * invoke or copy reaches. The private constructor reads each builder field once, so later changes
 * to the builder never reach a built object. Equality, hashing and text form all use both fields
 * in the same order.
 */
package aws.sdk.kotlin.services.comprehend.model

import aws.smithy.kotlin.runtime.SdkDsl

class StopPiiEntitiesDetectionJobResponse private constructor(builder: Builder) {
    /**
     * The job ID of the PII entity detection job to stop.
     */
    val jobId: kotlin.String? = builder.jobId
    /**
     * The status of the job.
     */
    val jobStatus: aws.sdk.kotlin.services.comprehend.model.JobStatus? = builder.jobStatus

    companion object {
        /**
         * Runs the block on a fresh builder whose fields start as null, so any field the block
         * leaves unset stays null in the result.
         */
        operator fun invoke(block: Builder.() -> kotlin.Unit): StopPiiEntitiesDetectionJobResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("StopPiiEntitiesDetectionJobResponse(")
        append("jobId=$jobId,")
        append("jobStatus=$jobStatus)")
    }

    override fun hashCode(): kotlin.Int {
        // A null field counts as 0. With jobId "a" (hash 97) and a null status, the result is
        // 31*97 = 3007, and Int overflow wraps silently.
        var result = jobId?.hashCode() ?: 0
        result = 31 * result + (jobStatus?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StopPiiEntitiesDetectionJobResponse

        if (jobId != other.jobId) return false
        if (jobStatus != other.jobStatus) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): StopPiiEntitiesDetectionJobResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The job ID of the PII entity detection job to stop.
         */
        var jobId: kotlin.String? = null
        /**
         * The status of the job.
         */
        var jobStatus: aws.sdk.kotlin.services.comprehend.model.JobStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StopPiiEntitiesDetectionJobResponse) : this() {
            this.jobId = x.jobId
            this.jobStatus = x.jobStatus
        }

        @PublishedApi
        internal fun build(): StopPiiEntitiesDetectionJobResponse = StopPiiEntitiesDetectionJobResponse(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
