/*
 * Maps SocialEventType to and from its raw JSON string.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.SocialEventType

object SocialEventType_ResponseAdapter : Adapter<SocialEventType> {
  /**
   * A raw value this build does not know reads as UNKNOWN__ instead of failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialEventType {
    // The !! makes a null string throw a NullPointerException, so this adapter reads only non-null
    // type fields.
    val rawValue = reader.nextString()!!
    return SocialEventType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialEventType,
  ) {
    // Writes rawValue, the string safeValueOf compares against.
    writer.value(value.rawValue)
  }
}
