/*
 * Describes the GetSocialEventComments GraphQL query for the Apollo Kotlin runtime. An instance
 * holds the event id and optional paging variables. The runtime reads id(), document() and name()
 * to send the query, and uses adapter() and rootField() to parse the JSON reply into Data. Data
 * nests SocialEvent, Comments and Item, and each Item keeps its comment fields as the
 * SocialEventCommentFields fragment.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.GetSocialEventCommentsQuery_ResponseAdapter
import com.zalrito.graphql.adapter.GetSocialEventCommentsQuery_VariablesAdapter
import com.zalrito.graphql.fragment.SocialEventCommentFields
import com.zalrito.graphql.selections.GetSocialEventCommentsQuerySelections
import java.io.IOException

/**
 * cursor and limit default to Optional.Absent, which leaves the variable out of the request,
 * whereas Optional.Present(null) sends an explicit null.
 */
data class GetSocialEventCommentsQuery(
  val eventId: Int,
  val cursor: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<GetSocialEventCommentsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // withDefaultValues goes to the variables adapter unchanged.
    GetSocialEventCommentsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val socialEvent: SocialEvent,
  ) : Query.Data

  data class SocialEvent(
    val id: Int,
    val comments: Comments?,
  )

  /**
   * next_cursor has the same String? type as the cursor variable, so its value can be wrapped in
   * Optional.Present for the next request.
   */
  data class Comments(
    val items: List<Item>,
    val next_cursor: String?,
    val total: Int,
  )

  data class Item(
    val __typename: String,
    val socialEventCommentFields: SocialEventCommentFields,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "b39a5ec830afdf3a2eec605f6ff7e79a99b70283421bc9ebafc6f68458721fea"

    /**
     * This is a getter, so the string is rebuilt on each access, and ${'$'} yields a literal
     * dollar sign. The text carries both fragment definitions that the query spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetSocialEventComments(${'$'}eventId: Int!, ${'$'}cursor: String, ${'$'}limit: Int) { socialEvent(id: ${'$'}eventId) { id comments(cursor: ${'$'}cursor, limit: ${'$'}limit) { items { __typename ...SocialEventCommentFields } next_cursor total } } }  fragment SocialEventCommentReplyFields on SocialEventCommentReply { id text added author { id uuid name age photo big_photo photos job_title } }  fragment SocialEventCommentFields on SocialEventComment { id text added author { id uuid name age photo big_photo photos job_title } replies { __typename ...SocialEventCommentReplyFields } }"

    const val OPERATION_NAME: String = "GetSocialEventComments"

    override val ADAPTER: Adapter<Data> = GetSocialEventCommentsQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema Query type.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder("data",
        com.zalrito.graphql.type.Query.type)
        
        .selections(GetSocialEventCommentsQuerySelections.__root).build()
  }
}
