/*
 * Reads and writes the JSON for a date proposal availability fragment as Apollo response adapters.
 * The outer adapter matches fields by their index in RESPONSE_NAMES. It hands the nested
 * scheduled_date object to the Scheduled_date adapter, wrapped by obj() and nullable(), and reads
 * date with AnyAdapter so that any JSON value is kept. Each adapter checks its required field
 * after the loop, and its toJson writes every field in a fixed order, nulls included.
 */
package com.zalrito.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("UNCHECKED_CAST","RemoveExplicitTypeArguments","USELESS_CAST")
object DateProposalAvailabilityFieldsImpl_ResponseAdapter {
  object DateProposalAvailabilityFields :
      Adapter<com.zalrito.graphql.fragment.DateProposalAvailabilityFields> {
    /**
     * The order matters because selectName returns the position of the matched name, so index 0 is
     * scheduled_date and index 1 is date in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("scheduled_date", "date")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.DateProposalAvailabilityFields {
      var scheduled_date: com.zalrito.graphql.fragment.DateProposalAvailabilityFields.Scheduled_date? = null
      var date: Any? = null
      // Fields may arrive in any order, and any result from selectName other than 0 or 1 ends the
      // loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> scheduled_date =
              DateProposalAvailabilityFieldsImpl_ResponseAdapter.Scheduled_date.obj().nullable()
                  .fromJson(reader, customScalarAdapters)
          1 -> date = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only date is required here, and scheduled_date stays null when it is absent or JSON null;
      // for example, {"date": "x"} yields scheduled_date = null and date = "x".
      if (date == null) {
        missingField(reader, "date")
      }
      return com.zalrito.graphql.fragment.DateProposalAvailabilityFields(
        scheduled_date = scheduled_date,
        date = date
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.zalrito.graphql.fragment.DateProposalAvailabilityFields,
    ) {
      writer.name("scheduled_date")
      DateProposalAvailabilityFieldsImpl_ResponseAdapter.Scheduled_date.obj().nullable()
          .toJson(writer, customScalarAdapters, value.scheduled_date)
      writer.name("date")
      AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    }
  }

  object Scheduled_date :
      Adapter<com.zalrito.graphql.fragment.DateProposalAvailabilityFields.Scheduled_date> {
    val RESPONSE_NAMES: List<String> = listOf("scheduled_with")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.zalrito.graphql.fragment.DateProposalAvailabilityFields.Scheduled_date {
      var scheduled_with: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> scheduled_with = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, which also lets scheduled_with be passed as a non-null
      // String below.
      if (scheduled_with == null) {
        missingField(reader, "scheduled_with")
      }
      return com.zalrito.graphql.fragment.DateProposalAvailabilityFields.Scheduled_date(
        scheduled_with = scheduled_with
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.zalrito.graphql.fragment.DateProposalAvailabilityFields.Scheduled_date,
    ) {
      writer.name("scheduled_with")
      StringAdapter.toJson(writer, customScalarAdapters, value.scheduled_with)
    }
  }
}
