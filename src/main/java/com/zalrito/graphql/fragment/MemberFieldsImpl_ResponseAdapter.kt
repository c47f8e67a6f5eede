/*
 * Converts MemberFields and its nested User between Apollo JSON streams and Kotlin objects. Each
 * fromJson reads the fields of an object the reader is already inside and stores each value by its
 * index in RESPONSE_NAMES. It then builds the data class, and missingField throws for any absent
 * non-null field. Each toJson writes name/value pairs in a fixed order without opening an object
 * itself. obj() supplies the braces for the nested user object.
 */
package com.zalrito.graphql.fragment

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object MemberFieldsImpl_ResponseAdapter {
  object MemberFields : Adapter<com.zalrito.graphql.fragment.MemberFields> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.MemberFields {
      // Slots start null so that a field never seen in the JSON can be detected and rejected when
      // the object is built.
      var likes_event_payload: String? = null
      var user: com.zalrito.graphql.fragment.MemberFields.User? = null
      while (true) {
        // The branch numbers depend on RESPONSE_NAMES order: 0 is likes_event_payload and 1 is
        // user. Reordering the list without the branches would put values in the wrong slots. Any
        // other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> likes_event_payload = StringAdapter.fromJson(reader, customScalarAdapters)
          // If a key repeats, the later value overwrites the earlier one.
          1 -> user =
              User.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, JSON that holds only user leaves likes_event_payload null here, so
      // missingField throws instead of returning a partial object.
      return com.zalrito.graphql.fragment.MemberFields(
        likes_event_payload = likes_event_payload ?: missingField(reader, "likes_event_payload"),
        user = user ?: missingField(reader, "user")
      )
    }

    /**
     * This writes only names and values, so the caller must already have begun the enclosing JSON
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.zalrito.graphql.fragment.MemberFields
    ) {
      writer.name("likes_event_payload")
      StringAdapter.toJson(writer, customScalarAdapters, value.likes_event_payload)
      writer.name("user")
      User.obj().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES: List<String> = listOf("likes_event_payload", "user")
  }

  object User : Adapter<com.zalrito.graphql.fragment.MemberFields.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.MemberFields.User {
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
          // Nullable fields such as age use nullable adapters and have no missingField check, so a
          // JSON null and an absent key both leave null.
          3 -> age = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> big_photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array whose elements must all be non-null strings. An empty array
          // gives an empty list, which still passes the required check below.
          6 -> photos =
              StringAdapter.list().fromJson(reader, customScalarAdapters)
          7 -> job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"id":"a","uuid":"b","name":"c","photos":[]} yields a User with age, photo,
      // big_photo and job_title null. Dropping "name" makes missingField throw.
      return com.zalrito.graphql.fragment.MemberFields.User(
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

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.zalrito.graphql.fragment.MemberFields.User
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
  }
}
