/*
 * Describes the LeaveSocialEventAttendance GraphQL mutation for the Apollo Kotlin runtime. An
 * instance holds only the required event id, and serializeVariables hands it to the generated
 * variables adapter. The runtime uses id(), document() and name() to send the operation, and uses
 * adapter() and rootField() to parse the reply into Data.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.LeaveSocialEventAttendanceMutation_ResponseAdapter
import com.zalrito.graphql.adapter.LeaveSocialEventAttendanceMutation_VariablesAdapter
import com.zalrito.graphql.selections.LeaveSocialEventAttendanceMutationSelections
import java.io.IOException

data class LeaveSocialEventAttendanceMutation(
  val eventId: Int,
) : Mutation<LeaveSocialEventAttendanceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    LeaveSocialEventAttendanceMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * leaveSocialEventAttendance is a non-nullable Boolean, because the operation selects only this
   * one scalar field and nothing under it.
   */
  data class Data(
    val leaveSocialEventAttendance: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "546adf813e511cee43139d7362327e99317cc6eb627851a2c5eaaebafcb207b8"

    /**
     * This getter builds the string on each access, and ${'$'} inserts the literal dollar sign
     * before eventId.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LeaveSocialEventAttendance(${'$'}eventId: Int!) { leaveSocialEventAttendance(eventId: ${'$'}eventId) }"

    const val OPERATION_NAME: String = "LeaveSocialEventAttendance"

    override val ADAPTER: Adapter<Data> = LeaveSocialEventAttendanceMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema Mutation type, with selections taken
     * from the generated selections object.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        com.zalrito.graphql.type.Mutation.type)
        
        .selections(LeaveSocialEventAttendanceMutationSelections.__root).build()
  }
}
