/*
 * Defines the paginated GetNearbyMembers operation for Apollo Kotlin. It has optional cursor and
 * limit variables. The variables adapter serializes those two values, and the response adapter
 * parses the result into Data, then NearbyUsers, then a list of User. Each User carries its
 * __typename and the MemberFields fragment. The companion object holds the operation id, name and
 * document, which includes the fragment definition, together with the adapters and root field. The
 * instance methods return those shared values.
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
import com.zalrito.graphql.adapter.GetNearbyMembersQuery_ResponseAdapter
import com.zalrito.graphql.adapter.GetNearbyMembersQuery_VariablesAdapter
import com.zalrito.graphql.fragment.MemberFields
import com.zalrito.graphql.selections.GetNearbyMembersQuerySelections

/**
 * Optional.Absent is distinct from Optional.Present(null). Absent means the variable was never
 * given, while Present(null) holds an explicit null, and equals tells the two apart.
 */
data class GetNearbyMembersQuery(
  val cursor: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<GetNearbyMembersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing the variables is handed to the generated adapter, which receives this query and the
    // withDefaultValues flag.
    GetNearbyMembersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetNearbyMembersQuery) return false
    if (cursor != other.cursor) return false
    if (limit != other.limit) return false
    return true
  }

  /**
   * The hash mixes the fields with the usual 31 multiplier. For example, hashes 3 and 5 give
   * 31*3+5 = 98.
   */
  override fun hashCode(): Int {
    var result = cursor.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String {
    return "GetNearbyMembersQuery(cursor=$cursor, limit=$limit)"
  }

  data class Data(
    val nearbyUsers: NearbyUsers
  ) : Query.Data

  data class NearbyUsers(
    val users: List<User>,
    val next_cursor: String?
  )

  /**
   * MemberFields is parsed from the same JSON object as __typename, not from a nested key.
   */
  data class User(
    val __typename: String,
    val memberFields: MemberFields
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "2245337a079dda1bc196ba1de8647dbf4b3d66b81023047d0c6997b438ce6452"

    const val OPERATION_NAME: String = "GetNearbyMembers"

    /**
     * The fragment definition is appended after the query so that the ...MemberFields spread
     * resolves within this one document string.
     */
    val OPERATION_DOCUMENT: String = "query GetNearbyMembers(\$cursor: String, \$limit: Int) { nearbyUsers(cursor: \$cursor, limit: \$limit) { users { __typename ...MemberFields } next_cursor } }  fragment MemberFields on InteractableUser { likes_event_payload user { id uuid name age photo big_photo photos job_title } }"

    override val ADAPTER: Adapter<Data> = GetNearbyMembersQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder(
          name = "data",
          type = com.zalrito.graphql.type.Query.type
        ).selections(
          selections = GetNearbyMembersQuerySelections.__root
        ).build()
  }
}
