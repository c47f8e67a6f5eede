/*
 * Maps the date-proposals query response to and from GetDateProposalsQuery.Data. Data handles the
 * optional dateProposals list and hands each element to DateProposal. DateProposal reads
 * __typename, rewinds the same JSON object and passes it to the DateProposalsFields fragment
 * adapter, so one element feeds two readers. Writing mirrors this: each element gets __typename
 * and then the fragment's fields, all in one object.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetDateProposalsQuery
import com.zalrito.graphql.fragment.DateProposalsFieldsImpl_ResponseAdapter

public object GetDateProposalsQuery_ResponseAdapter {
  public object Data : Adapter<GetDateProposalsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("dateProposals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateProposalsQuery.Data {
      var _dateProposals:
          List<GetDateProposalsQuery.DateProposal>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element, which the rewind in DateProposal.fromJson needs. The
          // list may be absent or null, which gives Data(null), but its elements may not be null.
          0 -> _dateProposals = DateProposal.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetDateProposalsQuery.Data(
        _dateProposals
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateProposalsQuery.Data
    ) {
      writer.name("dateProposals")
      DateProposal.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.dateProposals)
    }
  }

  public object DateProposal : Adapter<GetDateProposalsQuery.DateProposal> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateProposalsQuery.DateProposal {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // Reads the element again from its start, regardless of what the loop above took from it.
      val dateProposalsFields = DateProposalsFieldsImpl_ResponseAdapter.DateProposalsFields.fromJson(reader, customScalarAdapters)

      // If the loop never saw __typename, missingField fails the read instead of building a
      // DateProposal.
      return GetDateProposalsQuery.DateProposal(
        __typename = __typename ?: missingField(reader, "__typename"),
        dateProposalsFields = dateProposalsFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateProposalsQuery.DateProposal
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no writer.name here: the fragment adapter writes its fields straight into this
      // element's object, after __typename.
      DateProposalsFieldsImpl_ResponseAdapter.DateProposalsFields.toJson(writer, customScalarAdapters, value.dateProposalsFields)
    }
  }
}
