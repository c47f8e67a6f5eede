/*
 * Converts ProposedTimeStatus to and from its raw string; ProposedTimeInput_InputAdapter writes
 * status through toJson.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.ProposedTimeStatus

object ProposedTimeStatus_ResponseAdapter : Adapter<ProposedTimeStatus> {
  /**
   * A raw value this build does not know reads as UNKNOWN__ instead of failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProposedTimeStatus {
    // The !! turns a null string into a NullPointerException, so a nullable status needs a
    // wrapping adapter.
    val rawValue = reader.nextString()!!
    return ProposedTimeStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProposedTimeStatus,
  ) {
    // Writes rawValue, the string the server sent for a known status.
    writer.value(value.rawValue)
  }
}
