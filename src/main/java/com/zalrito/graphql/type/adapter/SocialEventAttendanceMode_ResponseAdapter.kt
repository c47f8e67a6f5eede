/*
 * Reads and writes SocialEventAttendanceMode as the raw string used in the JSON.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.SocialEventAttendanceMode

object SocialEventAttendanceMode_ResponseAdapter : Adapter<SocialEventAttendanceMode> {
  /**
   * A raw value this build does not know reads as UNKNOWN__ instead of failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialEventAttendanceMode {
    // nextString must produce a string, since a null fails at the !!; the string is then matched
    // through safeValueOf.
    val rawValue = reader.nextString()!!
    return SocialEventAttendanceMode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialEventAttendanceMode,
  ) {
    // Emits the constant's rawValue, so each known mode is written back as the string it was read
    // from.
    writer.value(value.rawValue)
  }
}
