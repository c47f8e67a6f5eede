/*
 * Writes the variable of the availability query, the invitee's uuid, as a JSON string field.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.GetDateProposalAvailabilityQuery

object GetDateProposalAvailabilityQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GetDateProposalAvailabilityQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // No braces are written here; the enclosing variables object belongs to the caller.
    writer.name("inviteeUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.inviteeUuid)
  }
}
