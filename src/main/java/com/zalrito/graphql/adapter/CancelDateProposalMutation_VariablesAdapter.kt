/*
 * Writes the variables of CancelDateProposalMutation as one "input" entry.
 * CancelDateProposalInput_InputAdapter serializes it, with obj() supplying its braces. The
 * surrounding object must already be open.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.CancelDateProposalMutation
import com.zalrito.graphql.type.adapter.CancelDateProposalInput_InputAdapter

object CancelDateProposalMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: CancelDateProposalMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    CancelDateProposalInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
