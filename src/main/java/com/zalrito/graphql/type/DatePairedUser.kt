/*
 * Declares the DatePairedUser GraphQL object type, built from its name alone, plus a fragment-data
 * marker interface.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DatePairedUser {
    companion object {
        val type: ObjectType = ObjectType.Builder("DatePairedUser").build()
    }

    interface Data : Fragment.Data
}
