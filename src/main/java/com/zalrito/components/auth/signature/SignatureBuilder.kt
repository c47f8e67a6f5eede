/*
 * Builds a signature by joining the trimmed phone number, captcha token and Unix timestamp and
 * taking the HMAC-SHA256 of that text, keyed with a fixed constant, as lowercase hex.
 */
package com.zalrito.components.auth.signature

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignatureBuilder {
    private const val SALT = "SIGNATURE_SALT_PLACEHOLDER"

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun make(phoneNumber: String, captchaToken: String, unixTimestamp: Long): String {
        // Only the phone number is trimmed, so " 555 ", "tok" and 17 give "555tok17".
        val password = phoneNumber.trim() + captchaToken + unixTimestamp
        val mac = Mac.getInstance("HmacSHA256")
        val keySpec = SecretKeySpec(SALT.toByteArray(Charsets.UTF_8), "HmacSHA256")
        mac.init(keySpec)
        val bytes = mac.doFinal(password.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two hex digits, so the result is 64 characters long.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
