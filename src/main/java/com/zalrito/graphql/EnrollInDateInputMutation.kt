/*
 * Describes the GraphQL mutation that enrolls in a date, sent under the operation name
 * EnrollInDateInput. It has the same layout as the other mutation classes: the instance holds the
 * input, and the companion object holds fixed values that every instance returns. Variables are
 * written by a dedicated adapter. The response adapter turns the reply into Data, whose
 * enrollInDate field is a non-null Boolean.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.EnrollInDateInputMutation_ResponseAdapter
import com.zalrito.graphql.adapter.EnrollInDateInputMutation_VariablesAdapter
import com.zalrito.graphql.selections.EnrollInDateInputMutationSelections
import com.zalrito.graphql.type.EnrollInDateInput

data class EnrollInDateInputMutation(
  val input: EnrollInDateInput,
) : Mutation<EnrollInDateInputMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Hands this instance to the variables adapter, which writes input under the $input variable
    // named in the document.
    EnrollInDateInputMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val enrollInDate: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    val OPERATION_DOCUMENT: String
      get() = "mutation EnrollInDateInput(${'$'}input: EnrollInDateInput!) { enrollInDate(input: ${'$'}input) }"

    /**
     * This id is a fixed string that can identify the operation without sending the full document
     * text.
     */
    const val OPERATION_ID: String =
        "f43d7f60943955cb9fa1ca0da5e9790168fd0cf8a6df05adad407efd3e1d522e"

    const val OPERATION_NAME: String = "EnrollInDateInput"

    override val ADAPTER: Adapter<Data> = EnrollInDateInputMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        "data", com.zalrito.graphql.type.Mutation.type)
        .selections(EnrollInDateInputMutationSelections.__root).build()
  }
}
