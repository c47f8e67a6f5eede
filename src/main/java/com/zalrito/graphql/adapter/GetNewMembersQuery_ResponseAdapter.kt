/*
 * Converts the new-members query response between JSON and GetNewMembersQuery objects. Data holds
 * NewUsers, which carries a list of User items and an optional cursor. Each User combines
 * __typename with fields that the shared MemberFields fragment adapter reads from the same JSON
 * object after a rewind. For that rewind to work, the list elements must be read with the buffered
 * obj(true).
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
import com.zalrito.graphql.GetNewMembersQuery
import com.zalrito.graphql.fragment.MemberFieldsImpl_ResponseAdapter

public object GetNewMembersQuery_ResponseAdapter {
    public object Data : Adapter<GetNewMembersQuery.Data> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetNewMembersQuery.Data {
            var newUsers: GetNewMembersQuery.NewUsers? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> newUsers = NewUsers.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField raises an error naming "newUsers" when the key is absent, so no Data is
            // returned.
            return GetNewMembersQuery.Data(
                newUsers = newUsers ?: missingField(reader, "newUsers")
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetNewMembersQuery.Data,
        ) {
            writer.name("newUsers")
            NewUsers.obj().toJson(writer, customScalarAdapters, value.newUsers)
        }

        public val RESPONSE_NAMES: List<String> = listOf("newUsers")
    }

    public object NewUsers : Adapter<GetNewMembersQuery.NewUsers> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetNewMembersQuery.NewUsers {
            var users: List<GetNewMembersQuery.User>? = null
            var nextCursor: String? = null
            while (true) {
                // Branch 0 matches "users", and branch 1 matches "next_cursor", following their
                // positions in RESPONSE_NAMES.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element is buffered by obj(true) so that User.fromJson can read it a
                    // second time.
                    0 -> users = User.obj(
                        true).list().fromJson(reader, customScalarAdapters)
                    1 -> nextCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // users is required, but next_cursor is passed through as is, so a missing or null
            // cursor yields null.
            return GetNewMembersQuery.NewUsers(
                users = users ?: missingField(reader, "users"),
                next_cursor = nextCursor
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetNewMembersQuery.NewUsers,
        ) {
            writer.name("users")
            // The write path uses the same buffered list adapter as fromJson.
            User.obj(
                true).list().toJson(writer, customScalarAdapters, value.users)

            writer.name("next_cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.next_cursor)
        }

        public val RESPONSE_NAMES: List<String> = listOf("users", "next_cursor")
    }

    public object User : Adapter<GetNewMembersQuery.User> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetNewMembersQuery.User {
            // Filled only by the key at index 0; nothing else is collected on this pass.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            // After rewind, the fragment adapter reads the whole object from its first key, so it
            // can see __typename and all other keys, wherever they appear.
            val memberFields = MemberFieldsImpl_ResponseAdapter.MemberFields.fromJson(reader, customScalarAdapters)
            // The __typename check runs after the fragment read, so a missing key still fails this
            // User even if the fragment fields parsed.
            return GetNewMembersQuery.User(
                __typename = __typename ?: missingField(reader, "__typename"),
                memberFields = memberFields
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetNewMembersQuery.User,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields follow __typename within one JSON object, and this method does not
            // open a nested object for them.
            MemberFieldsImpl_ResponseAdapter.MemberFields.toJson(writer, customScalarAdapters, value.memberFields)
        }

        /**
         * Only __typename is listed, because MemberFields selects the rest of the fields.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
