/*
 * Defines the DateScheduledDate object type descriptor from its name only, with a Fragment.Data
 * marker interface for fragments on it.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateScheduledDate {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateScheduledDate").build()
    }

    interface Data : Fragment.Data
}
