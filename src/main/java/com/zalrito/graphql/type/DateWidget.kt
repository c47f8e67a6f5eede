/*
 * Declares the DateWidget GraphQL object type, built from its name alone, plus a fragment-data
 * marker interface.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateWidget {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateWidget").build()
    }

    interface Data : Fragment.Data
}
