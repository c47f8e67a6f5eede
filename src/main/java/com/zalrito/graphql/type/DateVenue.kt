/*
 * Declares the DateVenue GraphQL object type, built from its name alone, plus a fragment-data
 * marker interface.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateVenue {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateVenue").build()
    }

    interface Data : Fragment.Data
}
