/*
 * Converts the cancel-date-proposal mutation response between JSON and
 * CancelDateProposalMutation.Data, whose only field is a required Boolean.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.CancelDateProposalMutation

object CancelDateProposalMutation_ResponseAdapter {
  object Data : Adapter<CancelDateProposalMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("cancelDateProposal")

    /**
     * Expects the reader to be inside the response object. For {"cancelDateProposal": false},
     * selectName returns 0 and false is stored, then the next call returns -1 to leave the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancelDateProposalMutation.Data {
      var cancelDateProposal: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cancelDateProposal = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A null here means the key was absent, so missingField throws.
      return CancelDateProposalMutation.Data(
          cancelDateProposal = cancelDateProposal ?: missingField(reader, "cancelDateProposal")
          )
    }

    /**
     * Writes the field into an object the caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelDateProposalMutation.Data) {
      writer.name("cancelDateProposal")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelDateProposal)
    }
  }
}
