/*
 * Reads and writes the JSON response of the leave-attendance mutation, whose data holds a single
 * boolean field. fromJson loops over the listed names, keeps the boolean it finds and rejects a
 * response where the field is absent. toJson writes the one key back under the same name.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.LeaveSocialEventAttendanceMutation

object LeaveSocialEventAttendanceMutation_ResponseAdapter {
    object Data : Adapter<com.zalrito.graphql.LeaveSocialEventAttendanceMutation.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.zalrito.graphql.LeaveSocialEventAttendanceMutation.Data {
            var leaveSocialEventAttendance: Boolean? = null

            // The loop stops through the else branch once selectName reports no further listed
            // name, so keys other than leaveSocialEventAttendance are never stored.
            RESPONSE_NAMES@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> leaveSocialEventAttendance = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@RESPONSE_NAMES
                }
            }

            // missingField throws and returns Nothing, which smart-casts the value to non-null
            // afterwards. {"leaveSocialEventAttendance": true} yields true, and {} throws here.
            if (leaveSocialEventAttendance == null) {
                missingField(reader, "leaveSocialEventAttendance")
            }

            return com.zalrito.graphql.LeaveSocialEventAttendanceMutation.Data(
                leaveSocialEventAttendance = leaveSocialEventAttendance
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.zalrito.graphql.LeaveSocialEventAttendanceMutation.Data,
        ) {
            writer.name("leaveSocialEventAttendance")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.leaveSocialEventAttendance)
        }

        val RESPONSE_NAMES: List<String> = listOf("leaveSocialEventAttendance")
    }
}
