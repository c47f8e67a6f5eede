/*
 * Converts the unfinished-date-proposal query response to and from
 * GetDateUnfinishedProposalQuery.Data. Reading descends from Data to DateUnfinishedProposal to
 * Invitee to User, and each adapter loops over its own field names and hands nested objects to the
 * next through obj(). Only the top-level dateUnfinishedProposal may be null. Below it, invitee and
 * most fields are required and are checked with missingField once each loop ends, so one missing
 * required field fails the whole read. toJson walks the same chain and writes every field in
 * RESPONSE_NAMES order, whatever order the input used.
 */
package com.zalrito.graphql.adapter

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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetDateUnfinishedProposalQuery
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.graphql.type.adapter.DateActivityType_ResponseAdapter

public object GetDateUnfinishedProposalQuery_ResponseAdapter {
  public object Data : Adapter<GetDateUnfinishedProposalQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("dateUnfinishedProposal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateUnfinishedProposalQuery.Data {
      var _dateUnfinishedProposal: GetDateUnfinishedProposalQuery.DateUnfinishedProposal? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets the whole proposal be null, so {"dateUnfinishedProposal": null} reads
          // as Data(null) without reaching the inner adapters.
          0 -> _dateUnfinishedProposal = DateUnfinishedProposal.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetDateUnfinishedProposalQuery.Data(
        _dateUnfinishedProposal
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateUnfinishedProposalQuery.Data
    ) {
      writer.name("dateUnfinishedProposal")
      DateUnfinishedProposal.obj().nullable().toJson(writer, customScalarAdapters,
          value.dateUnfinishedProposal)
    }
  }

  public object DateUnfinishedProposal : Adapter<GetDateUnfinishedProposalQuery.DateUnfinishedProposal> {
    public val RESPONSE_NAMES: List<String> = listOf("invitee")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateUnfinishedProposalQuery.DateUnfinishedProposal {
      var _invitee: GetDateUnfinishedProposalQuery.Invitee? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _invitee = Invitee.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // invitee is required, so a proposal object with no invitee key fails here rather than
      // producing a proposal without one.
      return GetDateUnfinishedProposalQuery.DateUnfinishedProposal(
        _invitee ?: missingField(reader, "invitee")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateUnfinishedProposalQuery.DateUnfinishedProposal
    ) {
      writer.name("invitee")
      Invitee.obj().toJson(writer, customScalarAdapters, value.invitee)
    }
  }

  public object Invitee : Adapter<GetDateUnfinishedProposalQuery.Invitee> {
    /**
     * The position of each name here is the index selectName returns, and the when branches below
     * match on it: "user" is 0 and "neighbourhood" is 3.
     */
    public val RESPONSE_NAMES: List<String> = listOf("user", "activity_time", "activity_type",
        "neighbourhood")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateUnfinishedProposalQuery.Invitee {
      var _user: GetDateUnfinishedProposalQuery.User? = null
      var _activity_time: Any? = null
      var _activity_type: DateActivityType? = null
      var _neighbourhood: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps activity_time as an untyped parsed JSON value, such as a string,
          // number, map or list, rather than a specific date type.
          1 -> _activity_time = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _activity_type = DateActivityType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _neighbourhood = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four Invitee fields are required: any one not seen in the loop makes missingField fail
      // the read for that field.
      return GetDateUnfinishedProposalQuery.Invitee(
        _user ?: missingField(reader, "user"),
        _activity_time ?: missingField(reader, "activity_time"),
        _activity_type ?: missingField(reader, "activity_type"),
        _neighbourhood ?: missingField(reader, "neighbourhood")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateUnfinishedProposalQuery.Invitee
    ) {
      writer.name("user")
      // Each nested object is written by its own adapter through obj(), which wraps its fields in
      // a JSON object.
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("activity_time")
      AnyAdapter.toJson(writer, customScalarAdapters, value.activity_time)
      writer.name("activity_type")
      DateActivityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.activity_type)
      writer.name("neighbourhood")
      StringAdapter.toJson(writer, customScalarAdapters, value.neighbourhood)
    }
  }

  public object User : Adapter<GetDateUnfinishedProposalQuery.User> {
    /**
     * There are eight names with indices 0 to 7, matching the eight when branches below. A new
     * field has to be added here, in the branches and in toJson together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "uuid", "name", "age", "photo",
        "big_photo", "photos", "job_title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateUnfinishedProposalQuery.User {
      var _id: String? = null
      var _uuid: String? = null
      var _name: String? = null
      var _age: Int? = null
      var _photo: String? = null
      var _big_photo: String? = null
      var _photos: List<String>? = null
      var _job_title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // age, photo, big_photo and job_title use the nullable adapters, so an explicit JSON
          // null is accepted and stored as null.
          3 -> _age = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _photo = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _big_photo = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // photos is a non-null list of non-null strings. An empty array is valid and does not
          // count as missing.
          6 -> _photos = StringAdapter.list().fromJson(reader,
              customScalarAdapters)
          7 -> _job_title = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // For example, {"id":"1","uuid":"u","name":"A","photos":[]} yields
      // User("1","u","A",null,null,null,[],null). Dropping "photos" instead fails in missingField,
      // while dropping "age" just leaves it null.
      return GetDateUnfinishedProposalQuery.User(
        _id ?: missingField(reader, "id"),
        _uuid ?: missingField(reader, "uuid"),
        _name ?: missingField(reader, "name"),
        _age,
        _photo,
        _big_photo,
        _photos ?: missingField(reader, "photos"),
        _job_title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateUnfinishedProposalQuery.User
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("age")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.age)
      writer.name("photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.photo)
      writer.name("big_photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.big_photo)
      writer.name("photos")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("job_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.job_title)
    }
  }
}
