/*
 * Writes a venue input as three JSON strings, name, address and timezone, in that order; fromJson
 * throws, since the type is only sent.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.DateVenueInput

object DateVenueInput_InputAdapter : Adapter<DateVenueInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateVenueInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DateVenueInput,
  ) {
    // Braces come from the obj() wrapper, as in the venue field of
    // CreateDateProposalInput_InputAdapter; all three values are non-null Strings, as
    // StringAdapter requires.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("address")
    StringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("timezone")
    StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
  }
}
