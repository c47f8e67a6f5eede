/*
 * Defines a GraphQL query with no variables that fetches the date widget: its state, remaining
 * seconds, paired users and any incoming proposal. The companion object holds the operation id,
 * name, document text, response adapter and root field, and the instance overrides simply return
 * those values. A response is parsed by ADAPTER into nested data classes, from Data to DateWidget,
 * then Paired_user or Incoming_proposal, then Proposer.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetDateWidgetQuery_ResponseAdapter
import com.zalrito.graphql.fragment.DatePairedUsersFields
import com.zalrito.graphql.selections.GetDateWidgetQuerySelections
import com.zalrito.graphql.type.DateWidgetState

public class GetDateWidgetQuery() : Query<GetDateWidgetQuery.Data> {
  /**
   * Equality depends only on the class because the query carries no variables, so any two
   * instances are equal; hashCode follows the same rule.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun adapter(): Adapter<Data> = GetDateWidgetQuery.ADAPTER

  public override fun rootField(): CompiledField = GetDateWidgetQuery.ROOT_FIELD

  /**
   * Left empty because the operation declares no variables, so nothing is written whatever
   * withDefaultValues is.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  public companion object : ExecutableDefinition<Data> {
    public const val OPERATION_ID: String =
        "1748136f0dab5cbab430eb4d9220c7d6543223bf07c489669235a0d9e588ba59"

    public const val OPERATION_NAME: String = "GetDateWidget"

    /**
     * The DatePairedUsersFields fragment definition is appended after the query because
     * paired_users spreads it; the server needs both in one document.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query GetDateWidget { dateWidget { state seconds_remaining paired_users { __typename ...DatePairedUsersFields } incoming_proposal { proposer { id uuid name age city admin_city photo big_photo photos job_title } } } }  fragment DatePairedUsersFields on DatePairedUser { user { id uuid name age photo big_photo photos job_title } activity_time activity_type neighbourhood }"

    public override val ADAPTER: Adapter<Data> = GetDateWidgetQuery_ResponseAdapter.Data.obj()

    /**
     * Root field "data" on the schema's Query type, carrying the generated root selections;
     * rootField() returns it.
     */
    public override val ROOT_FIELD: CompiledField = CompiledField.Builder(
            name = "data",
            type = com.zalrito.graphql.type.Query.type
    ).selections(selections = GetDateWidgetQuerySelections.__root).build()
  }

  public data class Data(
    public val dateWidget: GetDateWidgetQuery.DateWidget,
  ) : Query.Data

  /**
   * Only state is non-null; seconds_remaining, paired_users and incoming_proposal may each come
   * back as null.
   */
  public data class DateWidget(
    public val state: DateWidgetState,
    public val seconds_remaining: Int?,
    public val paired_users: List<GetDateWidgetQuery.Paired_user>?,
    public val incoming_proposal: GetDateWidgetQuery.Incoming_proposal?,
  )

  public data class Incoming_proposal(
    public val proposer: GetDateWidgetQuery.Proposer,
  )

  /**
   * __typename is kept next to the fragment data because the document selects it beside the
   * spread.
   */
  public data class Paired_user(
    public val __typename: String,
    public val datePairedUsersFields: DatePairedUsersFields,
  )

  public data class Proposer(
    public val id: String,
    public val uuid: String,
    public val name: String,
    public val age: Int?,
    public val city: String?,
    public val admin_city: String?,
    public val photo: String?,
    public val big_photo: String?,
    public val photos: List<String>,
    public val job_title: String?,
  )
}
