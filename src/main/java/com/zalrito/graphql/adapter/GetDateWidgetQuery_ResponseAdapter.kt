/*
 * Converts the JSON response of a date widget query into typed objects and back. Data reads the
 * single dateWidget object and hands it to DateWidget, which reads an optional list of Paired_user
 * items and an optional Incoming_proposal, and Incoming_proposal hands its proposer to Proposer.
 * Each fromJson fills local nullable variables in a selectName loop, then calls missingField for
 * any required field still null. Each toJson writes every field, nulls included, in RESPONSE_NAMES
 * order.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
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
import com.zalrito.graphql.GetDateWidgetQuery
import com.zalrito.graphql.fragment.DatePairedUsersFieldsImpl_ResponseAdapter
import com.zalrito.graphql.type.DateWidgetState
import com.zalrito.graphql.type.adapter.DateWidgetState_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
/**
 * Each nested object is a stateless singleton adapter, so they can be shared freely between calls.
 */
public object GetDateWidgetQuery_ResponseAdapter {
  public object Data : Adapter<GetDateWidgetQuery.Data> {
    /**
     * The position of each name here is the number matched in fromJson's when, so adding or
     * reordering names means renumbering the branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("dateWidget")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateWidgetQuery.Data {
      var _dateWidget: GetDateWidgetQuery.DateWidget? = null
      while (true) {
        // selectName gives the index of the current field name in RESPONSE_NAMES; any other
        // result, such as the end of the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dateWidget = DateWidget.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing and throws, which is why the constructor below may take
      // _dateWidget as non-null.
      if (_dateWidget == null) {
        missingField(reader, "dateWidget")
      }
      return GetDateWidgetQuery.Data(dateWidget = _dateWidget)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDateWidgetQuery.Data,
    ) {
      // Only the name/value pair is written here; opening and closing the surrounding object is
      // left to the caller.
      writer.name("dateWidget")
      DateWidget.obj().toJson(writer, customScalarAdapters,
          value.dateWidget)
    }
  }

  public object DateWidget : Adapter<GetDateWidgetQuery.DateWidget> {
    /**
     * Of these four fields only state is required; the other three stay null when they are absent
     * or JSON null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("state", "seconds_remaining", "paired_users",
        "incoming_proposal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateWidgetQuery.DateWidget {
      var _state: DateWidgetState? = null
      var _seconds_remaining: Int? = null
      var _paired_users: List<GetDateWidgetQuery.Paired_user>? = null
      var _incoming_proposal: GetDateWidgetQuery.Incoming_proposal? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = DateWidgetState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _seconds_remaining = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // The adapters wrap from the inside out: each element is an object, then a list, then
          // nullable. So "paired_users": null gives null, [] gives an empty list, and each element
          // is read through the buffered obj(true) form, which lets Paired_user rewind.
          2 -> _paired_users =
              Paired_user.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _incoming_proposal =
              Incoming_proposal.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only state is checked, matching the one non-nullable argument among the four.
      if (_state == null) {
        missingField(reader, "state")
      }
      return GetDateWidgetQuery.DateWidget(
        state = _state,
        seconds_remaining = _seconds_remaining,
        paired_users = _paired_users,
        incoming_proposal = _incoming_proposal
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDateWidgetQuery.DateWidget,
    ) {
      writer.name("state")
      // Null values are still written, as JSON null, so the output always holds all four keys.
      DateWidgetState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("seconds_remaining")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seconds_remaining)
      writer.name("paired_users")
      Paired_user.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.paired_users)
      writer.name("incoming_proposal")
      Incoming_proposal.obj().nullable().toJson(writer, customScalarAdapters,
          value.incoming_proposal)
    }
  }

  public object Incoming_proposal : Adapter<GetDateWidgetQuery.Incoming_proposal> {
    public val RESPONSE_NAMES: List<String> = listOf("proposer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateWidgetQuery.Incoming_proposal {
      var _proposer: GetDateWidgetQuery.Proposer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _proposer = Proposer.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // proposer is required even though incoming_proposal is nullable: {"incoming_proposal":
      // null} yields null, but {"incoming_proposal": {}} fails here.
      if (_proposer == null) {
        missingField(reader, "proposer")
      }
      return GetDateWidgetQuery.Incoming_proposal(proposer = _proposer)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDateWidgetQuery.Incoming_proposal,
    ) {
      writer.name("proposer")
      Proposer.obj().toJson(writer, customScalarAdapters,
          value.proposer)
    }
  }

  public object Paired_user : Adapter<GetDateWidgetQuery.Paired_user> {
    /**
     * Only __typename is read directly; every other field of a paired user is read by the fragment
     * adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateWidgetQuery.Paired_user {
      var __typename: String? = null

      while (true) {
        // read the __typename, then rewind so the fragment adapter can read the same object
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns the reader to the start of this object so the fragment adapter sees
      // every field, including ones the first pass skipped; without it the fragment would start at
      // the object's end.
      reader.rewind()
      val datePairedUsersFields =
          DatePairedUsersFieldsImpl_ResponseAdapter.DatePairedUsersFields.fromJson(reader,
          customScalarAdapters)

      // The check comes after the fragment read, so a missing __typename is only reported once the
      // fragment has been parsed.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return GetDateWidgetQuery.Paired_user(__typename, datePairedUsersFields)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDateWidgetQuery.Paired_user,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same JSON object as __typename, giving one flat
      // object rather than a nested one.
      DatePairedUsersFieldsImpl_ResponseAdapter.DatePairedUsersFields.toJson(writer,
          customScalarAdapters, value.datePairedUsersFields)
    }
  }

  public object Proposer : Adapter<GetDateWidgetQuery.Proposer> {
    /**
     * These ten names map to branches 0 through 9 below, in order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "uuid", "name", "age", "city",
        "admin_city", "photo", "big_photo", "photos", "job_title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateWidgetQuery.Proposer {
      var _id: String? = null
      var _uuid: String? = null
      var _name: String? = null
      var _age: Int? = null
      var _city: String? = null
      var _admin_city: String? = null
      var _photo: String? = null
      var _big_photo: String? = null
      var _photos: List<String>? = null
      var _job_title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // age uses NullableIntAdapter, so a JSON null age is accepted and kept as null.
          3 -> _age = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _admin_city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _big_photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // photos is a non-nullable list of non-null strings, so [] is accepted but a null
          // element or a null list fails.
          8 -> _photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          9 -> _job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Four fields are required: id, uuid, name and photos. An object carrying only id, uuid and
      // name passes the first three checks and throws at photos.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_uuid == null) {
        missingField(reader, "uuid")
      }
      if (_name == null) {
        missingField(reader, "name")
      }
      if (_photos == null) {
        missingField(reader, "photos")
      }
      return GetDateWidgetQuery.Proposer(
        id = _id,
        uuid = _uuid,
        name = _name,
        age = _age,
        city = _city,
        admin_city = _admin_city,
        photo = _photo,
        big_photo = _big_photo,
        photos = _photos,
        job_title = _job_title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDateWidgetQuery.Proposer,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("age")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.age)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("admin_city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.admin_city)
      writer.name("photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.photo)
      writer.name("big_photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.big_photo)
      writer.name("photos")
      // The list is written whole; a null element cannot arise here because the property's type
      // holds non-null strings.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("job_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.job_title)
    }
  }
}
