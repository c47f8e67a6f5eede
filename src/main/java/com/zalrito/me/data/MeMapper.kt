/*
 * Copies id, uuid, name and city from a MeQuery response into Me, in that order.
 */
package com.zalrito.me.data

import com.zalrito.graphql.MeQuery
import com.zalrito.shared.models.Me

object MeMapper {

    fun toMe(data: MeQuery.Data): Me {
        return Me(
            data.me.id,
            data.me.uuid,
            data.me.name,
            data.me.city
        )
    }
}
