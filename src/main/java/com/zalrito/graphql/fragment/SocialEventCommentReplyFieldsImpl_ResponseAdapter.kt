/*
 * Converts JSON for a comment reply fragment to and from its Kotlin model, using a nested adapter
 * for the reply's author. Reading walks the object's keys through selectName, stores each
 * recognised value in a local, and builds the model once the keys run out, so keys may arrive in
 * any order. Writing emits every field by name in a fixed order. Opening and closing the enclosing
 * JSON object is left to the caller, which is how the author field gets its braces from obj().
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

object SocialEventCommentReplyFieldsImpl_ResponseAdapter {
  object SocialEventCommentReplyFields : Adapter<com.zalrito.graphql.fragment.SocialEventCommentReplyFields> {
    /**
     * The position of a name in this list is the index selectName returns and the when branches in
     * fromJson match on. Reordering or inserting a name here changes which local each value lands
     * in.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "text",
      "added",
      "author"
    )

    /**
     * Only id is required. text, added and author stay null when they are absent or null in the
     * JSON. For {"id":"7","text":null} the result has id "7" and the other three fields null. For
     * {"text":"hi"} the elvis below calls missingField, which throws instead of returning a model.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.zalrito.graphql.fragment.SocialEventCommentReplyFields {
      var id: String? = null
      var text: String? = null
      var added: Any? = null
      var author: com.zalrito.graphql.fragment.SocialEventCommentReplyFields.Author? = null

      // Loops until selectName yields no index in 0..3, which ends the object. A repeated key
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> added = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested JSON object around Author.fromJson. nullable() lets
          // a JSON null give null without entering Author.
          3 -> author = Author.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.zalrito.graphql.fragment.SocialEventCommentReplyFields(
        id = id ?: missingField(reader, "id"),
        text = text,
        added = added,
        author = author
      )
    }

    /**
     * Writes fields in RESPONSE_NAMES order. Null text, added or author is written as a JSON null
     * rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.zalrito.graphql.fragment.SocialEventCommentReplyFields) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("added")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.added)
      writer.name("author")
      Author.obj().nullable().toJson(writer, customScalarAdapters, value.author)
    }
  }

  /**
   * Parses and writes the reply's author. It is reached through obj().nullable() from the fragment
   * adapter, so it handles only the object's contents, not its braces.
   */
  object Author : Adapter<com.zalrito.graphql.fragment.SocialEventCommentReplyFields.Author> {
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

    /**
     * id, uuid, name and photos must be present and non-null, while age, photo, big_photo and
     * job_title default to null. An author that has every field but photos still fails in
     * missingField. An empty JSON array for photos is accepted and gives an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.zalrito.graphql.fragment.SocialEventCommentReplyFields.Author {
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
          // list() reads a JSON array and passes each element to the non-nullable StringAdapter,
          // matching the schema's non-null element type.
          6 -> photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          7 -> job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.zalrito.graphql.fragment.SocialEventCommentReplyFields.Author(
        id = id ?: missingField(reader, "id"),
        uuid = uuid ?: missingField(reader, "uuid"),
        name = name ?: missingField(reader, "name"),
        age = age,
        photo = photo,
        big_photo = big_photo,
        photos = photos ?: missingField(reader, "photos"),
        job_title = job_title
      )
    }

    /**
     * Writes the eight names in RESPONSE_NAMES order. The enclosing braces come from obj() in the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.zalrito.graphql.fragment.SocialEventCommentReplyFields.Author) {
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
}
