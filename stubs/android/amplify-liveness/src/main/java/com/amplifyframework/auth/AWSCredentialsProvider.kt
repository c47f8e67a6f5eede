// Stand-in for AWS Amplify (com.amplifyframework, not served here): only the members the app uses.
// Hands the liveness detector its AWS credentials.
package com.amplifyframework.auth

interface AWSCredentialsProvider<out T : AWSCredentials> {
    fun fetchAWSCredentials(onSuccess: (T) -> Unit, onError: (Exception) -> Unit)
}
