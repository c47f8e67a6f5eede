/*
 * Defines a variable-free GraphQL query for the Apollo client that requests permission flags,
 * monetisation status with wallet counts, and date restrictions in one operation. The instance
 * methods return the companion's constants. The response adapter parses replies into the nested
 * data classes, following the compiled root field's selection tree.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetRestrictionsQuery_ResponseAdapter
import com.zalrito.graphql.selections.GetRestrictionsQuerySelections

class GetRestrictionsQuery : Query<GetRestrictionsQuery.Data> {
  /**
   * Equality depends only on the runtime class, because the query has no variables. Any two
   * instances are interchangeable, and hashCode matches that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // This query has no variables to write.
  }

  data class Data(
    val permissions: Permissions,
    val monetisation: Monetisation,
    val dateRestrictions: DateRestrictions
  ) : Query.Data

  data class Permissions(
    val can_like: Boolean,
    val can_message: Boolean,
    val members_widget: Members_widget
  )

  data class Members_widget(
    val can_open_user: Boolean
  )

  data class Monetisation(
    val is_subscribed: Boolean,
    val is_lto_active: Boolean,
    val wallet: Wallet
  )

  data class Wallet(
    val boosts: Int,
    val superlikes: Int,
    val date_coins: Int
  )

  /**
   * This is the only nullable field in the response, so callers must handle null.
   */
  data class DateRestrictions(
    val unfinished_proposal_name: kotlin.String?
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "047f104b8fcbf7e39062a4014fa98011632fd891d17d991d37a3ae9602fa1ca2"

    const val OPERATION_NAME: String = "GetRestrictions"

    /**
     * The selection set in this text must match the data classes and the compiled selections. If
     * they drift apart, responses will not parse.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetRestrictions { permissions { can_like can_message members_widget { can_open_user } } monetisation { is_subscribed is_lto_active wallet { boosts superlikes date_coins } } dateRestrictions { unfinished_proposal_name } }"

    /**
     * The root is named "data" and typed as the schema's Query type.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = com.zalrito.graphql.type.Query.type
    ).selections(GetRestrictionsQuerySelections.__root).build()

    /**
     * obj() wraps the generated adapter so it reads and writes a JSON object.
     */
    override val ADAPTER: Adapter<Data> = GetRestrictionsQuery_ResponseAdapter.Data.obj()
  }
}
