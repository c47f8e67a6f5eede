/*
 * Defines the GetMonetisation operation, which takes no variables, for Apollo Kotlin. It asks for
 * subscription flags and wallet counts. The companion object holds the operation id, name and
 * document text, together with the response adapter and the compiled root field. The instance
 * methods return those shared values. The response is parsed into nested data classes, from Data
 * to Monetisation to Wallet.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetMonetisationQuery_ResponseAdapter
import com.zalrito.graphql.selections.GetMonetisationQuerySelections

class GetMonetisationQuery: Query<GetMonetisationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The query declares no variables, so there is nothing to write and the writer is left
   * untouched.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Instances carry no state, so any two GetMonetisationQuery objects are equal, and hashCode
   * matches by hashing only the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val monetisation: Monetisation
  ) : Query.Data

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

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "d167f3b95d3e1dc969bdf4067cefbb69c1ecd5eacc21c27bef30c78a147ee36b"

    const val OPERATION_NAME: String = "GetMonetisation"

    val OPERATION_DOCUMENT: String = "query GetMonetisation { monetisation { is_subscribed is_lto_active wallet { boosts superlikes date_coins } } }"

    /**
     * obj() wraps the generated Data adapter so it reads and writes a JSON object. This adapter
     * turns the response's data object into Data.
     */
    override val ADAPTER: Adapter<Data> = GetMonetisationQuery_ResponseAdapter.Data.obj()

    /**
     * The root is named "data" and typed as the schema's Query type. The selection tree from
     * GetMonetisationQuerySelections describes which fields the response holds.
     */
    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder(
          name = "data",
          type = com.zalrito.graphql.type.Query.type
        ).selections(
          selections = GetMonetisationQuerySelections.__root
        ).build()
  }
}
