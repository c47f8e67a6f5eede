/*
 * Writes the variables of CancelDateMutation as one "input" entry. Its object is written by
 * CancelDateInput_InputAdapter through obj(), inside a JSON object the caller has already opened.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.CancelDateMutation
import com.zalrito.graphql.type.adapter.CancelDateInput_InputAdapter

object CancelDateMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: CancelDateMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    CancelDateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
