/*
 * Writes the post-comment mutation's two variables as JSON, always eventId first and then text,
 * with no optional handling.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.PostSocialEventCommentMutation

object PostSocialEventCommentMutation_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        `value`: PostSocialEventCommentMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("eventId")
        IntAdapter.toJson(writer, customScalarAdapters, value.eventId)
        // text goes through the non-nullable StringAdapter, so it is always written as a JSON
        // string.
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
