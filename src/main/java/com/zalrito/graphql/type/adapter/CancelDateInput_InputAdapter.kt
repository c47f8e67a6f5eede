/*
 * Writes a date cancellation input: date_id, the reason enum as its raw value, and reason_text
 * only when the caller set it.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.zalrito.graphql.type.CancelDateInput

object CancelDateInput_InputAdapter : Adapter<CancelDateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelDateInput {
    // Reading fails because this type only travels in requests.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelDateInput,
  ) {
    writer.name("date_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.date_id)
    writer.name("reason")
    DateCancellationReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reason)
    // Absent leaves reason_text out of the JSON entirely, while Present(null) writes an explicit
    // null; present() unwraps the Optional before the string is written.
    if (value.reason_text is Optional.Present) {
      writer.name("reason_text")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reason_text)
    }
  }
}
