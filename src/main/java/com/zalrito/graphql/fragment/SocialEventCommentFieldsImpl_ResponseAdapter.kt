/*
 * Converts a comment fragment between Apollo's streaming JSON and Kotlin objects. The top adapter
 * reads each known key into a local variable, passes the nested author object to Author and each
 * entry of replies to Reply, then checks required fields before building the result. Reply reads
 * __typename, rewinds the reply object and hands the whole object to the reply-fields adapter, so
 * a reply's fields are read twice from one buffered object. Each toJson writes the keys in the
 * same order as its RESPONSE_NAMES.
 */
package com.zalrito.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SocialEventCommentFieldsImpl_ResponseAdapter {
  /**
   * @return an adapter for [com.zalrito.graphql.fragment.SocialEventCommentFields]
   */
  object SocialEventCommentFields : Adapter<com.zalrito.graphql.fragment.SocialEventCommentFields> {
    /**
     * selectName returns a position in this list, so each index in the when below depends on this
     * order: reordering the names without renumbering the branches puts values into the wrong
     * variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "text",
      "added",
      "author",
      "replies"
    )

    /**
     * Loops while selectName returns 0 to 4 and stops on any other result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.SocialEventCommentFields {
      // Every local starts as null, so a key absent from the JSON can be told apart afterwards;
      // text, added and author may legitimately stay null.
      var id: String? = null
      var text: String? = null
      var added: Any? = null
      var author: com.zalrito.graphql.fragment.SocialEventCommentFields.Author? = null
      var replies: List<com.zalrito.graphql.fragment.SocialEventCommentFields.Reply>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> added = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null author become a null Author instead of being read as an
          // object.
          3 -> author = Author.obj().nullable().fromJson(reader, customScalarAdapters)
          // The true argument to obj buffers each reply object, which Reply.fromJson needs because
          // it calls reader.rewind() and reads the object a second time.
          4 -> replies = Reply.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Only id and replies are checked because the others may be null; missingField does not
      // return, so both reach the constructor as non-null, e.g. a comment with id but no replies
      // key fails here.
      if (id == null) {
        missingField(reader, "id")
      }
      if (replies == null) {
        missingField(reader, "replies")
      }
      return com.zalrito.graphql.fragment.SocialEventCommentFields(
        id = id,
        text = text,
        added = added,
        author = author,
        replies = replies
      )
    }

    /**
     * Writes only names and values and opens no object itself, so it relies on the caller or an
     * obj() wrapper to have begun the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.SocialEventCommentFields,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

      writer.name("added")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.added)

      writer.name("author")
      // Writes a JSON null when author is null, otherwise the Author fields inside their own
      // object.
      Author.obj().nullable().toJson(writer, customScalarAdapters, value.author)

      writer.name("replies")
      Reply.obj(true).list().toJson(writer, customScalarAdapters,
          value.replies)
    }
  }

  /**
   * @return an adapter for [com.zalrito.graphql.fragment.SocialEventCommentFields.Author]
   */
  object Author : Adapter<com.zalrito.graphql.fragment.SocialEventCommentFields.Author> {
    /**
     * Positions 0 to 7 match the branches in fromJson, so this list and the when must change
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "uuid",
      "name",
      "age",
      "photo",
      "big_photo",
      "photos",
      "job_title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.SocialEventCommentFields.Author {
      var id: String? = null
      var uuid: String? = null
      var name: String? = null
      var age: Int? = null
      var photo: String? = null
      var big_photo: String? = null
      var photos: List<String>? = null
      var job_title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> age = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> big_photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a list of non-null strings; the list itself is required, while it may be empty.
          6 -> photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          7 -> job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, uuid, name and photos are required; an author object with only id, uuid and name
      // reaches missingField for photos, while age, photo, big_photo and job_title may stay null.
      if (id == null) {
        missingField(reader, "id")
      }
      if (uuid == null) {
        missingField(reader, "uuid")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (photos == null) {
        missingField(reader, "photos")
      }
      return com.zalrito.graphql.fragment.SocialEventCommentFields.Author(
        id = id,
        uuid = uuid,
        name = name,
        age = age,
        photo = photo,
        big_photo = big_photo,
        photos = photos,
        job_title = job_title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.SocialEventCommentFields.Author,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("age")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.age)

      writer.name("photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.photo)

      writer.name("big_photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.big_photo)

      writer.name("photos")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.photos)

      writer.name("job_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.job_title)
    }
  }

  /**
   * @return an adapter for [com.zalrito.graphql.fragment.SocialEventCommentFields.Reply]
   */
  object Reply : Adapter<com.zalrito.graphql.fragment.SocialEventCommentFields.Reply> {
    /**
     * Only __typename is read by name here; the reply's other fields are read by the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.SocialEventCommentFields.Reply {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object, so read it again from the start
      reader.rewind()
      val socialEventCommentReplyFields = SocialEventCommentReplyFieldsImpl_ResponseAdapter.SocialEventCommentReplyFields.fromJson(
          reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.zalrito.graphql.fragment.SocialEventCommentFields.Reply(
        __typename = __typename,
        socialEventCommentReplyFields = socialEventCommentReplyFields
      )
    }

    /**
     * Writes __typename and then the fragment's fields into the same open object, so the reply
     * comes out as one flat JSON object and not a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.SocialEventCommentFields.Reply,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SocialEventCommentReplyFieldsImpl_ResponseAdapter.SocialEventCommentReplyFields.toJson(writer,
          customScalarAdapters, value.socialEventCommentReplyFields)
    }
  }
}
