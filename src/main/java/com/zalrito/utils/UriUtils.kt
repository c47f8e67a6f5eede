/*
 * Percent-encodes strings as UTF-8 form data and joins a map into key=value pairs separated by &,
 * in the map's iteration order.
 */
package com.zalrito.utils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UriUtils {
    companion object {
        @JvmStatic
        fun urlEncodeUTF8(s: String): String {
            return try {
                URLEncoder.encode(s, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // Every Java platform must support UTF-8, so this only turns the checked exception
                // into an unchecked one.
                throw UnsupportedOperationException(e)
            }
        }

        @JvmStatic
        fun urlEncodeUTF8(map: Map<String, String>): String {
            val sb = StringBuilder()
            for (entry in map.entries) {
                val key = entry.key
                val value = entry.value
                // The separator comes before every pair except the first, so an empty map yields
                // an empty string.
                if (sb.isNotEmpty()) {
                    sb.append("&")
                }
                // Keys and values are both encoded; for example, {"a b": "c&d"} becomes a+b=c%26d.
                val formattedEntry = String.format("%s=%s", urlEncodeUTF8(key), urlEncodeUTF8(value))
                sb.append(formattedEntry)
            }
            return sb.toString()
        }
    }
}
