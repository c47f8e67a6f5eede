/*
 * Describes a GraphQL mutation with no variables that calls unenrollFromDate, for use by an Apollo
 * client. With no constructor parameters, all instances are interchangeable, and equals and
 * hashCode reflect this by looking only at the class. The companion supplies the fixed document,
 * name, id, response adapter and root field. The response is parsed through ADAPTER into Data,
 * which holds one Boolean.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.UnenrollFromDateMutation_ResponseAdapter
import com.zalrito.graphql.selections.UnenrollFromDateMutationSelections

class UnenrollFromDateMutation : Mutation<UnenrollFromDateMutation.Data> {
  /**
   * Kotlin needs at least one property for a data class, so equality is written by hand. Two
   * instances of this exact runtime class are equal, but an instance of a subclass is not.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * This matches equals, because all equal instances share one class hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the document declares no variables, so nothing is written whatever
   * withDefaultValues is.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val unenrollFromDate: Boolean,
  ) : Mutation.Data

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "10913a1b7bfdd8224d2091fabfb0c2a27cca14b0ecfd4e5360e01c7cd96e2891"

    val OPERATION_DOCUMENT: String
      get() = "mutation UnenrollFromDate { unenrollFromDate }"

    const val OPERATION_NAME: String = "UnenrollFromDate"

    override val ADAPTER: Adapter<Data> = UnenrollFromDateMutation_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Mutation.type
    ).selections(UnenrollFromDateMutationSelections.__root).build()
  }
}
