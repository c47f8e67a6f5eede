/*
 * Defines a GraphQL query with no variables that fetches the current list of date proposals, each
 * carrying the DateProposalsFields fragment. Instance methods return the constants kept in the
 * companion object. The generated response adapter parses replies into Data and its DateProposal
 * entries.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetDateProposalsQuery_ResponseAdapter
import com.zalrito.graphql.fragment.DateProposalsFields
import com.zalrito.graphql.selections.GetDateProposalsQuerySelections

class GetDateProposalsQuery : Query<GetDateProposalsQuery.Data> {
  /**
   * With no constructor properties, every instance equals every other instance of the same class
   * and shares one hash code, so any two GetDateProposalsQuery objects are interchangeable.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    /**
     * Both fragment definitions must be included, because DateProposalsFields itself spreads
     * DateProposedTimeFields inside proposed_times.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetDateProposals { dateProposals { __typename ...DateProposalsFields } }  fragment DateProposedTimeFields on DateProposedTime { date time status }  fragment DateProposalsFields on DateProposal { id direction member { id uuid name age city admin_city photo big_photo photos job_title } venue { name address timezone } proposed_times { __typename ...DateProposedTimeFields } expires_at }"

    const val OPERATION_ID: String = "d3d6d62a6ed7c98a884be22c9fc67a0c10ad3b92efb245a2c77db21e62a86542"

    const val OPERATION_NAME: String = "GetDateProposals"

    override val ADAPTER: Adapter<Data> = GetDateProposalsQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = com.zalrito.graphql.type.Query.type
    ).selections(GetDateProposalsQuerySelections.__root).build()
  }

  data class DateProposal(
    val __typename: String,
    val dateProposalsFields: DateProposalsFields
  )

  /**
   * dateProposals is nullable, so callers must handle a missing list separately from an empty one.
   */
  data class Data(
    val dateProposals: List<DateProposal>?
  ) : Query.Data
}
