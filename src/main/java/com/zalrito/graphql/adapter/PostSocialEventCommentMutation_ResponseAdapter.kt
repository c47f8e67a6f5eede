/*
 * Reads and writes the JSON response of the post-comment mutation. Data reads the
 * postSocialEventComment object through a buffering wrapper. PostSocialEventComment reads that
 * object's __typename, rewinds to the object's start, and hands the reader to the shared comment
 * fragment adapter, which reads the fields again. toJson follows the same path in the other
 * direction, writing __typename and then the fragment's fields into one object.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.PostSocialEventCommentMutation
import com.zalrito.graphql.fragment.SocialEventCommentFieldsImpl_ResponseAdapter

object PostSocialEventCommentMutation_ResponseAdapter {
    object Data : Adapter<com.zalrito.graphql.PostSocialEventCommentMutation.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.zalrito.graphql.PostSocialEventCommentMutation.Data {
            var postSocialEventComment: PostSocialEventCommentMutation.PostSocialEventComment? = null

            RESPONSE_NAMES@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the comment object, and PostSocialEventComment.fromJson
                    // depends on that buffer when it calls rewind.
                    0 -> postSocialEventComment =
                        PostSocialEventComment.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@RESPONSE_NAMES
                }
            }

            // A missing postSocialEventComment key throws, and the returned Data always holds a
            // non-null value.
            if (postSocialEventComment == null) {
                missingField(reader, "postSocialEventComment")
            }

            return com.zalrito.graphql.PostSocialEventCommentMutation.Data(
                postSocialEventComment = postSocialEventComment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.zalrito.graphql.PostSocialEventCommentMutation.Data,
        ) {
            writer.name("postSocialEventComment")
            // Uses the same obj(true) wrapper as fromJson, so the written object has the shape
            // that fromJson expects.
            PostSocialEventComment.obj(true).toJson(writer, customScalarAdapters, value.postSocialEventComment)
        }

        val RESPONSE_NAMES: List<String> = listOf("postSocialEventComment")
    }

    object PostSocialEventComment : Adapter<PostSocialEventCommentMutation.PostSocialEventComment> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PostSocialEventCommentMutation.PostSocialEventComment {
            // Only __typename is picked out in the loop, and every other key is left for the
            // fragment adapter.
            var __typename: String? = null

            RESPONSE_NAMES@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@RESPONSE_NAMES
                }
            }

            // Moves the reader back to the start of the buffered comment object so the fragment
            // adapter reads every key, including those the loop passed over.
            reader.rewind()
            val socialEventCommentFields = SocialEventCommentFieldsImpl_ResponseAdapter.SocialEventCommentFields.fromJson(reader, customScalarAdapters)

            // The check comes after the fragment read, so errors raised while parsing the fragment
            // surface before a missing __typename does.
            if (__typename == null) {
                missingField(reader, "__typename")
            }


            return com.zalrito.graphql.PostSocialEventCommentMutation.PostSocialEventComment(
                __typename = __typename,
                socialEventCommentFields = socialEventCommentFields
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.zalrito.graphql.PostSocialEventCommentMutation.PostSocialEventComment,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment adapter receives the writer while it is still inside the object opened
            // by obj(true), so its fields sit beside __typename.
            SocialEventCommentFieldsImpl_ResponseAdapter.SocialEventCommentFields.toJson(writer, customScalarAdapters,
                value.socialEventCommentFields)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
