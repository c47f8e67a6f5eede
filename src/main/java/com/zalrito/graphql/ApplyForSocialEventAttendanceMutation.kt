/*
 * Wraps the ApplyForSocialEventAttendance GraphQL mutation for the Apollo client. Each instance
 * holds one eventId, which the query text declares as a non-null Int. serializeVariables hands
 * this object to the generated variables adapter, which writes that id as JSON. The shared ADAPTER
 * parses the reply into Data, and Data nests the returned event id and attendance status. The id,
 * name, text and root field are fixed in the companion, and the instance methods only return them.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.ApplyForSocialEventAttendanceMutation_ResponseAdapter
import com.zalrito.graphql.adapter.ApplyForSocialEventAttendanceMutation_VariablesAdapter
import com.zalrito.graphql.selections.ApplyForSocialEventAttendanceMutationSelections
import com.zalrito.graphql.type.SocialEventAttendanceStatus

/**
 * Apply for attendance to a social event.
 */
data class ApplyForSocialEventAttendanceMutation(
  val eventId: Int
) : Mutation<ApplyForSocialEventAttendanceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes the whole object so the adapter can read eventId. withDefaultValues is passed through
    // as given.
    ApplyForSocialEventAttendanceMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val applyForSocialEventAttendance: ApplyForSocialEventAttendance
  ) : Mutation.Data

  /**
   * Matches the selection set { event_id application_status } in OPERATION_DOCUMENT. The property
   * names use the same snake_case as the field names in the query text.
   */
  data class ApplyForSocialEventAttendance(
    val event_id: Int,
    val application_status: SocialEventAttendanceStatus
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "70ec514a26c80ce6eabde6193258fea33a275d9a54364651ef52af54e85c5ec0"

    const val OPERATION_NAME: String = "ApplyForSocialEventAttendance"

    /**
     * ${'$'} puts a literal dollar sign in the string, so $eventId reaches the server as a GraphQL
     * variable and not as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ApplyForSocialEventAttendance(${'$'}eventId: Int!) { applyForSocialEventAttendance(eventId: ${'$'}eventId) { event_id application_status } }"

    /**
     * obj() wraps the generated Data adapter so that it handles a whole JSON object. The adapter
     * is built once here, and adapter() returns it for every instance.
     */
    override val ADAPTER: Adapter<Data> =
        ApplyForSocialEventAttendanceMutation_ResponseAdapter.Data.obj()

    /**
     * The root "data" field is typed as the schema's Mutation type, and its selections come from
     * ApplyForSocialEventAttendanceMutationSelections.__root.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = com.zalrito.graphql.type.Mutation.type
    ).selections(ApplyForSocialEventAttendanceMutationSelections.__root).build()
  }
}
