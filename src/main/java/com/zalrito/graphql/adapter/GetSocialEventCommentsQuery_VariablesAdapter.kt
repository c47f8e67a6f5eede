/*
 * Writes the comments query's variables as JSON. eventId is always written, while cursor and limit
 * are written only when the caller set them.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.GetSocialEventCommentsQuery

object GetSocialEventCommentsQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        `value`: GetSocialEventCommentsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("eventId")
        IntAdapter.toJson(writer, customScalarAdapters, value.eventId)
        // Optional.Absent leaves the key out entirely, while Present(null) writes "cursor": null.
        // present() unwraps the Optional before the nullable adapter writes the value.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
        }

        // Same rule as cursor: limit = Optional.Present(20) writes "limit": 20, and
        // Optional.Absent writes nothing.
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }

    }
}
