/*
 * Maps DateCancellationReason to its JSON string form and back; CancelDateInput_InputAdapter
 * writes the reason field through toJson.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.DateCancellationReason

object DateCancellationReason_ResponseAdapter : Adapter<DateCancellationReason> {
  /**
   * A raw value this build does not know reads as UNKNOWN__ instead of failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateCancellationReason {
    // The string becomes the enum through safeValueOf; the !! fails on null, so a nullable field
    // needs a wrapper around this adapter.
    val rawValue = reader.nextString()!!
    return DateCancellationReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DateCancellationReason,
  ) {
    // Writes the enum's rawValue, the same string safeValueOf matches on.
    writer.value(value.rawValue)
  }
}
