/*
 * Converts DateActivityType to and from its raw JSON string; EnrollInDateInput_InputAdapter writes
 * activity_type through toJson.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.DateActivityType

object DateActivityType_ResponseAdapter : Adapter<DateActivityType> {
  /**
   * A raw value this build does not know reads as UNKNOWN__ instead of failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateActivityType {
    // The !! turns a null string into a NullPointerException, so this adapter fits only non-null
    // fields.
    val rawValue = reader.nextString()!!
    return DateActivityType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DateActivityType,
  ) {
    // A known value read as "X" is written back as "X".
    writer.value(value.rawValue)
  }
}
