package com.zalrito.components.registerslider

import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.AWSCredentialsProvider

/**
 * Hands the temporary credentials of a face-verification session (access key, secret, session
 * token, as the app server sends them) to the liveness detector.
 */
class AWSP(
    private val access: String,
    private val secret: String,
    private val session: String
) : AWSCredentialsProvider<AWSCredentials> {
    override fun fetchAWSCredentials(onSuccess: (AWSCredentials) -> Unit, onError: (Exception) -> Unit) {
        onSuccess(AWSCredentials(access, secret, session))
    }
}
