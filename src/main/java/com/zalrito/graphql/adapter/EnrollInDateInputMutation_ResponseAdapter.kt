/*
 * Converts the response of EnrollInDateInputMutation between JSON and its Data model. The response
 * field is named enrollInDate and holds a required Boolean.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.EnrollInDateInputMutation

object EnrollInDateInputMutation_ResponseAdapter {
  object Data : Adapter<EnrollInDateInputMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("enrollInDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EnrollInDateInputMutation.Data {
      // Starts as null so that an absent key can be told apart from false.
      var enrollInDate: Boolean? = null
      // For {"enrollInDate": true}, selectName returns 0 and true is stored, then -1 ends the
      // loop. If the key is missing, missingField throws.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enrollInDate = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return EnrollInDateInputMutation.Data(
          enrollInDate = enrollInDate ?: missingField(reader, "enrollInDate")
          )
    }

    /**
     * Writes into an object the caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollInDateInputMutation.Data) {
      writer.name("enrollInDate")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enrollInDate)
    }
  }
}
