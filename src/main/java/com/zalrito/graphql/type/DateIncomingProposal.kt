/*
 * Defines the DateIncomingProposal object type descriptor from its name only, with a Fragment.Data
 * marker interface for fragments on it.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateIncomingProposal {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateIncomingProposal").build()
    }

    interface Data : Fragment.Data
}
