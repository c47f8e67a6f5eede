/*
 * Converts the app-configuration query response between JSON and Kotlin objects through three
 * nested adapters: Data holds the required appConfig object, AppConfig holds an optional date
 * object, and Date holds six required integers. Each fromJson loops over the field names it knows,
 * keeps each value in a local, and builds the result once the object ends, throwing through
 * missingField for any required field that never appeared. Each toJson writes the same names in a
 * fixed order, while the enclosing braces come from the obj() wrapper the parent adapter applies.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetAppConfigQuery

public object GetAppConfigQuery_ResponseAdapter {
  public object Data : Adapter<GetAppConfigQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("appConfig")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAppConfigQuery.Data {
      var _appConfig: GetAppConfigQuery.AppConfig? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // selectName gives the position of the next known name and skips unknown names with
          // their values; any other result, as at the end of the object, leaves the loop.
          0 -> _appConfig = AppConfig.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response with no appConfig key leaves the local null, so missingField throws instead of
      // building Data.
      return GetAppConfigQuery.Data(
        appConfig = _appConfig ?: missingField(reader, "appConfig")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppConfigQuery.Data,
    ) {
      writer.name("appConfig")
      AppConfig.obj().toJson(writer, customScalarAdapters, value.appConfig)
    }
  }

  public object AppConfig : Adapter<GetAppConfigQuery.AppConfig> {
    public val RESPONSE_NAMES: List<String> = listOf("date")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAppConfigQuery.AppConfig {
      var _date: GetAppConfigQuery.Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null, and since date is optional, both
          // {"date": null} and an object with no date key give AppConfig(date = null) without
          // error.
          0 -> _date = Date.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAppConfigQuery.AppConfig(
        date = _date
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppConfigQuery.AppConfig,
    ) {
      writer.name("date")
      Date.obj().nullable().toJson(writer, customScalarAdapters, value.date)
    }
  }

  public object Date : Adapter<GetAppConfigQuery.Date> {
    /**
     * The order here fixes the indexes used in fromJson: "days_per_page" is at position 4, so
     * selectName returning 4 fills _days_per_page, and reordering this list without the when
     * branches would put values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "max_proposal_availability_days",
      "min_proposal_lead_days",
      "min_days_per_proposal",
      "max_days_per_proposal",
      "days_per_page",
      "max_unavailable_days"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAppConfigQuery.Date {
      var _max_proposal_availability_days: Int? = null
      var _min_proposal_lead_days: Int? = null
      var _min_days_per_proposal: Int? = null
      var _max_days_per_proposal: Int? = null
      var _days_per_page: Int? = null
      var _max_unavailable_days: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _max_proposal_availability_days = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _min_proposal_lead_days = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _min_days_per_proposal = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _max_days_per_proposal = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _days_per_page = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _max_unavailable_days = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All six values are required, so an object missing any of them throws at the first absent
      // one in this argument order, even when the others are present.
      return GetAppConfigQuery.Date(
        max_proposal_availability_days = _max_proposal_availability_days
            ?: missingField(reader, "max_proposal_availability_days"),
        min_proposal_lead_days = _min_proposal_lead_days
            ?: missingField(reader, "min_proposal_lead_days"),
        min_days_per_proposal = _min_days_per_proposal
            ?: missingField(reader, "min_days_per_proposal"),
        max_days_per_proposal = _max_days_per_proposal
            ?: missingField(reader, "max_days_per_proposal"),
        days_per_page = _days_per_page ?: missingField(reader, "days_per_page"),
        max_unavailable_days = _max_unavailable_days
            ?: missingField(reader, "max_unavailable_days")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppConfigQuery.Date,
    ) {
      // Writes the six fields in the same order as RESPONSE_NAMES; each value is a non-null Int,
      // so no nullable wrapper is needed.
      writer.name("max_proposal_availability_days")
      IntAdapter.toJson(writer, customScalarAdapters, value.max_proposal_availability_days)
      writer.name("min_proposal_lead_days")
      IntAdapter.toJson(writer, customScalarAdapters, value.min_proposal_lead_days)
      writer.name("min_days_per_proposal")
      IntAdapter.toJson(writer, customScalarAdapters, value.min_days_per_proposal)
      writer.name("max_days_per_proposal")
      IntAdapter.toJson(writer, customScalarAdapters, value.max_days_per_proposal)
      writer.name("days_per_page")
      IntAdapter.toJson(writer, customScalarAdapters, value.days_per_page)
      writer.name("max_unavailable_days")
      IntAdapter.toJson(writer, customScalarAdapters, value.max_unavailable_days)
    }
  }
}
