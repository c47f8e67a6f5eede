/*
 * Describes the GraphQL mutation that posts a reply with the given text to the social event
 * comment identified by commentId, and parses the server's answer. Apollo calls serializeVariables
 * to write commentId and text into the request, sends the document (or its id), then decodes the
 * response through ADAPTER into Data. The reply in Data carries the fields of the
 * SocialEventCommentReplyFields fragment. The companion holds the constants shared by all
 * instances, and the instance methods just return them.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.ReplySocialEventCommentMutation_ResponseAdapter
import com.zalrito.graphql.adapter.ReplySocialEventCommentMutation_VariablesAdapter
import com.zalrito.graphql.fragment.SocialEventCommentReplyFields
import com.zalrito.graphql.selections.ReplySocialEventCommentMutationSelections

data class ReplySocialEventCommentMutation(
  val commentId: Int,
  val text: String,
) : Mutation<ReplySocialEventCommentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance to the variables adapter so it can read commentId and text; the
    // document declares both as required (Int!, String!).
    ReplySocialEventCommentMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val replySocialEventComment: ReplySocialEventComment,
  ) : Mutation.Data

  data class ReplySocialEventComment(
    val __typename: String,
    val socialEventCommentReplyFields: SocialEventCommentReplyFields,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "cc71f61386e863bf3bd50a645a105e73926d04122c91233f4a4551e0f004391c"

    val OPERATION_DOCUMENT: String
      get() = "mutation ReplySocialEventComment(${'$'}commentId: Int!, ${'$'}text: String!) { replySocialEventComment(commentId: ${'$'}commentId, text: ${'$'}text) { __typename ...SocialEventCommentReplyFields } }  fragment SocialEventCommentReplyFields on SocialEventCommentReply { id text added author { id uuid name age photo big_photo photos job_title } }"

    const val OPERATION_NAME: String = "ReplySocialEventComment"

    override val ADAPTER: Adapter<Data> = ReplySocialEventCommentMutation_ResponseAdapter.Data.obj()

    /**
     * Root field named data, of the schema's Mutation type, whose selections mirror the document;
     * Apollo's normalized cache walks it when reading or writing this operation's data.
     */
    override val ROOT_FIELD: CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Mutation.type
    ).selections(ReplySocialEventCommentMutationSelections.__root).build()
  }
}
