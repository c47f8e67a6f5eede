/*
 * Describes the GraphQL mutation that creates a date proposal from a CreateDateProposalInput. The
 * instance holds only the input. The id, document, name, adapter and root field come from the
 * companion object, so every instance returns the same values. When the request is sent,
 * serializeVariables writes the input through its adapter, and ADAPTER reads the reply into Data
 * with one Boolean field.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.CreateDateProposalMutation_ResponseAdapter
import com.zalrito.graphql.adapter.CreateDateProposalMutation_VariablesAdapter
import com.zalrito.graphql.selections.CreateDateProposalMutationSelections
import com.zalrito.graphql.type.CreateDateProposalInput

data class CreateDateProposalMutation(
  val input: CreateDateProposalInput,
) : Mutation<CreateDateProposalMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The work is left to the variables adapter, which reads input from the instance passed here.
    CreateDateProposalMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val createDateProposal: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateDateProposal(${'$'}input: CreateDateProposalInput!) { createDateProposal(input: ${'$'}input) }"

    const val OPERATION_ID: String =
        "f12fae7234f0bf379be6db48d6e3fc806452b5dd58dd237023de260049e3062d"

    const val OPERATION_NAME: String = "CreateDateProposal"

    override val ADAPTER: Adapter<Data> = CreateDateProposalMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the selection set at a field named data on the Mutation type, giving a description of
     * the reply shape that stands apart from ADAPTER.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        "data", com.zalrito.graphql.type.Mutation.type)
        .selections(CreateDateProposalMutationSelections.__root).build()
  }
}
