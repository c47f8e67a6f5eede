/*
 * Defines the GraphQL operation "GetMembers", which fetches three user lists in one request. Each
 * list comes with a nullable next_cursor. The query object hands its optional limit variable to
 * GetMembersQuery_VariablesAdapter to be written out. The companion's ADAPTER turns the response
 * into Data, and ROOT_FIELD describes the selection tree rooted at "data".
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetMembersQuery_ResponseAdapter
import com.zalrito.graphql.adapter.GetMembersQuery_VariablesAdapter
import com.zalrito.graphql.fragment.MemberFields
import com.zalrito.graphql.selections.GetMembersQuerySelections
import java.io.IOException

/**
 * limit defaults to Optional.Absent, which is distinct from a present null value.
 */
data class GetMembersQuery(
  val limit: Optional<Int?> = Optional.Absent,
) : Query<GetMembersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Passes this query itself, so the adapter reads limit from the instance.
    GetMembersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Each field maps to one root field in OPERATION_DOCUMENT, and all three are non-null.
   */
  data class Data(
    val onlineUsers: OnlineUsers,
    val newUsers: NewUsers,
    val nearbyUsers: NearbyUsers,
  ) : Query.Data

  data class OnlineUsers(
    val users: List<User>,
    val next_cursor: String?,
  )

  data class NewUsers(
    val users: List<User1>,
    val next_cursor: String?,
  )

  data class NearbyUsers(
    val users: List<User2>,
    val next_cursor: String?,
  )

  /**
   * User, User1 and User2 have the same shape but are separate types, one for each root field's
   * users list.
   */
  data class User(
    val __typename: String,
    val memberFields: MemberFields,
  )

  data class User1(
    val __typename: String,
    val memberFields: MemberFields,
  )

  data class User2(
    val __typename: String,
    val memberFields: MemberFields,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "e49db1345de1395c94d5e8dc9af69c4e83a0c52737839fb282e1d3d0ac876027"

    /**
     * The single $limit variable feeds all three root fields, so one value caps every list. ${'$'}
     * puts a literal dollar sign into the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetMembers(${'$'}limit: Int) { onlineUsers(limit: ${'$'}limit) { users { __typename ...MemberFields } next_cursor } newUsers(limit: ${'$'}limit) { users { __typename ...MemberFields } next_cursor } nearbyUsers(limit: ${'$'}limit) { users { __typename ...MemberFields } next_cursor } }  fragment MemberFields on InteractableUser { likes_event_payload user { id uuid name age photo big_photo photos job_title } }"

    const val OPERATION_NAME: String = "GetMembers"

    override val ADAPTER: Adapter<Data> = GetMembersQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the root field named "data" on the schema's Query type, with its children taken from
     * GetMembersQuerySelections.__root.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      "data",
      com.zalrito.graphql.type.Query.type
    )
      .selections(GetMembersQuerySelections.__root)
      .build()
  }
}
