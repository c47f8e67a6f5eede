/*
 * Wraps an optional integer id array as a service response, with equality and hashing based on the
 * array's contents and order.
 */
package com.zalrito.shared.models.lifestyles

import com.zalrito.shared.pojo.ICServiceResponse

data class ICLifestyleAnsweredQuestionsIdsResponse(val data: IntArray?) : ICServiceResponse() {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ICLifestyleAnsweredQuestionsIdsResponse

        // A null array equals only another null array, and a null array hashes to 0.
        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.contentHashCode() ?: 0
    }
}
