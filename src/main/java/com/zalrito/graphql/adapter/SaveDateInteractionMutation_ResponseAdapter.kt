/*
 * Converts the JSON response of the date-interaction mutation into
 * SaveDateInteractionMutation.Data and back. Data reads the one top-level field and passes its
 * nested object to SaveDateInteraction, which reads the is_date_match flag. Both levels throw
 * through missingField when their field is absent.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.SaveDateInteractionMutation

object SaveDateInteractionMutation_ResponseAdapter {
  object Data : Adapter<SaveDateInteractionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "saveDateInteraction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveDateInteractionMutation.Data {
      var saveDateInteraction: SaveDateInteractionMutation.SaveDateInteraction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) opens and closes the nested object without buffering it, which is enough
          // because SaveDateInteraction reads it once and never rewinds.
          0 -> saveDateInteraction =
              SaveDateInteraction.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when the field never appeared, for example when this level is an empty
      // object {}.
      if (saveDateInteraction == null) {
        missingField(reader, "saveDateInteraction")
      }
      return SaveDateInteractionMutation.Data(
        saveDateInteraction = saveDateInteraction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveDateInteractionMutation.Data
    ) {
      writer.name("saveDateInteraction")
      // obj(false) writes the braces around the nested object, so the output has the shape
      // saveDateInteraction: {is_date_match: true}.
      SaveDateInteraction.obj(false).toJson(writer, customScalarAdapters, value.saveDateInteraction)
    }
  }

  object SaveDateInteraction : Adapter<SaveDateInteractionMutation.SaveDateInteraction> {
    val RESPONSE_NAMES: List<String> = listOf(
      "is_date_match"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveDateInteractionMutation.SaveDateInteraction {
      var is_date_match: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a JSON boolean; index 0 is the only name this loop accepts, and
          // any other result ends it.
          0 -> is_date_match = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (is_date_match == null) {
        missingField(reader, "is_date_match")
      }
      return SaveDateInteractionMutation.SaveDateInteraction(
        is_date_match = is_date_match
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveDateInteractionMutation.SaveDateInteraction
    ) {
      writer.name("is_date_match")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_date_match)
    }
  }
}
