/*
 * Contract for reloading a Me value and reading the last one held.
 */
package com.zalrito.me

import com.zalrito.shared.models.Me

interface MeRepository {
    fun refresh()
    fun currentMe(): Me?
}
