/*
 * Describes the GetOnlineMembers GraphQL query, which has the same shape as GetNewMembers but
 * selects onlineUsers. The instance methods return the companion's operation id, text, name,
 * response adapter and root field. The cursor and limit variables are written by the variables
 * adapter. A parsed response runs from Data to OnlineUsers to a list of User, each carrying
 * __typename and the MemberFields fragment.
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
import com.zalrito.graphql.adapter.GetOnlineMembersQuery_ResponseAdapter
import com.zalrito.graphql.adapter.GetOnlineMembersQuery_VariablesAdapter
import com.zalrito.graphql.fragment.MemberFields
import com.zalrito.graphql.selections.GetOnlineMembersQuerySelections

/**
 * Both variables default to Optional.Absent, so GetOnlineMembersQuery() sends neither cursor nor
 * limit.
 */
data class GetOnlineMembersQuery(
  val cursor: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<GetOnlineMembersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The query instance itself is passed, so the adapter reads cursor and limit straight from it.
    GetOnlineMembersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val onlineUsers: OnlineUsers,
  ) : Query.Data

  /**
   * next_cursor is nullable while users is not, so callers must handle a missing cursor but always
   * get a list, which may be empty.
   */
  data class OnlineUsers(
    val users: List<User>,
    val next_cursor: String?,
  )

  data class User(
    val __typename: String,
    val memberFields: MemberFields,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "6c6a313fe4e3bebd847cb247f82a6b983067a368f0812919052383e033d95fa2"

    const val OPERATION_NAME: String = "GetOnlineMembers"

    /**
     * The text declares $cursor: String and $limit: Int, which match the two Optional properties.
     * The trailing fragment supplies the fields that User.memberFields is read from.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query GetOnlineMembers(\$cursor: String, \$limit: Int) { onlineUsers(cursor: \$cursor, limit: \$limit) { users { __typename ...MemberFields } next_cursor } }  fragment MemberFields on InteractableUser { likes_event_payload user { id uuid name age photo big_photo photos job_title } }"

    override val ADAPTER: Adapter<Data> = GetOnlineMembersQuery_ResponseAdapter.Data.obj()

    /**
     * ROOT_FIELD pairs the "data" field of the Query type with this operation's selections.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Query.type
    ).selections(GetOnlineMembersQuerySelections.__root).build()
  }
}
