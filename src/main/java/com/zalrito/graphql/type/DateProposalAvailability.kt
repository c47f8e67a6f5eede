/*
 * Defines the DateProposalAvailability object type descriptor from its name only, with a
 * Fragment.Data marker interface for its fragments.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateProposalAvailability {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateProposalAvailability").build()
    }

    interface Data : Fragment.Data
}
