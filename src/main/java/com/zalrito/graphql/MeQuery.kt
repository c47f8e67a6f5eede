/*
 * Defines a GraphQL query with no variables that fetches the current user's id, uuid, name and
 * city. The query is made of a data class for the result, a nested Me type for the user fields,
 * and a companion object that holds the shared constants. The runtime calls id, document and name
 * to identify the operation. It calls adapter and rootField to parse the response into Data, and
 * both return the single ADAPTER and ROOT_FIELD held in the companion.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.MeQuery_ResponseAdapter
import com.zalrito.graphql.selections.MeQuerySelections

class MeQuery : Query<MeQuery.Data> {
  data class Data(
    val me: Me
  ) : Query.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * An instance holds no state, so any two MeQuery objects are equal, and hashCode agrees by
   * hashing only the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * The query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * Only city may be null; the other three fields are non-null strings.
   */
  data class Me(
    val id: String,
    val uuid: String,
    val name: String,
    val city: String?
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "b9bdc0a27a5e356b179c5ca5c5010b4142fd430743493681629d9338f3be3445"

    const val OPERATION_NAME: String = "Me"

    override val ADAPTER: Adapter<Data> = MeQuery_ResponseAdapter.Data.obj()

    /**
     * The root is a field named "data" of the schema's Query type, and its selections describe the
     * shape that ADAPTER reads.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Query.type
    ).selections(MeQuerySelections.__root).build()

    
    /**
     * The query document that was used to generate this class.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Me { me { id uuid name city } }"
  }
}
