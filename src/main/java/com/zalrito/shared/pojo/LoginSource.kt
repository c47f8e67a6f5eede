/*
 * Names the login sources as string constants and checks the source stored in ICDataStorage
 * against them.
 */
package com.zalrito.shared.pojo

import com.zalrito.shared.storage.ICDataStorage

class LoginSource {
    companion object {
        const val google = "Google"
        const val email = "Email"
        const val phone = "Phone number"
        const val none = ""

        /**
         * When the stored source equals none, all three isPreviousSource checks return true, not
         * just one.
         */
        val isPreviousSourceGoogle: Boolean
            get() = !hasPreviousSource() ||
                    google == ICDataStorage.getInstance().loginSource

        val isPreviousSourceEmail: Boolean
            get() = !hasPreviousSource() ||
                    email == ICDataStorage.getInstance().loginSource

        val isPreviousSourcePhone: Boolean
            get() = !hasPreviousSource() ||
                    phone == ICDataStorage.getInstance().loginSource

        private fun hasPreviousSource(): Boolean {
            return none != ICDataStorage.getInstance().loginSource
        }
    }
}
