/*
 * Describes the GetNewMembers GraphQL query: the data class carries the optional cursor and limit
 * variables, and the companion holds the operation text, id, name, response adapter and root field
 * that the instance methods return. Variables go out through the variables adapter. A response is
 * parsed by ADAPTER into Data, then NewUsers, then a list of User that each wrap MemberFields.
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
import com.zalrito.graphql.adapter.GetNewMembersQuery_ResponseAdapter
import com.zalrito.graphql.adapter.GetNewMembersQuery_VariablesAdapter
import com.zalrito.graphql.fragment.MemberFields
import com.zalrito.graphql.selections.GetNewMembersQuerySelections

/**
 * Optional.Absent leaves a variable out of the request, while Optional.Present(null) sends an
 * explicit null.
 */
data class GetNewMembersQuery(
  val cursor: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<GetNewMembersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is passed on unchanged, so the variables adapter decides how absent
   * variables are written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetNewMembersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val newUsers: NewUsers,
  ) : Query.Data

  data class NewUsers(
    val users: List<User>,
    val next_cursor: String?,
  )

  /**
   * memberFields holds the MemberFields fragment fields, which the document types on
   * InteractableUser, read from the same object as __typename.
   */
  data class User(
    val __typename: String,
    val memberFields: MemberFields,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "6a47e0c93828f6d381e93d8a1fe3f5699d74f8784d7dc551bb544f3891e55b68"

    const val OPERATION_NAME: String = "GetNewMembers"

    /**
     * This is a getter, so the string is built on each call. The fragment definition must stay in
     * this text because the query spreads ...MemberFields.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetNewMembers(\$cursor: String, \$limit: Int) { newUsers(cursor: \$cursor, limit: \$limit) { users { __typename ...MemberFields } next_cursor } }  fragment MemberFields on InteractableUser { likes_event_payload user { id uuid name age photo big_photo photos job_title } }"

    override val ADAPTER: Adapter<Data> = GetNewMembersQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is "data" of the Query type, with the selections the response is read
     * against.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Query.type
    ).selections(GetNewMembersQuerySelections.__root).build()
  }
}
