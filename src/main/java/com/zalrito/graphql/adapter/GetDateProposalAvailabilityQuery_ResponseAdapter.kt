/*
 * Reads and writes the date-proposal availability response through three adapters: Data requires a
 * dateProposalAvailability object, that object requires a busy_dates list, and each Busy_date
 * element combines its __typename with the fields of the shared DateProposalAvailabilityFields
 * fragment. Parsing flows from the outer object inward, and each adapter builds its result only
 * after its JSON object has been fully read. Writing mirrors this path, with obj() adding the
 * braces around each nested value.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetDateProposalAvailabilityQuery
import com.zalrito.graphql.fragment.DateProposalAvailabilityFieldsImpl_ResponseAdapter

public object GetDateProposalAvailabilityQuery_ResponseAdapter {
  public object Data : Adapter<GetDateProposalAvailabilityQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("dateProposalAvailability")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateProposalAvailabilityQuery.Data {
      var _dateProposalAvailability:
          GetDateProposalAvailabilityQuery.DateProposalAvailability? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read with plain obj(): only the Busy_date elements rewind, and those are buffered one
          // by one below.
          0 -> _dateProposalAvailability = DateProposalAvailability.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An absent dateProposalAvailability key leaves the local null, so missingField throws.
      return GetDateProposalAvailabilityQuery.Data(
        dateProposalAvailability = _dateProposalAvailability
            ?: missingField(reader, "dateProposalAvailability")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateProposalAvailabilityQuery.Data,
    ) {
      writer.name("dateProposalAvailability")
      DateProposalAvailability.obj().toJson(writer, customScalarAdapters,
          value.dateProposalAvailability)
    }
  }

  public object DateProposalAvailability : Adapter<GetDateProposalAvailabilityQuery.DateProposalAvailability> {
    public val RESPONSE_NAMES: List<String> = listOf("busy_dates")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateProposalAvailabilityQuery.DateProposalAvailability {
      var _busy_dates: List<GetDateProposalAvailabilityQuery.Busy_date>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so Busy_date.fromJson can rewind it; an empty
          // array gives an empty list, which counts as present and passes the missingField check.
          0 -> _busy_dates = Busy_date.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetDateProposalAvailabilityQuery.DateProposalAvailability(
        busy_dates = _busy_dates ?: missingField(reader, "busy_dates")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateProposalAvailabilityQuery.DateProposalAvailability,
    ) {
      writer.name("busy_dates")
      Busy_date.obj(true).list().toJson(writer, customScalarAdapters, value.busy_dates)
    }
  }

  public object Busy_date : Adapter<GetDateProposalAvailabilityQuery.Busy_date> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateProposalAvailabilityQuery.Busy_date {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to this element's first field so the fragment adapter can parse the
      // whole element again.
      reader.rewind()
      val __fragment = DateProposalAvailabilityFieldsImpl_ResponseAdapter.DateProposalAvailabilityFields.fromJson(reader, customScalarAdapters)
      // The fragment result exists before __typename is checked, so an element broken in both ways
      // fails in the fragment adapter first.
      return GetDateProposalAvailabilityQuery.Busy_date(
        __typename = __typename ?: missingField(reader, "__typename"),
        dateProposalAvailabilityFields = __fragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateProposalAvailabilityQuery.Busy_date,
    ) {
      // Only __typename is named here; the fragment adapter then writes its own fields into this
      // same object, the flat shape fromJson reads back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DateProposalAvailabilityFieldsImpl_ResponseAdapter.DateProposalAvailabilityFields.toJson(writer,
          customScalarAdapters, value.dateProposalAvailabilityFields)
    }
  }
}
