/*
 * Converts the create-date-proposal mutation response between JSON and
 * CreateDateProposalMutation.Data, which carries one required Boolean field.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.CreateDateProposalMutation

object CreateDateProposalMutation_ResponseAdapter {
  object Data : Adapter<CreateDateProposalMutation.Data> {
    /**
     * The position of a name in this list is the index selectName returns, so "createDateProposal"
     * maps to branch 0 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("createDateProposal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateDateProposalMutation.Data {
      var createDateProposal: Boolean? = null
      // Reads until selectName returns -1. If a key repeats, its last occurrence wins.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createDateProposal = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the field never arrived, missingField throws instead of building Data.
      return CreateDateProposalMutation.Data(
          createDateProposal = createDateProposal ?: missingField(reader, "createDateProposal")
          )
    }

    /**
     * Writes the name and then the value. The caller opens and closes the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateDateProposalMutation.Data) {
      writer.name("createDateProposal")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.createDateProposal)
    }
  }
}
