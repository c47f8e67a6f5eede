/*
 * Wraps the CancelDate GraphQL mutation for the Apollo client. Each instance carries one
 * CancelDateInput. Its instance methods return the constants that the companion holds once for all
 * instances. The generated variables adapter writes the input as the $input variable. ADAPTER
 * reads the reply into Data, which holds only the Boolean that cancelDate returns.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.CancelDateMutation_ResponseAdapter
import com.zalrito.graphql.adapter.CancelDateMutation_VariablesAdapter
import com.zalrito.graphql.selections.CancelDateMutationSelections
import com.zalrito.graphql.type.CancelDateInput

/**
 * Cancel a date.
 */
data class CancelDateMutation(
  val input: CancelDateInput
) : Mutation<CancelDateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this object so the adapter can read input. withDefaultValues goes through unchanged.
    CancelDateMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val cancelDate: Boolean
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "be2874f5fb6361e6f6e71903e6d51d3da0db446fa650ee7d2ac7e324617d4979"

    const val OPERATION_NAME: String = "CancelDate"

    /**
     * A getter rebuilds this string on each access. ${'$'} inserts a literal dollar sign, so
     * $input is kept as GraphQL variable syntax.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CancelDate(${'$'}input: CancelDateInput!) { cancelDate(input: ${'$'}input) }"

    override val ADAPTER: Adapter<Data> = CancelDateMutation_ResponseAdapter.Data.obj()

    /**
     * Builds the top-level "data" field as the Mutation type with the selections from
     * CancelDateMutationSelections.__root.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = com.zalrito.graphql.type.Mutation.type
    ).selections(CancelDateMutationSelections.__root).build()
  }
}
