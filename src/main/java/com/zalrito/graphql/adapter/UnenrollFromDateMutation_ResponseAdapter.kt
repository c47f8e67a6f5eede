/*
 * Converts the response of the unenroll mutation, a single unenrollFromDate boolean, into
 * UnenrollFromDateMutation.Data and back.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.UnenrollFromDateMutation

object UnenrollFromDateMutation_ResponseAdapter {
  object Data : Adapter<UnenrollFromDateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "unenrollFromDate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnenrollFromDateMutation.Data {
      var unenrollFromDate: Boolean? = null
      // selectName returns 0 for unenrollFromDate and any other result ends the loop, so the flag
      // is set only if that key was read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> unenrollFromDate = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so Data is built only with a non-null flag.
      if (unenrollFromDate == null) {
        missingField(reader, "unenrollFromDate")
      }
      return UnenrollFromDateMutation.Data(
        unenrollFromDate = unenrollFromDate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnenrollFromDateMutation.Data
    ) {
      // Only this name and value pair is written; opening and closing the enclosing object is left
      // to the caller.
      writer.name("unenrollFromDate")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unenrollFromDate)
    }
  }
}
