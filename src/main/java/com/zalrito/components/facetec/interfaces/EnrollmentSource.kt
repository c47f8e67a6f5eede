package com.zalrito.components.facetec.interfaces

/**
 * The screen that started a FaceTec enrollment; EnrollmentProcessor2 reports back through it.
 */
interface EnrollmentSource {
    /** Called when the FaceTec session hands back its result. */
    fun resetPaused()

    /** The low quality audit trail image of a passed scan; may be null. */
    fun trailImage(base64: String?)

    /** Called once the selfie of a passed scan has been uploaded. */
    fun verificationSuccessful() {}
}
