/*
 * Declares the DateProposedTime GraphQL object type, built from its name alone, plus a
 * fragment-data marker interface.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateProposedTime {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateProposedTime").build()
    }

    interface Data : Fragment.Data
}
