/*
 * Writes the mutation's variables as JSON: a single "input" name whose value comes from the
 * input-type adapter, wrapped by obj() so it is emitted as a nested object.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.EnrollInDateInputMutation
import com.zalrito.graphql.type.adapter.EnrollInDateInput_InputAdapter

public object EnrollInDateInputMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: EnrollInDateInputMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    EnrollInDateInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
