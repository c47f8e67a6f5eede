/*
 * Declares the DateRestrictions GraphQL object type, built from its name alone, plus a
 * fragment-data marker interface.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateRestrictions {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateRestrictions").build()
    }

    interface Data : Fragment.Data
}
