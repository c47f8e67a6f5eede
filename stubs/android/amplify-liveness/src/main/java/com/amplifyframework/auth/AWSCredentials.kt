// Stand-in for AWS Amplify (com.amplifyframework, not served here): only the members the app uses.
// Temporary AWS credentials as the liveness detector receives them.
package com.amplifyframework.auth

open class AWSCredentials(
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String? = null
)
