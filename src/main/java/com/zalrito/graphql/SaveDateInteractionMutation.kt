/*
 * Describes the GraphQL mutation that records a DateInteractionEvent for the given uuid and reads
 * back whether that produced a date match. Apollo writes uuid and interaction through the
 * variables adapter, sends the operation, and decodes the reply via ADAPTER into Data. Data's
 * single field exposes is_date_match. The companion holds the shared id, document, name, adapter
 * and root field that the instance methods return.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.SaveDateInteractionMutation_ResponseAdapter
import com.zalrito.graphql.adapter.SaveDateInteractionMutation_VariablesAdapter
import com.zalrito.graphql.selections.SaveDateInteractionMutationSelections
import com.zalrito.graphql.type.DateInteractionEvent

data class SaveDateInteractionMutation(
  val uuid: String,
  val interaction: DateInteractionEvent,
) : Mutation<SaveDateInteractionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // uuid is a Kotlin String here, but the document declares it ID!; both variables are required,
    // so neither may be left out of the request.
    SaveDateInteractionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val saveDateInteraction: SaveDateInteraction,
  ) : Mutation.Data

  data class SaveDateInteraction(
    val is_date_match: Boolean,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "9ca60d4c4a38d8625adf3c74e27aae1f7ca8b2d8570f8816571bc492e1bc9286"

    val OPERATION_DOCUMENT: String
      get() = "mutation SaveDateInteraction(${'$'}uuid: ID!, ${'$'}interaction: DateInteractionEvent!) { saveDateInteraction(uuid: ${'$'}uuid, interaction: ${'$'}interaction) { is_date_match } }"

    const val OPERATION_NAME: String = "SaveDateInteraction"

    /**
     * obj() wraps the response adapter so it reads and writes a JSON object around the fields of
     * Data.
     */
    override val ADAPTER: Adapter<Data> = SaveDateInteractionMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Mutation.type
    ).selections(SaveDateInteractionMutationSelections.__root).build()
  }
}
