/*
 * Writes the variables of CreateDateProposalMutation as one "input" entry.
 * CreateDateProposalInput_InputAdapter, wrapped by obj(), writes the nested object inside its own
 * braces. The outer object must already be open.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.CreateDateProposalMutation
import com.zalrito.graphql.type.adapter.CreateDateProposalInput_InputAdapter

object CreateDateProposalMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: CreateDateProposalMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    CreateDateProposalInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
