/*
 * Defines a GraphQL query with no variables for the Apollo Kotlin runtime. The companion object
 * holds the query text, name, id, response adapter and root field, and each instance method just
 * returns one of these. The adapter reads a response into nested data classes, from Data down to
 * DateUnfinishedProposal, Invitee and User.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetDateUnfinishedProposalQuery_ResponseAdapter
import com.zalrito.graphql.selections.GetDateUnfinishedProposalQuerySelections
import com.zalrito.graphql.type.DateActivityType

class GetDateUnfinishedProposalQuery() : Query<GetDateUnfinishedProposalQuery.Data> {
  /**
   * Equality depends only on the class because the query carries no variables, so any two
   * instances are equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * The body is empty because the query declares no variables to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * A null dateUnfinishedProposal stands for a response without a proposal.
   */
  data class Data(
    val dateUnfinishedProposal: DateUnfinishedProposal?
  ) : Query.Data

  data class DateUnfinishedProposal(
    val invitee: Invitee
  )

  /**
   * activity_time is typed Any, so callers must cast it before use.
   */
  data class Invitee(
    val user: User,
    val activity_time: Any,
    val activity_type: DateActivityType,
    val neighbourhood: String
  )

  data class User(
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int?,
    val photo: String?,
    val big_photo: String?,
    val photos: List<String>,
    val job_title: String?
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "bce12a5e16cd240db1b65d3275a9b9388ef0486ee5cd45933cd31a5b89e02034"

    /**
     * The query text selects the same fields that the data classes above hold.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetDateUnfinishedProposal { dateUnfinishedProposal { invitee { user { id uuid name age photo big_photo photos job_title } activity_time activity_type neighbourhood } } }"

    const val OPERATION_NAME: String = "GetDateUnfinishedProposal"

    override val ADAPTER: Adapter<Data> = GetDateUnfinishedProposalQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data", has the schema's Query type and takes its selections from
     * the generated __root list.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Query.type
    ).selections(
        selections = GetDateUnfinishedProposalQuerySelections.__root
    ).build()
  }
}
