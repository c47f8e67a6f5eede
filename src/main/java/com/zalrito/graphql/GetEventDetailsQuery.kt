/*
 * Defines an Apollo query that fetches one social event by its integer id, together with its
 * organizer and attendees. Each instance carries only the id variable. serializeVariables hands
 * that variable to the variables adapter. adapter() parses the response JSON into Data, and
 * rootField() exposes the compiled selection tree. The companion holds the shared constants, so
 * every instance reports the same document, name and operation id.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetEventDetailsQuery_ResponseAdapter
import com.zalrito.graphql.adapter.GetEventDetailsQuery_VariablesAdapter
import com.zalrito.graphql.selections.GetEventDetailsQuerySelections
import com.zalrito.graphql.type.SocialEventAttendanceMode
import com.zalrito.graphql.type.SocialEventAttendanceStatus
import com.zalrito.graphql.type.SocialEventType

/**
 * Being a data class, two queries with the same id compare equal.
 */
data class GetEventDetailsQuery(
  val id: Int,
) : Query<GetEventDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole instance to the variables adapter, which writes the id, and forwards
   * withDefaultValues unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = GetEventDetailsQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val socialEvent: SocialEvent,
  ) : Query.Data

  /**
   * start_datetime and end_datetime are typed Any?, so callers must cast them before use.
   */
  data class SocialEvent(
    val id: Int,
    val name: String?,
    val start_datetime: Any?,
    val end_datetime: Any?,
    val city: String?,
    val location: String?,
    val address: String?,
    val postcode: String?,
    val phone: String?,
    val email: String?,
    val type: SocialEventType,
    val photo: String?,
    val cover_photo: String?,
    val description: String?,
    val website: String?,
    val button_label: String?,
    val organizer: Organizer?,
    val photos: List<String>,
    val video_url: String?,
    val attendees: List<Attendee>?,
    val viewer_application_status: SocialEventAttendanceStatus?,
    val attendance_mode: SocialEventAttendanceMode,
  )

  /**
   * Organizer and Attendee have identical fields but remain distinct types, one for each selection
   * set, so they are not interchangeable.
   */
  data class Organizer(
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int?,
    val photo: String?,
    val big_photo: String?,
    val photos: List<String>,
    val job_title: String?,
  )

  data class Attendee(
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int?,
    val photo: String?,
    val big_photo: String?,
    val photos: List<String>,
    val job_title: String?,
  )

  companion object : ExecutableDefinition<Data> {
    override val ADAPTER: Adapter<Data> = GetEventDetailsQuery_ResponseAdapter.Data.obj()

    /**
     * Builds a root field named "data" of the schema's Query type and attaches the generated
     * selection tree.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      "data",
      com.zalrito.graphql.type.Query.type
    )
    .selections(GetEventDetailsQuerySelections.__root)
    .build()

    const val OPERATION_ID: String =
        "4ab920129edac7ead040e4f20ac27afa437d762350655c1eac380dbd0383e42a"

    /**
     * The getter builds the string on each access, and ${'$'} emits a literal dollar sign so that
     * $id stays a GraphQL variable rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetEventDetails(${'$'}id: Int!) { socialEvent(id: ${'$'}id) { id name start_datetime end_datetime city location address postcode phone email type photo cover_photo description website button_label organizer { id uuid name age photo big_photo photos job_title } photos video_url attendees { id uuid name age photo big_photo photos job_title } viewer_application_status attendance_mode } }"

    const val OPERATION_NAME: String = "GetEventDetails"
  }
}
