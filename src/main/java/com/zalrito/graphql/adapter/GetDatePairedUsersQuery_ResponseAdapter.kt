/*
 * Reads and writes the paired-users query response: Data holds a required list of DatePairedUser
 * entries, and each entry carries its __typename plus the fields parsed by the shared
 * DatePairedUsersFields fragment adapter. The entry adapter reads each object twice, once for
 * __typename and again from the start for the fragment, so the list elements go through a buffered
 * obj(true) adapter.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetDatePairedUsersQuery
import com.zalrito.graphql.fragment.DatePairedUsersFieldsImpl_ResponseAdapter

public object GetDatePairedUsersQuery_ResponseAdapter {
  public object Data : Adapter<GetDatePairedUsersQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("datePairedUsers")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDatePairedUsersQuery.Data {
      var _datePairedUsers: List<GetDatePairedUsersQuery.DatePairedUser>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so the rewind in DatePairedUser.fromJson can return to
          // that element's start; list() maps the JSON array to a Kotlin list.
          0 -> _datePairedUsers =
              DatePairedUser.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetDatePairedUsersQuery.Data(
        datePairedUsers = _datePairedUsers ?: missingField(reader, "datePairedUsers")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDatePairedUsersQuery.Data,
    ) {
      writer.name("datePairedUsers")
      DatePairedUser.obj(true).list().toJson(writer, customScalarAdapters,
          value.datePairedUsers)
    }
  }

  public object DatePairedUser : Adapter<GetDatePairedUsersQuery.DatePairedUser> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDatePairedUsersQuery.DatePairedUser {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of this object so the fragment adapter sees every field, including
      // those the loop above skipped.
      reader.rewind()
      val __fragment = DatePairedUsersFieldsImpl_ResponseAdapter.DatePairedUsersFields.fromJson(
          reader, customScalarAdapters)
      // __typename is checked only after the fragment has parsed, so a fragment failure is
      // reported before a missing __typename.
      return GetDatePairedUsersQuery.DatePairedUser(
        __typename = __typename ?: missingField(reader, "__typename"),
        datePairedUsersFields = __fragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDatePairedUsersQuery.DatePairedUser,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same JSON object as __typename, with no nested
      // object or name of their own.
      DatePairedUsersFieldsImpl_ResponseAdapter.DatePairedUsersFields.toJson(writer,
          customScalarAdapters, value.datePairedUsersFields)
    }
  }
}
