/*
 * Describes the GraphQL mutation that cancels a date proposal and carries the input it needs. The
 * companion object holds the fixed document, id, name, response adapter and root field, and each
 * override returns one of them, so every instance shares those values. Variables come from this
 * object's input through a separate adapter. Replies are parsed into Data, whose one Boolean holds
 * the selected field.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.CancelDateProposalMutation_ResponseAdapter
import com.zalrito.graphql.adapter.CancelDateProposalMutation_VariablesAdapter
import com.zalrito.graphql.selections.CancelDateProposalMutationSelections
import com.zalrito.graphql.type.CancelDateProposalInput

data class CancelDateProposalMutation(
  val input: CancelDateProposalInput,
) : Mutation<CancelDateProposalMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the adapter can read input from it, and forwards withDefaultValues
    // unchanged.
    CancelDateProposalMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val cancelDateProposal: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    /**
     * ${'$'} gives a literal dollar sign, so $input stays a GraphQL variable instead of becoming a
     * Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CancelDateProposal(${'$'}input: CancelDateProposalInput!) { cancelDateProposal(input: ${'$'}input) }"

    const val OPERATION_ID: String =
        "331cdb54094f6390adb50e837b0313a9b5d7e68a76bab6322670075af0b3afcc"

    const val OPERATION_NAME: String = "CancelDateProposal"

    override val ADAPTER: Adapter<Data> = CancelDateProposalMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        "data", com.zalrito.graphql.type.Mutation.type)
        .selections(CancelDateProposalMutationSelections.__root).build()
  }
}
