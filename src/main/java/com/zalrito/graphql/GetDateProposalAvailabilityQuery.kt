/*
 * Defines a GraphQL query that takes one invitee identifier and returns that invitee's busy dates.
 * Each busy date carries the DateProposalAvailabilityFields fragment. The companion object holds
 * the operation text, identifier, name, response adapter and root field, and each instance method
 * returns one of those shared values. As a result, instances differ only by inviteeUuid.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetDateProposalAvailabilityQuery_ResponseAdapter
import com.zalrito.graphql.adapter.GetDateProposalAvailabilityQuery_VariablesAdapter
import com.zalrito.graphql.fragment.DateProposalAvailabilityFields
import com.zalrito.graphql.selections.GetDateProposalAvailabilityQuerySelections

/**
 * Because this is a data class, two queries are equal and hash alike exactly when their
 * inviteeUuid strings match; the document declares the variable as ID!, so the server requires a
 * non-null value.
 */
data class GetDateProposalAvailabilityQuery(
  val inviteeUuid: String
) : Query<GetDateProposalAvailabilityQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing inviteeUuid into the variables JSON is delegated to the generated variables adapter,
    // which receives this instance together with the scalar adapters and the default-values flag.
    GetDateProposalAvailabilityQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    /**
     * ${'$'} inserts a literal dollar sign so that $inviteeUuid reaches the server as a GraphQL
     * variable instead of being read as a Kotlin string template. The fragment definition is
     * appended after the operation because the query spreads it.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetDateProposalAvailability(${'$'}inviteeUuid: ID!) { dateProposalAvailability(inviteeUuid: ${'$'}inviteeUuid) { busy_dates { __typename ...DateProposalAvailabilityFields } } }  fragment DateProposalAvailabilityFields on DateBusyDate { scheduled_date { scheduled_with } date }"

    const val OPERATION_ID: String = "6adc8af287bcd537204477c3e3c0912337fa0cda5810a1665d89222d4d50dd74"

    const val OPERATION_NAME: String = "GetDateProposalAvailability"

    override val ADAPTER: Adapter<Data> = GetDateProposalAvailabilityQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = com.zalrito.graphql.type.Query.type
    ).selections(GetDateProposalAvailabilityQuerySelections.__root).build()
  }

  /**
   * The list of **busy dates** for the invitee
   */
  data class DateProposalAvailability(
    val busy_dates: List<Busy_date>
  )

  /**
   * The result of [GetDateProposalAvailabilityQuery]
   */
  data class Data(
    val dateProposalAvailability: DateProposalAvailability
  ) : Query.Data

  /**
   * Represents a **busy date** that a user cannot schedule
   */
  data class Busy_date(
    val __typename: String,
    val dateProposalAvailabilityFields: DateProposalAvailabilityFields
  )
}
