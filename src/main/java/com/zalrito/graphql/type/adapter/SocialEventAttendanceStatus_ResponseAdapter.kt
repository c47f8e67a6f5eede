/*
 * Converts SocialEventAttendanceStatus between its enum constant and the raw JSON string in both
 * directions.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.SocialEventAttendanceStatus

object SocialEventAttendanceStatus_ResponseAdapter : Adapter<SocialEventAttendanceStatus> {
  /**
   * A raw value this build does not know reads as UNKNOWN__ instead of failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialEventAttendanceStatus {
    // A null string is rejected at the !! with a NullPointerException, so a nullable status field
    // needs a nullable wrapper.
    val rawValue = reader.nextString()!!
    return SocialEventAttendanceStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialEventAttendanceStatus,
  ) {
    // Writing rawValue sends a known status back exactly as it was received.
    writer.value(value.rawValue)
  }
}
