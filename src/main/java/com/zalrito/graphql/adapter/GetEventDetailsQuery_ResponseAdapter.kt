/*
 * Converts the JSON response of the event-details query into GetEventDetailsQuery model objects,
 * and writes those objects back to JSON. Data reads the top-level "socialEvent" key and hands that
 * object to SocialEvent. SocialEvent in turn hands "organizer" to Organizer and each element of
 * "attendees" to Attendee, while the library scalar adapters and the enum adapters read the leaf
 * values. Each fromJson gathers values into local nullable variables while walking the keys,
 * checks the required ones, then builds the model. Each toJson writes every field back in one
 * fixed order.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "UNUSED_VARIABLE",
)

package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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
import com.zalrito.graphql.GetEventDetailsQuery
import com.zalrito.graphql.type.SocialEventAttendanceMode
import com.zalrito.graphql.type.SocialEventAttendanceStatus
import com.zalrito.graphql.type.SocialEventType
import com.zalrito.graphql.type.adapter.SocialEventAttendanceMode_ResponseAdapter
import com.zalrito.graphql.type.adapter.SocialEventAttendanceStatus_ResponseAdapter
import com.zalrito.graphql.type.adapter.SocialEventType_ResponseAdapter

/**
 * Each object reads one level of the response, and it expects the reader to be positioned inside
 * that JSON object already. The _obj wrapper at each call site opens and closes the
 * object.
 */
