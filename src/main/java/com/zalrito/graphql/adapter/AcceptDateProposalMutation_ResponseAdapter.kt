/*
 * Converts the JSON response of the accept-date-proposal mutation to
 * AcceptDateProposalMutation.Data and back. fromJson reads one Boolean field, and toJson writes it
 * under the same name.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.zalrito.graphql.AcceptDateProposalMutation

object AcceptDateProposalMutation_ResponseAdapter {
  object Data : Adapter<AcceptDateProposalMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("acceptDateProposal")

    /**
     * Reads the field names of an object the caller has already opened. selectName gives the index
     * in RESPONSE_NAMES, so {"acceptDateProposal": true} returns 0 and stores true, and the next
     * call returns -1 to end the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcceptDateProposalMutation.Data {
      var acceptDateProposal: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> acceptDateProposal = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the field never arrived, the variable is still null and missingField throws instead of
      // building Data.
      return AcceptDateProposalMutation.Data(
          acceptDateProposal = acceptDateProposal ?: missingField(reader, "acceptDateProposal")
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptDateProposalMutation.Data) {
      writer.name("acceptDateProposal")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.acceptDateProposal)
    }
  }
}
