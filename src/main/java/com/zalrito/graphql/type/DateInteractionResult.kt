/*
 * Declares the DateInteractionResult object type descriptor, named but with no fields, plus a
 * Fragment.Data marker interface for its fragments.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class DateInteractionResult {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateInteractionResult").build()
    }

    interface Data : Fragment.Data
}
