/*
 * Converts the social-event-attendance mutation response between JSON and model objects. Data
 * reads the top-level applyForSocialEventAttendance field and passes its nested object to the
 * ApplyForSocialEventAttendance adapter, which reads event_id and application_status. Each
 * fromJson works inside an object the caller has opened, and obj() opens and closes the nested
 * one. toJson takes the same path in reverse and writes the names in a fixed order.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.ApplyForSocialEventAttendanceMutation
import com.zalrito.graphql.type.SocialEventAttendanceStatus
import com.zalrito.graphql.type.adapter.SocialEventAttendanceStatus_ResponseAdapter

object ApplyForSocialEventAttendanceMutation_ResponseAdapter {
  /**
   * Maps the nested result object. The order of RESPONSE_NAMES fixes the indices 0 and 1 used in
   * fromJson, so if the list is reordered, the when branches must change to match.
   */
  object ApplyForSocialEventAttendance : Adapter<ApplyForSocialEventAttendanceMutation.ApplyForSocialEventAttendance> {
    val RESPONSE_NAMES: List<String> = listOf("event_id", "application_status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ApplyForSocialEventAttendanceMutation.ApplyForSocialEventAttendance {
      var event_id: Int? = null
      var application_status: SocialEventAttendanceStatus? = null
      // Keys may come in any order. For {"application_status": ..., "event_id": 7}, selectName
      // returns 1, then 0 (setting event_id to 7), then -1 to stop.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> event_id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> application_status = SocialEventAttendanceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A field that is still null here never arrived, so missingField throws with that field's
      // name.
      return ApplyForSocialEventAttendanceMutation.ApplyForSocialEventAttendance(
          event_id = event_id ?: missingField(reader, "event_id"),
          application_status = application_status ?: missingField(reader, "application_status")
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyForSocialEventAttendanceMutation.ApplyForSocialEventAttendance) {
      writer.name("event_id")
      IntAdapter.toJson(writer, customScalarAdapters, value.event_id)
      writer.name("application_status")
      SocialEventAttendanceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.application_status)
    }
  }

  object Data : Adapter<ApplyForSocialEventAttendanceMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("applyForSocialEventAttendance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ApplyForSocialEventAttendanceMutation.Data {
      var applyForSocialEventAttendance: ApplyForSocialEventAttendanceMutation.ApplyForSocialEventAttendance? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that it begins and ends the inner JSON object around
          // the field reads.
          0 -> applyForSocialEventAttendance = ApplyForSocialEventAttendance.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ApplyForSocialEventAttendanceMutation.Data(
          applyForSocialEventAttendance = applyForSocialEventAttendance ?: missingField(reader, "applyForSocialEventAttendance")
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyForSocialEventAttendanceMutation.Data) {
      writer.name("applyForSocialEventAttendance")
      ApplyForSocialEventAttendance.obj().toJson(writer, customScalarAdapters, value.applyForSocialEventAttendance)
    }
  }
}
