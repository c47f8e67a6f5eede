/*
 * Defines a GraphQL mutation that posts a comment with the given text on the social event
 * identified by eventId. As a data class, two mutations with the same eventId and text are equal.
 * serializeVariables hands both values to the variables adapter, and ADAPTER parses the response
 * into Data. In Data, the posted comment keeps __typename next to the SocialEventCommentFields
 * fragment. The operation document contains both fragment definitions, because the comment
 * fragment spreads the reply fragment under replies.
 */
package com.zalrito.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.adapter.PostSocialEventCommentMutation_ResponseAdapter
import com.zalrito.graphql.adapter.PostSocialEventCommentMutation_VariablesAdapter
import com.zalrito.graphql.fragment.SocialEventCommentFields
import com.zalrito.graphql.selections.PostSocialEventCommentMutationSelections
import java.io.IOException

data class PostSocialEventCommentMutation(
  val eventId: Int,
  val text: String
) : Mutation<PostSocialEventCommentMutation.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * The string holds the full operation text, including both fragments, and escapes each dollar
   * sign so Kotlin does not treat the variable names as string templates.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * IOException is declared for Java callers, since writing to the JsonWriter can fail while
   * eventId and text are being written.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    PostSocialEventCommentMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  data class Data(
    val postSocialEventComment: PostSocialEventComment
  ) : Mutation.Data

  /**
   * __typename is kept beside the fragment data, and the fragment holds the comment's id, text,
   * added, author and replies.
   */
  data class PostSocialEventComment(
    val __typename: String,
    val socialEventCommentFields: SocialEventCommentFields
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "da1099d83f788cc06f61a30cca441deb5bf2006569ce7ef0b72da354a0a94bca"

    const val OPERATION_NAME: String = "PostSocialEventComment"

    /**
     * ADAPTER is built once in the companion and shared by every instance through adapter(),
     * because it depends on no variable values.
     */
    override val ADAPTER: Adapter<Data> = PostSocialEventCommentMutation_ResponseAdapter.Data.obj()

    /**
     * The root is a field named "data" of the schema's Mutation type, and its selections give the
     * shape that ADAPTER reads.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = com.zalrito.graphql.type.Mutation.type
    ).selections(PostSocialEventCommentMutationSelections.__root).build()

    
    /**
     * The query document that was used to generate this class.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation PostSocialEventComment(\$eventId: Int!, \$text: String!) { postSocialEventComment(eventId: \$eventId, text: \$text) { __typename ...SocialEventCommentFields } }  fragment SocialEventCommentReplyFields on SocialEventCommentReply { id text added author { id uuid name age photo big_photo photos job_title } }  fragment SocialEventCommentFields on SocialEventComment { id text added author { id uuid name age photo big_photo photos job_title } replies { __typename ...SocialEventCommentReplyFields } }"
  }
}
