/*
 * Converts the cancel-date mutation response between JSON and CancelDateMutation.Data, which holds
 * one required Boolean field.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.CancelDateMutation

object CancelDateMutation_ResponseAdapter {
  object Data : Adapter<CancelDateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("cancelDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancelDateMutation.Data {
      var cancelDate: Boolean? = null
      // Loops until selectName returns -1, meaning no further listed name. If the cancelDate key
      // repeats, the later value overwrites the earlier one.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cancelDate = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If cancelDate never appeared, missingField throws rather than returning Data with a
      // default.
      return CancelDateMutation.Data(
          cancelDate = cancelDate ?: missingField(reader, "cancelDate")
          )
    }

    /**
     * Writes only the name and value, so the enclosing object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelDateMutation.Data) {
      writer.name("cancelDate")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelDate)
    }
  }
}
