/*
 * Converts a date proposal's JSON to and from DateProposalsFields, including its nested member,
 * venue and list of proposed times. DateProposalsFields drives the work. Each key it meets selects
 * a nested adapter (Member, Venue or Proposed_time), which reads or writes that sub-object and
 * builds its data class, and the outer adapter then assembles the result. Proposed_time reads its
 * object twice, once for __typename and once through DateProposedTimeFieldsImpl_ResponseAdapter,
 * so the list holding it must be read through a buffered wrapper that allows a rewind.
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
import com.zalrito.graphql.type.DateProposalDirection
import com.zalrito.graphql.type.adapter.DateProposalDirection_ResponseAdapter

public object DateProposalsFieldsImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level proposal object, and all six of its fields are required when
   * reading.
   */
  public object DateProposalsFields : Adapter<com.zalrito.graphql.fragment.DateProposalsFields> {
    /**
     * A name's position is the number selectName returns and the when branches below match on, so
     * adding or reordering a name means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "direction", "member", "venue",
        "proposed_times", "expires_at")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop ends
     * when selectName returns -1 at the end of the object. For example, the key "venue" yields 3
     * and hands its nested object to Venue. Any local still null afterwards makes missingField
     * raise an error naming that key, so a response without "expires_at" fails instead of yielding
     * a partial object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.zalrito.graphql.fragment.DateProposalsFields {
      var id: String? = null
      var direction: DateProposalDirection? = null
      var member: com.zalrito.graphql.fragment.DateProposalsFields.Member? = null
      var venue: com.zalrito.graphql.fragment.DateProposalsFields.Venue? = null
      var proposed_times: List<com.zalrito.graphql.fragment.DateProposalsFields.Proposed_time>? = null
      var expires_at: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> direction = DateProposalDirection_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // obj() opens and closes the nested JSON object around the Member adapter, which only
          // sees the keys inside it.
          2 -> member = Member.obj().fromJson(reader, customScalarAdapters)
          3 -> venue = Venue.obj().fromJson(reader, customScalarAdapters)
          // obj(true) holds each list element in memory because Proposed_time.fromJson rewinds
          // over the element to read it a second time.
          4 -> proposed_times = Proposed_time.obj(true).list().fromJson(reader,
              customScalarAdapters)
          // expires_at is kept as whatever untyped value AnyAdapter builds from the JSON.
          5 -> expires_at = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.zalrito.graphql.fragment.DateProposalsFields(
        id = id ?: missingField(reader, "id"),
        direction = direction ?: missingField(reader, "direction"),
        member = member ?: missingField(reader, "member"),
        venue = venue ?: missingField(reader, "venue"),
        proposed_times = proposed_times ?: missingField(reader, "proposed_times"),
        expires_at = expires_at ?: missingField(reader, "expires_at")
      )
    }

    /**
     * No beginObject or endObject is written here, so the enclosing object must already be open on
     * the writer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.DateProposalsFields,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("direction")
      DateProposalDirection_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
      writer.name("member")
      Member.obj().toJson(writer, customScalarAdapters, value.member)
      writer.name("venue")
      Venue.obj().toJson(writer, customScalarAdapters, value.venue)
      writer.name("proposed_times")
      // This is the same buffered list wrapper as on read, so each element is written as one
      // object holding __typename and the time fields.
      Proposed_time.obj(true).list().toJson(writer, customScalarAdapters, value.proposed_times)
      writer.name("expires_at")
      AnyAdapter.toJson(writer, customScalarAdapters, value.expires_at)
    }
  }

  /**
   * Reads a proposed time whose data comes from the DateProposedTimeFields fragment and keeps
   * __typename beside it.
   */
  public object Proposed_time : Adapter<com.zalrito.graphql.fragment.DateProposalsFields.Proposed_time> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass asks selectName only for "__typename" and runs until the object ends.
     * rewind() then returns to the start of the same buffered object for the fragment's pass.
     * Without it, the second pass would start at the end and find none of its required keys.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.zalrito.graphql.fragment.DateProposalsFields.Proposed_time {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // A missing date, time or status fails inside this adapter through missingField, before
      // __typename is checked below.
      val dateProposedTimeFields =
          DateProposedTimeFieldsImpl_ResponseAdapter.DateProposedTimeFields.fromJson(reader,
          customScalarAdapters)
      return com.zalrito.graphql.fragment.DateProposalsFields.Proposed_time(
        __typename = __typename ?: missingField(reader, "__typename"),
        dateProposedTimeFields = dateProposedTimeFields
      )
    }

    /**
     * Writes __typename and then the fragment's fields into the same open object with no nested
     * name, so the output is flat like the input fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.DateProposalsFields.Proposed_time,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DateProposedTimeFieldsImpl_ResponseAdapter.DateProposedTimeFields.toJson(writer,
          customScalarAdapters, value.dateProposedTimeFields)
    }
  }

  /**
   * All three venue strings are required, and an absent key fails through missingField.
   */
  public object Venue : Adapter<com.zalrito.graphql.fragment.DateProposalsFields.Venue> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "address", "timezone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.zalrito.graphql.fragment.DateProposalsFields.Venue {
      var name: String? = null
      var address: String? = null
      var timezone: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> address = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.zalrito.graphql.fragment.DateProposalsFields.Venue(
        name = name ?: missingField(reader, "name"),
        address = address ?: missingField(reader, "address"),
        timezone = timezone ?: missingField(reader, "timezone")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.DateProposalsFields.Venue,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("address")
      StringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("timezone")
      StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    }
  }

  public object Member : Adapter<com.zalrito.graphql.fragment.DateProposalsFields.Member> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "uuid", "name", "age", "city",
        "admin_city", "photo", "big_photo", "photos", "job_title")

    /**
     * id, uuid, name and photos go through missingField. age, city, admin_city, photo, big_photo
     * and job_title use nullable adapters and pass through unchanged, so an absent or null value
     * leaves them null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.zalrito.graphql.fragment.DateProposalsFields.Member {
      var id: String? = null
      var uuid: String? = null
      var name: String? = null
      var age: Int? = null
      var city: String? = null
      var admin_city: String? = null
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
          4 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> admin_city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> big_photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // photos is a required list of non-null strings. An empty JSON array still passes the
          // missingField check, since only a missing key leaves it null.
          8 -> photos = StringAdapter.list().fromJson(reader, customScalarAdapters)
          9 -> job_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.zalrito.graphql.fragment.DateProposalsFields.Member(
        id = id ?: missingField(reader, "id"),
        uuid = uuid ?: missingField(reader, "uuid"),
        name = name ?: missingField(reader, "name"),
        age = age,
        city = city,
        admin_city = admin_city,
        photo = photo,
        big_photo = big_photo,
        photos = photos ?: missingField(reader, "photos"),
        job_title = job_title
      )
    }

    /**
     * Writes all ten keys every time and emits JSON null for optional fields that are null, so the
     * output always has the full key set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.DateProposalsFields.Member,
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
      StringAdapter.list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("job_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.job_title)
    }
  }
}
