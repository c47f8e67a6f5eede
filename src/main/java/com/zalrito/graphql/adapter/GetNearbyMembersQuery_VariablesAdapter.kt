/*
 * Writes the nearby-members query's variables as JSON. A key is emitted only when its Optional is
 * Present, so an Absent cursor or limit is left out of the variables entirely.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.zalrito.graphql.GetNearbyMembersQuery

public object GetNearbyMembersQuery_VariablesAdapter {
    public fun serializeVariables(
        writer: JsonWriter,
        `value`: GetNearbyMembersQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            // present() unwraps the Present value, so Optional.Present(null) writes "cursor":
            // null, whereas Absent writes nothing.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
        }
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
    }
}
