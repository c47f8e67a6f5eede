/*
 * Describes one GraphQL mutation that records a member interaction, for use by an Apollo client.
 * Each instance carries the variables, and the companion holds the operation text, name, id,
 * response adapter and root field. When the client runs the operation, serializeVariables hands
 * this instance to the variables adapter, which writes it as JSON. The response is read back
 * through ADAPTER into Data, whose single Boolean is the result of saveUserInteraction.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.SaveMemberInteractionMutation_ResponseAdapter
import com.zalrito.graphql.adapter.SaveMemberInteractionMutation_VariablesAdapter
import com.zalrito.graphql.selections.SaveMemberInteractionMutationSelections
import com.zalrito.graphql.type.InteractionEvent

data class SaveMemberInteractionMutation(
  val uuid: String,
  val interaction: InteractionEvent,
  val source: Optional<String?> = Optional.Absent,
  val conversion: Optional<String?> = Optional.Absent,
  val likesEventPayload: Optional<String?> = Optional.Absent,
) : Mutation<SaveMemberInteractionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed on unchanged, so the adapter handles how absent values and
    // defaults are written.
    SaveMemberInteractionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val saveUserInteraction: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "b2f8c10d00ad2f35f30b863fd194b65224b1a0be96a545bc18044ba44a6e6352"

    /**
     * The getter rebuilds the string on every access. Each ${'$'} yields a literal dollar sign for
     * a GraphQL variable, and the Kotlin name likesEventPayload is bound to the schema argument
     * likes_event_payload.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation SaveMemberInteraction(${'$'}uuid: ID!, ${'$'}interaction: InteractionEvent!, ${'$'}source: String, ${'$'}conversion: String, ${'$'}likesEventPayload: String) { saveUserInteraction(uuid: ${'$'}uuid, interaction: ${'$'}interaction, source: ${'$'}source, conversion: ${'$'}conversion, likes_event_payload: ${'$'}likesEventPayload) }"

    const val OPERATION_NAME: String = "SaveMemberInteraction"

    override val ADAPTER: Adapter<Data> = SaveMemberInteractionMutation_ResponseAdapter.Data.obj()

    /**
     * The root is named data and typed as the schema's Mutation type, with its child selections
     * taken from the selections object.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Mutation.type
    ).selections(SaveMemberInteractionMutationSelections.__root).build()
  }
}
