/*
 * Writes a date enrollment input: the activity type enum as its raw string, the activity time in
 * whatever form its value takes, and the neighbourhood string; reading throws.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.EnrollInDateInput

object EnrollInDateInput_InputAdapter : Adapter<EnrollInDateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollInDateInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnrollInDateInput,
  ) {
    writer.name("activity_type")
    // Delegates to the enum's response adapter, which writes rawValue.
    DateActivityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.activity_type)
    writer.name("activity_time")
    // AnyAdapter picks the JSON form from the runtime type of activity_time.
    AnyAdapter.toJson(writer, customScalarAdapters, value.activity_time)
    writer.name("neighbourhood")
    StringAdapter.toJson(writer, customScalarAdapters, value.neighbourhood)
  }
}
