/*
 * Reads and writes the JSON response of the social-event comments query, with one adapter object
 * for each level of nesting. Data reads socialEvent. SocialEvent reads id and an optional comments
 * page. Comments reads the items array, the cursor and the total, and Item reads each array entry.
 * Each fromJson gathers fields into nullable locals until no listed name remains, then checks the
 * required ones. Item reads __typename, then rewinds the buffered entry so the shared comment
 * fragment adapter can read the same object again. Each toJson writes the same keys back in a
 * fixed order.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.GetSocialEventCommentsQuery
import com.zalrito.graphql.fragment.SocialEventCommentFieldsImpl_ResponseAdapter

object GetSocialEventCommentsQuery_ResponseAdapter {
    object Comments : Adapter<GetSocialEventCommentsQuery.Comments> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetSocialEventCommentsQuery.Comments {
            var items: List<GetSocialEventCommentsQuery.Item>? = null
            var next_cursor: String? = null
            var total: Int? = null

            // selectName gives the index of the next key within RESPONSE_NAMES, so the branch
            // numbers follow that list's order. The else branch ends the loop once no further
            // listed name is reported.
            RESPONSE_NAMES@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each array element is read through obj(true), which buffers the entry.
                    // Item.fromJson needs that buffer to rewind.
                    0 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    // next_cursor has no required check, so an absent key and a JSON null both
                    // leave it null.
                    1 -> next_cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@RESPONSE_NAMES
                }
            }

            // missingField returns Nothing and throws, so after these checks items and total are
            // smart-cast to non-null. For example, {"items":[],"total":0} gives an empty list, a
            // null cursor and 0, while {"items":[]} throws at the total check.
            if (items == null) {
                missingField(reader, "items")
            }

            if (total == null) {
                missingField(reader, "total")
            }


            return com.zalrito.graphql.GetSocialEventCommentsQuery.Comments(
                items = items,
                next_cursor = next_cursor,
                total = total
            )
        }

        /**
         * Writes all three keys every time, including next_cursor when it is null. It uses the
         * same obj(true).list() wrapping as fromJson, so the shapes match when read back.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.zalrito.graphql.GetSocialEventCommentsQuery.Comments,
        ) {
            writer.name("items")
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)

            writer.name("next_cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.next_cursor)

            writer.name("total")
            IntAdapter.toJson(writer, customScalarAdapters, value.total)
        }

        /**
         * The position of each name is the index that the when branches above match on, so
         * reordering this list would store values in the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("items", "next_cursor", "total")
    }

    object Data : Adapter<com.zalrito.graphql.GetSocialEventCommentsQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.zalrito.graphql.GetSocialEventCommentsQuery.Data {
            var socialEvent: GetSocialEventCommentsQuery.SocialEvent? = null

            RESPONSE_NAMES@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // SocialEvent never rewinds, so plain obj() without buffering is enough here.
                    0 -> socialEvent = SocialEvent.obj().fromJson(reader, customScalarAdapters)
                    else -> break@RESPONSE_NAMES
                }
            }

            if (socialEvent == null) {
                missingField(reader, "socialEvent")
            }

            return com.zalrito.graphql.GetSocialEventCommentsQuery.Data(
                socialEvent = socialEvent
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.zalrito.graphql.GetSocialEventCommentsQuery.Data,
        ) {
            writer.name("socialEvent")
            SocialEvent.obj().toJson(writer, customScalarAdapters, value.socialEvent)
        }

        val RESPONSE_NAMES: List<String> = listOf("socialEvent")
    }

    object Item : Adapter<GetSocialEventCommentsQuery.Item> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetSocialEventCommentsQuery.Item {
            // Only __typename is picked out here. Every other key of the entry is left for the
            // fragment adapter after the rewind.
            var __typename: String? = null

            RESPONSE_NAMES@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@RESPONSE_NAMES
                }
            }

            // rewind returns the reader to the start of this entry, which works only because
            // Comments reads entries through the buffering obj(true). The fragment adapter then
            // sees the whole object, including keys the loop above passed over.
            reader.rewind()
            val socialEventCommentFields = SocialEventCommentFieldsImpl_ResponseAdapter.SocialEventCommentFields.fromJson(reader, customScalarAdapters)

            // The check runs after the fragment is parsed, so an error from the fragment adapter
            // surfaces before a missing __typename does.
            if (__typename == null) {
                missingField(reader, "__typename")
            }


            return com.zalrito.graphql.GetSocialEventCommentsQuery.Item(
                __typename = __typename,
                socialEventCommentFields = socialEventCommentFields
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.zalrito.graphql.GetSocialEventCommentsQuery.Item,
        ) {
            // __typename goes first, and the fragment adapter then writes its fields into the same
            // object that the enclosing obj(true) opened.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            SocialEventCommentFieldsImpl_ResponseAdapter.SocialEventCommentFields.toJson(writer, customScalarAdapters,
                value.socialEventCommentFields)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    object SocialEvent : Adapter<GetSocialEventCommentsQuery.SocialEvent> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetSocialEventCommentsQuery.SocialEvent {
            var id: Int? = null
            var comments: com.zalrito.graphql.GetSocialEventCommentsQuery.Comments? = null

            RESPONSE_NAMES@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id is required and checked below, while comments is read with nullable(), so
                    // a JSON null or an absent key both leave comments null.
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> comments =
                        Comments.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@RESPONSE_NAMES
                }
            }

            if (id == null) {
                missingField(reader, "id")
            }


            return com.zalrito.graphql.GetSocialEventCommentsQuery.SocialEvent(
                id = id,
                comments = comments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.zalrito.graphql.GetSocialEventCommentsQuery.SocialEvent,
        ) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("comments")
            // When value.comments is null, nullable() writes a JSON null under the comments key.
            Comments.obj().nullable().toJson(writer, customScalarAdapters, value.comments)
        }

        val RESPONSE_NAMES: List<String> = listOf("id", "comments")
    }
}
