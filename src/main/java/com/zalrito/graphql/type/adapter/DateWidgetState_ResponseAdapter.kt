/*
 * Turns DateWidgetState values into their raw JSON strings and back.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.DateWidgetState

object DateWidgetState_ResponseAdapter : Adapter<DateWidgetState> {
  /**
   * A raw value this build does not know reads as UNKNOWN__ instead of failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateWidgetState {
    // The !! throws on a null string, so a nullable state field needs a nullable wrapper around
    // this adapter.
    val rawValue = reader.nextString()!!
    return DateWidgetState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DateWidgetState,
  ) {
    // Writes the constant's rawValue, the string safeValueOf matches.
    writer.value(value.rawValue)
  }
}