object GetEventDetailsQuery_ResponseAdapter {
  /**
   * @return [com.zalrito.graphql.GetEventDetailsQuery.Data]
   */
  object Data : Adapter<GetEventDetailsQuery.Data> {
    /**
     * Key positions matter here. The when branches in fromJson match on the index that selectName
     * returns, so "socialEvent" must stay at index 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("socialEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventDetailsQuery.Data {
      var _socialEvent: GetEventDetailsQuery.SocialEvent? = null

      // Each pass asks selectName for the next key's position in RESPONSE_NAMES, and any result
      // without a branch ends the loop. If "socialEvent" appears twice, the later value overwrites
      // the earlier one, because the branch only assigns.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _socialEvent = SocialEvent.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField stops parsing with an error, so a response without "socialEvent" never yields
      // a Data. Past this line _socialEvent is known to be non-null for the constructor.
      if (_socialEvent == null) missingField(reader, "socialEvent")

      return GetEventDetailsQuery.Data(
        socialEvent = _socialEvent
      )
    }

    /**
     * socialEvent is written with the non-nullable object adapter. This matches fromJson, which
     * rejects a missing value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventDetailsQuery.Data) {
      writer.name("socialEvent")
      SocialEvent.obj().toJson(writer, customScalarAdapters, value.socialEvent)
    }
  }

  /**
   * @return [GetEventDetailsQuery.SocialEvent]
   */
  object SocialEvent : Adapter<GetEventDetailsQuery.SocialEvent> {
    /**
     * There are twenty-two keys, at indexes 0 to 21. The when in fromJson pairs each index with
     * its variable, so inserting or reordering a name here without renumbering those branches
     * would store values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "start_datetime",
      "end_datetime",
      "city",
      "location",
      "address",
      "postcode",
      "phone",
      "email",
      "type",
      "photo",
      "cover_photo",
      "description",
      "website",
      "button_label",
      "organizer",
      "photos",
      "video_url",
      "attendees",
      "viewer_application_status",
      "attendance_mode"
    )

    /**
     * Reads one event object. Only id, type, photos and attendance_mode are required. An object
     * holding just those four keys (with photos even an empty array) parses, and the remaining 18
     * fields are left null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventDetailsQuery.SocialEvent {
      var _id: Int? = null
      var _name: String? = null
      var _start_datetime: Any? = null
      var _end_datetime: Any? = null
      var _city: String? = null
      var _location: String? = null
      var _address: String? = null
      var _postcode: String? = null
      var _phone: String? = null
      var _email: String? = null
      var _type: SocialEventType? = null
      var _photo: String? = null
      var _cover_photo: String? = null
      var _description: String? = null
      var _website: String? = null
      var _button_label: String? = null
      var _organizer: GetEventDetailsQuery.Organizer? = null
      var _photos: List<String>? = null
      var _video_url: String? = null
      var _attendees: List<GetEventDetailsQuery.Attendee>? = null
      var _viewer_application_status: SocialEventAttendanceStatus? = null
      var _attendance_mode: SocialEventAttendanceMode? = null

      // Keys may arrive in any order. For the key "type", selectName returns 10, so branch 10
      // reads the enum. A repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // start_datetime and end_datetime go through NullableAnyAdapter. The value keeps
          // whatever JSON shape it had (string, number, map or list) rather than being turned into
          // a typed date.
          2 -> _start_datetime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _end_datetime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _postcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _type = SocialEventType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          11 -> _photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _cover_photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _button_label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // organizer may be JSON null because of the nullable wrapper. When it is present it must
          // be an object, which obj() opens and closes around Organizer.fromJson.
          16 -> _organizer = Organizer.obj().nullable().fromJson(reader, customScalarAdapters)
          // photos is a non-null list of non-null strings. An empty array passes and gives an
          // empty list, while a missing key leaves _photos null and fails the check below.
          17 -> _photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          18 -> _video_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapper order matters here. nullable() is outermost, so the whole attendees list may
          // be null, but each element is a required object read by Attendee.
          19 -> _attendees = Attendee.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // viewer_application_status accepts null. This differs from type and attendance_mode,
          // whose enum adapters are used without nullable() and which are checked below.
          20 -> _viewer_application_status = SocialEventAttendanceStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          21 -> _attendance_mode = SocialEventAttendanceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // These four checks cover exactly the fields read with non-nullable adapters. A field made
      // required in the branches above needs a matching check here, so that it is smart-cast to
      // non-null for the constructor.
      if (_id == null) missingField(reader, "id")
      if (_type == null) missingField(reader, "type")
      if (_photos == null) missingField(reader, "photos")
      if (_attendance_mode == null) missingField(reader, "attendance_mode")

      // Named arguments make this call independent of parameter order, so only each variable's
      // pairing with its name has to stay correct.
      return GetEventDetailsQuery.SocialEvent(
        id = _id,
        name = _name,
        start_datetime = _start_datetime,
        end_datetime = _end_datetime,
        city = _city,
        location = _location,
        address = _address,
        postcode = _postcode,
        phone = _phone,
        email = _email,
        type = _type,
        photo = _photo,
        cover_photo = _cover_photo,
        description = _description,
        website = _website,
        button_label = _button_label,
        organizer = _organizer,
        photos = _photos,
        video_url = _video_url,
        attendees = _attendees,
        viewer_application_status = _viewer_application_status,
        attendance_mode = _attendance_mode
      )
    }

    /**
     * Writes all 22 keys in RESPONSE_NAMES order, including the nullable ones, which appear as
     * JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventDetailsQuery.SocialEvent) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("start_datetime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.start_datetime)
      writer.name("end_datetime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.end_datetime)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("postcode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postcode)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("type")
      // type and attendance_mode go through the enum adapters directly, so their values must be
      // non-null, as fromJson ensures.
      SocialEventType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.photo)
      writer.name("cover_photo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cover_photo)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("button_label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.button_label)
      writer.name("organizer")
      // These are the same wrappers as on the read side. A null organizer or attendees list is
      // written as JSON null and read back as null.
      Organizer.obj().nullable().toJson(writer, customScalarAdapters, value.organizer)
      writer.name("photos")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("video_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.video_url)
      writer.name("attendees")
      Attendee.obj().list().nullable().toJson(writer, customScalarAdapters, value.attendees)
      writer.name("viewer_application_status")
      SocialEventAttendanceStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.viewer_application_status)
      writer.name("attendance_mode")
      SocialEventAttendanceMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.attendance_mode)
    }
  }

  /**
   * @return [GetEventDetailsQuery.Organizer]
   */
  object Organizer : Adapter<GetEventDetailsQuery.Organizer> {
    /**
     * These are the same eight keys as in Attendee. The two adapters are kept separate, so a
     * change to one list and its branches does not carry over to the other.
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

    /**
     * Reads one organizer object. id, uuid, name and photos are required, while age, photo,
     * big_photo and job_title may be absent or null. Unlike in SocialEvent, id here is read as a
     * string.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventDetailsQuery.Organizer {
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
          // age uses NullableIntAdapter, so a JSON null and an absent key both leave _age null.
          3 -> _age = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _big_photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          7 -> _job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField ends parsing at the first absent field in this order. An object lacking both
      // uuid and photos therefore reports uuid.
      if (_id == null) missingField(reader, "id")
      if (_uuid == null) missingField(reader, "uuid")
      if (_name == null) missingField(reader, "name")
      if (_photos == null) missingField(reader, "photos")

      return GetEventDetailsQuery.Organizer(
        id = _id,
        uuid = _uuid,
        name = _name,
        age = _age,
        photo = _photo,
        big_photo = _big_photo,
        photos = _photos,
        job_title = _job_title
      )
    }

    /**
     * Writes the eight keys in RESPONSE_NAMES order. The required fields use non-null adapters,
     * matching the checks in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventDetailsQuery.Organizer) {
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
   * @return [GetEventDetailsQuery.Attendee]
   */
  object Attendee : Adapter<GetEventDetailsQuery.Attendee> {
    /**
     * Mirrors Organizer's keys and index order. The branch numbers in fromJson below depend on
     * this order.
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

    /**
     * Parses one element of the attendees array and is called once per element through
     * obj().list(). As in Organizer, the required fields are id, uuid, name and photos.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventDetailsQuery.Attendee {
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
          3 -> _age = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _big_photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          7 -> _job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A single attendee without one of these fields fails the whole parse. The error from
      // missingField is not caught in these adapters, so it passes out through the list and
      // SocialEvent readers.
      if (_id == null) missingField(reader, "id")
      if (_uuid == null) missingField(reader, "uuid")
      if (_name == null) missingField(reader, "name")
      if (_photos == null) missingField(reader, "photos")

      return GetEventDetailsQuery.Attendee(
        id = _id,
        uuid = _uuid,
        name = _name,
        age = _age,
        photo = _photo,
        big_photo = _big_photo,
        photos = _photos,
        job_title = _job_title
      )
    }

    /**
     * Writes one attendee in the same fixed order. The list adapter that wraps this call writes
     * the array around the elements.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventDetailsQuery.Attendee) {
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
