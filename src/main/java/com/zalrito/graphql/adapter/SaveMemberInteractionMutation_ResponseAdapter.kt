/*
 * Converts the response of the member-interaction mutation into SaveMemberInteractionMutation.Data
 * and back; the response is a single saveUserInteraction boolean with no nested object.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.SaveMemberInteractionMutation

object SaveMemberInteractionMutation_ResponseAdapter {
  object Data : Adapter<SaveMemberInteractionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "saveUserInteraction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveMemberInteractionMutation.Data {
      // This stays null unless the response holds the field, so an empty {} reaches missingField
      // below and throws instead of returning Data.
      var saveUserInteraction: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> saveUserInteraction = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (saveUserInteraction == null) {
        missingField(reader, "saveUserInteraction")
      }
      return SaveMemberInteractionMutation.Data(
        saveUserInteraction = saveUserInteraction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveMemberInteractionMutation.Data
    ) {
      // Writes one name and boolean pair, with no braces of its own; the caller opens and closes
      // the surrounding object.
      writer.name("saveUserInteraction")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.saveUserInteraction)
    }
  }
}
