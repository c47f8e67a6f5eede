/*
 * Contract for loading a Me, with failure reported through Result rather than thrown.
 */
package com.zalrito.me.domain

import com.zalrito.shared.Result
import com.zalrito.shared.models.Me

interface MeDataSource {

    suspend fun fetch(): Result<Me>
}
