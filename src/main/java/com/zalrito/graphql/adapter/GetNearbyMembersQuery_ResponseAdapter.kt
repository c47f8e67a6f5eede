/*
 * Parses and writes the nearby-members query response: Data wraps NearbyUsers, which holds a list
 * of User entries and an optional cursor. Each User is read twice from the same JSON object. The
 * first pass picks out __typename, and then, after a rewind, the shared MemberFields fragment
 * adapter reads it, which is why list elements are wrapped with the buffered obj(true). Writing
 * puts both parts back into a single object per user.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetNearbyMembersQuery
import com.zalrito.graphql.fragment.MemberFieldsImpl_ResponseAdapter

public object GetNearbyMembersQuery_ResponseAdapter {
    public object Data : Adapter<GetNearbyMembersQuery.Data> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetNearbyMembersQuery.Data {
            var nearbyUsers: GetNearbyMembersQuery.NearbyUsers? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> nearbyUsers = NearbyUsers.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing nearbyUsers key aborts parsing through missingField.
            return GetNearbyMembersQuery.Data(
                nearbyUsers = nearbyUsers ?: missingField(reader, "nearbyUsers")
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetNearbyMembersQuery.Data,
        ) {
            writer.name("nearbyUsers")
            NearbyUsers.obj().toJson(writer, customScalarAdapters, value.nearbyUsers)
        }

        public val RESPONSE_NAMES: List<String> = listOf("nearbyUsers")
    }

    public object NearbyUsers : Adapter<GetNearbyMembersQuery.NearbyUsers> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetNearbyMembersQuery.NearbyUsers {
            var users: List<GetNearbyMembersQuery.User>? = null
            var nextCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each array element so that User.fromJson can rewind over
                    // it; list() turns the JSON array into a List with one User per element, and
                    // an empty array gives an empty list.
                    0 -> users = User.obj(
                        true).list().fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts an explicit JSON null, and next_cursor skips
                    // missingField, so both a null value and an absent key leave it null without
                    // an error.
                    1 -> nextCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetNearbyMembersQuery.NearbyUsers(
                users = users ?: missingField(reader, "users"),
                next_cursor = nextCursor
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetNearbyMembersQuery.NearbyUsers,
        ) {
            writer.name("users")
            // The buffered obj(true) form is used here as well, so reading and writing go through
            // the same adapter.
            User.obj(
                true).list().toJson(writer, customScalarAdapters, value.users)

            writer.name("next_cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.next_cursor)
        }

        public val RESPONSE_NAMES: List<String> = listOf("users", "next_cursor")
    }

    public object User : Adapter<GetNearbyMembersQuery.User> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetNearbyMembersQuery.User {
            // Only __typename is captured on this first pass; whatever ends the loop, the rewind
            // below returns the reader to the start of the object.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            // MemberFields reads the rewound object from its start and takes the fields the
            // fragment selects. This depends on NearbyUsers having wrapped each element with
            // obj(true).
            val memberFields = MemberFieldsImpl_ResponseAdapter.MemberFields.fromJson(reader, customScalarAdapters)
            // __typename is checked only after the fragment has been read, so its absence still
            // fails the whole User.
            return GetNearbyMembersQuery.User(
                __typename = __typename ?: missingField(reader, "__typename"),
                memberFields = memberFields
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetNearbyMembersQuery.User,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields go into the same object right after __typename, which mirrors
            // the two-pass read.
            MemberFieldsImpl_ResponseAdapter.MemberFields.toJson(writer, customScalarAdapters, value.memberFields)
        }

        public val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
