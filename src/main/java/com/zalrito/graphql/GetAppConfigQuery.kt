/*
 * Defines a GraphQL query with no variables that fetches the app's date limits and turns the
 * response into typed data classes. The companion object holds the document text, name, id,
 * response adapter and root field, and each instance method only returns one of them, so all
 * instances behave the same. The Apollo runtime reads these through the Query interface and uses
 * adapter() to build Data from the response JSON.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetAppConfigQuery_ResponseAdapter
import com.zalrito.graphql.selections.GetAppConfigQuerySelections

class GetAppConfigQuery(
) : Query<GetAppConfigQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Equality depends on the class alone, so any two instances are equal and share a hash code. The
   * query carries no variables or other state.
   */
  override fun equals(other: Any?): Boolean = other!=null && other::class == this::class
  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Nothing is written to the writer, because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This Operation has no variables
  }

  data class Data(
    val appConfig: AppConfig
  ) : Query.Data

  /**
   * date is nullable, so callers must handle a missing date block. Inside Date, every limit is a
   * non-null Int.
   */
  data class AppConfig(
    val date: Date?
  )

  data class Date(
    val max_proposal_availability_days: Int,
    val min_proposal_lead_days: Int,
    val min_days_per_proposal: Int,
    val max_days_per_proposal: Int,
    val days_per_page: Int,
    val max_unavailable_days: Int
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "34aff2bd0cae7be7d6967ad8775e60d62481eed8fa9a32ed9bb7e494808377fd"

    /**
     * The minimal GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String = "query GetAppConfig { appConfig { date { max_proposal_availability_days min_proposal_lead_days min_days_per_proposal max_days_per_proposal days_per_page max_unavailable_days } } }"

    const val OPERATION_NAME: String = "GetAppConfig"

    /**
     * obj() wraps the generated Data adapter so that it reads the response as a JSON object.
     */
    override val ADAPTER: Adapter<Data> = GetAppConfigQuery_ResponseAdapter.Data.obj()

    /**
     * Describes the response root as a field named data of the schema's Query type. Its subfields
     * come from GetAppConfigQuerySelections.__root.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Query.type
    )
    .selections(selections = GetAppConfigQuerySelections.__root)
    .build()
  }
}
