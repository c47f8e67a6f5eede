/*
 * Declares a variable-free query whose single result field holds one nullable proposal name. The
 * instance forwards its identifier, text, name, adapter and root field to companion constants.
 * ROOT_FIELD names the "data" root of the schema Query type, with selections taken from
 * GetDateRestrictionsQuerySelections.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetDateRestrictionsQuery_ResponseAdapter
import com.zalrito.graphql.selections.GetDateRestrictionsQuerySelections

/**
 * Fetches the list of restrictions related to users scheduled dates
 */
class GetDateRestrictionsQuery : Query<GetDateRestrictionsQuery.Data> {
  /**
   * Equality and hashing depend only on the runtime class, since the query has no state, so all
   * instances compare equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Nothing is written because the document declares no variables.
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
     * Only unfinished_proposal_name is selected, so DateRestrictions carries that one field.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetDateRestrictions { dateRestrictions { unfinished_proposal_name } }"

    const val OPERATION_ID: String = "6932ab49f7eee1aeb7446c9c3363109738bae4294c2f7fa080b39715034cf2db"

    const val OPERATION_NAME: String = "GetDateRestrictions"

    /**
     * Because this adapter lives in the companion, adapter() returns the same instance for every
     * query object.
     */
    override val ADAPTER: Adapter<Data> = GetDateRestrictionsQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = com.zalrito.graphql.type.Query.type
    ).selections(GetDateRestrictionsQuerySelections.__root).build()
  }

  /**
   * The result of [GetDateRestrictionsQuery]
   */
  data class Data(
    val dateRestrictions: DateRestrictions
  ) : Query.Data

  /**
   * Restriction fields related to users scheduled dates
   */
  data class DateRestrictions(
    /**
     * The name of the **proposal** linked to **scheduling restriction**
     */
    val unfinished_proposal_name: String?
  )
}
