/*
 * Writes the reply-comment mutation's variables as named fields, commentId through IntAdapter and
 * then text through StringAdapter. Both are written on every call, into an object the caller has
 * already opened.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.ReplySocialEventCommentMutation

object ReplySocialEventCommentMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ReplySocialEventCommentMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("commentId")
    IntAdapter.toJson(writer, customScalarAdapters, value.commentId)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
