/*
 * Wraps the AcceptDateProposal GraphQL mutation for the Apollo client. Each instance carries one
 * AcceptDateProposalInput variable. The companion holds the operation id, name, query text,
 * response adapter and root field, and every instance shares them. serializeVariables passes this
 * object to the generated variables adapter, which writes the input as JSON. ADAPTER reads the
 * reply into Data, whose only field is the Boolean result of acceptDateProposal.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.AcceptDateProposalMutation_ResponseAdapter
import com.zalrito.graphql.adapter.AcceptDateProposalMutation_VariablesAdapter
import com.zalrito.graphql.selections.AcceptDateProposalMutationSelections
import com.zalrito.graphql.type.AcceptDateProposalInput

/**
 * Accept a date proposal.
 */
data class AcceptDateProposalMutation(
  val input: AcceptDateProposalInput
) : Mutation<AcceptDateProposalMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this whole object so the adapter can read input. withDefaultValues is forwarded
    // unchanged.
    AcceptDateProposalMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val acceptDateProposal: Boolean
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "d6652d4397a047cddf8dd3d21aca171759a4a41803c0b419fd44f3b49a8dde0a"

    const val OPERATION_NAME: String = "AcceptDateProposal"

    /**
     * This is a getter, so the text is built on each read. ${'$'} puts a literal dollar sign in
     * the text, so $input stays a GraphQL variable and is not read as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation AcceptDateProposal(${'$'}input: AcceptDateProposalInput!) { acceptDateProposal(input: ${'$'}input) }"

    override val ADAPTER: Adapter<Data> = AcceptDateProposalMutation_ResponseAdapter.Data.obj()

    /**
     * Describes the top-level "data" object as the schema's Mutation type, using the selections
     * from AcceptDateProposalMutationSelections.__root.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = com.zalrito.graphql.type.Mutation.type
    ).selections(AcceptDateProposalMutationSelections.__root).build()
  }
}
