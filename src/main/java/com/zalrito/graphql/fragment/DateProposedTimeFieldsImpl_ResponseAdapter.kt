/*
 * Reads and writes the date, time and status of a proposed time as DateProposedTimeFields.
 * fromJson collects each key from the current object into nullable locals and fails through
 * missingField if any of the three is absent. toJson writes them as name/value pairs into an
 * object the caller has already opened, which lets the Proposed_time adapter place them next to
 * __typename.
 */
package com.zalrito.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.type.ProposedTimeStatus
import com.zalrito.graphql.type.adapter.ProposedTimeStatus_ResponseAdapter

public object DateProposedTimeFieldsImpl_ResponseAdapter {
  public object DateProposedTimeFields : Adapter<com.zalrito.graphql.fragment.DateProposedTimeFields> {
    /**
     * The index order here drives the when branches in fromJson: "date" is 0, "time" is 1 and
     * "status" is 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("date", "time", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.zalrito.graphql.fragment.DateProposedTimeFields {
      var date: Any? = null
      var time: Any? = null
      var status: ProposedTimeStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // date and time are taken as untyped values from AnyAdapter, so no date or time parsing
          // happens here.
          0 -> date = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> time = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = ProposedTimeStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.zalrito.graphql.fragment.DateProposedTimeFields(
        date = date ?: missingField(reader, "date"),
        time = time ?: missingField(reader, "time"),
        status = status ?: missingField(reader, "status")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.zalrito.graphql.fragment.DateProposedTimeFields,
    ) {
      writer.name("date")
      AnyAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("time")
      AnyAdapter.toJson(writer, customScalarAdapters, value.time)
      writer.name("status")
      ProposedTimeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
