/*
 * Converts between JSON objects and the DatePairedUsersFields and nested User data classes, in
 * both directions. Reading collects each known field into a nullable local, in any order, until
 * selectName stops matching. It then rejects any required field that is still null before building
 * the object. The outer adapter reads the user through User.obj(), so the User adapter handles the
 * nested object. Writing emits every field in RESPONSE_NAMES order, and nullable User fields are
 * written as null rather than skipped.
 */
package com.zalrito.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.graphql.type.adapter.DateActivityType_ResponseAdapter

object DatePairedUsersFieldsImpl_ResponseAdapter {
  object DatePairedUsersFields :
      Adapter<com.zalrito.graphql.fragment.DatePairedUsersFields> {
    /**
     * Each name's index in this list is its branch number in fromJson's when, so reordering the
     * names requires reordering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("user", "activity_time", "activity_type",
        "neighbourhood")

    /**
     * Expects the reader to be inside the outer object already, since no beginObject call is made
     * here; the caller owns entering and leaving it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.DatePairedUsersFields {
      var user: com.zalrito.graphql.fragment.DatePairedUsersFields.User? = null
      var activity_time: Any? = null
      var activity_type: DateActivityType? = null
      var neighbourhood: String? = null
      while (true) {
        // selectName gives the position of the next name in RESPONSE_NAMES, and any other result
        // ends the loop. A repeated name overwrites the earlier value, so the last one wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user = User.obj().fromJson(reader, customScalarAdapters)
          1 -> activity_time = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> activity_type = DateActivityType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> neighbourhood = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField cannot return, which is why these locals can be passed as non-null to the
      // constructor below; for example, a response lacking neighbourhood fails here instead of
      // yielding an object.
      if (user == null) {
          missingField(reader, "user")
      }
      if (activity_time == null) {
          missingField(reader, "activity_time")
      }
      if (activity_type == null) {
          missingField(reader, "activity_type")
      }
      if (neighbourhood == null) {
          missingField(reader, "neighbourhood")
      }
      return com.zalrito.graphql.fragment.DatePairedUsersFields(
        user = user,
        activity_time = activity_time,
        activity_type = activity_type,
        neighbourhood = neighbourhood
      )
    }

    /**
     * Writes only the name-value pairs, so the caller must begin and end the enclosing object;
     * User.obj() does this for the nested user.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.DatePairedUsersFields
    ) {
      writer.name("user")
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("activity_time")
      AnyAdapter.toJson(writer, customScalarAdapters, value.activity_time)
      writer.name("activity_type")
      DateActivityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.activity_type)
      writer.name("neighbourhood")
      StringAdapter.toJson(writer, customScalarAdapters, value.neighbourhood)
    }
  }

  /**
   * Reads and writes the nested user object, and is used by the outer adapter through obj().
   */
  object User : Adapter<com.zalrito.graphql.fragment.DatePairedUsersFields.User> {
    val RESPONSE_NAMES: List<String> = listOf("id", "uuid", "name", "age", "photo", "big_photo",
        "photos", "job_title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.DatePairedUsersFields.User {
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
          // Each element is read by StringAdapter, and an empty array still passes the photos
          // check below.
          6 -> photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          7 -> job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, uuid, name and photos are required; age, photo, big_photo and job_title stay null
      // when absent or null.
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
      return com.zalrito.graphql.fragment.DatePairedUsersFields.User(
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

    /**
     * The same enclosing-object rule as the outer toJson applies: only the eight name-value pairs
     * are written here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.DatePairedUsersFields.User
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
}
