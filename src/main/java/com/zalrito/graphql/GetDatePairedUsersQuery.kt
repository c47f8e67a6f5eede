/*
 * Defines a GraphQL query with no variables that fetches the list of date-paired users, each
 * selected through the DatePairedUsersFields fragment. The companion object holds the document,
 * name, id, adapter and root field, and the instance methods simply return them. The response
 * adapter turns the JSON list into DatePairedUser items that each hold a __typename plus the
 * fragment's fields grouped into one object.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetDatePairedUsersQuery_ResponseAdapter
import com.zalrito.graphql.fragment.DatePairedUsersFields
import com.zalrito.graphql.selections.GetDatePairedUsersQuerySelections

class GetDatePairedUsersQuery : Query<GetDatePairedUsersQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Compares by class only, so every instance is equal to every other and hashes the same.
   */
  override fun equals(other: Any?): Boolean = other!=null && other::class == this::class
  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This Operation has no variables
  }

  /**
   * The list itself and its elements are non-null. An empty list is still a valid response.
   */
  data class Data(
    val datePairedUsers: List<DatePairedUser>
  ) : Query.Data

  /**
   * __typename is requested just before the fragment spread. The fragment's fields are kept
   * together in datePairedUsersFields instead of being flattened onto this class.
   */
  data class DatePairedUser(
    val __typename: String,
    /**
     * DatePairedUser 型のフィールド
     */
    val datePairedUsersFields: DatePairedUsersFields
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "81f09e7c6875273a25c03f95c93b0efdd81d783622887ebc3a29f0f4523dd9b8"

    /**
     * The minimal GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String = "query GetDatePairedUsers { datePairedUsers { __typename ...DatePairedUsersFields } }  fragment DatePairedUsersFields on DatePairedUser { user { id uuid name age photo big_photo photos job_title } activity_time activity_type neighbourhood }"

    const val OPERATION_NAME: String = "GetDatePairedUsers"

    override val ADAPTER: Adapter<Data> = GetDatePairedUsersQuery_ResponseAdapter.Data.obj()

    /**
     * The root is a field named data of the Query type, with subfields taken from
     * GetDatePairedUsersQuerySelections.__root.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Query.type
    )
    .selections(selections = GetDatePairedUsersQuerySelections.__root)
    .build()
  }
}
