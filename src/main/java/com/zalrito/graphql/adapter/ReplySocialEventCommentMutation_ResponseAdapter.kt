/*
 * Converts the JSON response of the reply-comment mutation into
 * ReplySocialEventCommentMutation.Data and back. Data reads the one top-level field and hands its
 * nested object to ReplySocialEventComment. That object is wrapped by obj(true), so it is
 * buffered. ReplySocialEventComment reads __typename, rewinds the buffered object and reads it
 * again through the SocialEventCommentReplyFields fragment adapter. Writing follows the same path,
 * and the fragment's fields go into the same object after __typename.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.ReplySocialEventCommentMutation
import com.zalrito.graphql.fragment.SocialEventCommentReplyFieldsImpl_ResponseAdapter

object ReplySocialEventCommentMutation_ResponseAdapter {
  object Data : Adapter<ReplySocialEventCommentMutation.Data> {
    /**
     * selectName returns index 0 in this list for replySocialEventComment; any other result ends
     * the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "replySocialEventComment"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReplySocialEventCommentMutation.Data {
      var replySocialEventComment: ReplySocialEventCommentMutation.ReplySocialEventComment? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens the nested object and buffers it, which the rewind inside
          // ReplySocialEventComment.fromJson depends on.
          0 -> replySocialEventComment =
              ReplySocialEventComment.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so the value passed to Data below is non-null.
      if (replySocialEventComment == null) {
        missingField(reader, "replySocialEventComment")
      }
      return ReplySocialEventCommentMutation.Data(
        replySocialEventComment = replySocialEventComment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReplySocialEventCommentMutation.Data
    ) {
      // Writes a field into an object the caller has already opened; obj(true) opens and closes
      // the nested one.
      writer.name("replySocialEventComment")
      ReplySocialEventComment.obj(true).toJson(writer, customScalarAdapters,
          value.replySocialEventComment)
    }
  }

  object ReplySocialEventComment : Adapter<ReplySocialEventCommentMutation.ReplySocialEventComment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReplySocialEventCommentMutation.ReplySocialEventComment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter reads from the start of the buffered object, so it sees __typename as
      // well as its own fields.
      val socialEventCommentReplyFields =
          SocialEventCommentReplyFieldsImpl_ResponseAdapter.SocialEventCommentReplyFields.fromJson(reader,
              customScalarAdapters)

      // This check runs after the fragment read, so a response without __typename still goes
      // through the fragment adapter before this throws.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ReplySocialEventCommentMutation.ReplySocialEventComment(
        __typename = __typename,
        socialEventCommentReplyFields = socialEventCommentReplyFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReplySocialEventCommentMutation.ReplySocialEventComment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No extra object is opened here: the fragment's fields follow __typename inside the same
      // braces.
      SocialEventCommentReplyFieldsImpl_ResponseAdapter.SocialEventCommentReplyFields.toJson(writer,
          customScalarAdapters, value.socialEventCommentReplyFields)
    }
  }
}
