/*
 * Converts the date-restrictions query response to and from GetDateRestrictionsQuery.Data. Its one
 * required dateRestrictions object carries a single nullable unfinished_proposal_name string. Data
 * hands the nested object to DateRestrictions through obj(), and each toJson writes its one field
 * by name.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetDateRestrictionsQuery

public object GetDateRestrictionsQuery_ResponseAdapter {
  public object Data : Adapter<GetDateRestrictionsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("dateRestrictions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateRestrictionsQuery.Data {
      var _dateRestrictions: GetDateRestrictionsQuery.DateRestrictions? = null

      // selectName gives the field's index in RESPONSE_NAMES, and any other result ends the loop.
      // An absent field therefore leaves its variable null, and a repeated one keeps the last
      // value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dateRestrictions = DateRestrictions.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the inner name, dateRestrictions is required: a response without it fails in
      // missingField rather than yielding a Data holding null.
      return GetDateRestrictionsQuery.Data(
        _dateRestrictions ?: missingField(reader, "dateRestrictions")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateRestrictionsQuery.Data
    ) {
      writer.name("dateRestrictions")
      DateRestrictions.obj().toJson(writer, customScalarAdapters,
          value.dateRestrictions)
    }
  }

  public object DateRestrictions : Adapter<GetDateRestrictionsQuery.DateRestrictions> {
    public val RESPONSE_NAMES: List<String> = listOf("unfinished_proposal_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDateRestrictionsQuery.DateRestrictions {
      var _unfinished_proposal_name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unfinished_proposal_name = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The value is passed through as it is: whether unfinished_proposal_name is absent or an
      // explicit JSON null, the result holds null, so {} reads as DateRestrictions(null).
      return GetDateRestrictionsQuery.DateRestrictions(
        _unfinished_proposal_name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDateRestrictionsQuery.DateRestrictions
    ) {
      // The name is always written, so a null value comes out as an explicit JSON null rather than
      // an omitted key.
      writer.name("unfinished_proposal_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.unfinished_proposal_name)
    }
  }
}
