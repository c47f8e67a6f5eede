/*
 * Converts the JSON response of the members query to and from GetMembersQuery data objects. Data
 * reads three required sections: onlineUsers, newUsers and nearbyUsers. Each section is read by an
 * adapter that takes a required users list and an optional next_cursor string. Each list element
 * reads its __typename and then rewinds the reader so the shared MemberFields fragment adapter can
 * read the same object again. Reading an object stops when selectName gives no index from
 * RESPONSE_NAMES, and any required field still null then goes to missingField. Writing emits the
 * same names in a fixed order.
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
import com.zalrito.graphql.GetMembersQuery
import com.zalrito.graphql.fragment.MemberFieldsImpl_ResponseAdapter

object GetMembersQuery_ResponseAdapter {
  object Data : Adapter<GetMembersQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMembersQuery.Data {
      var _onlineUsers: GetMembersQuery.OnlineUsers? = null
      var _newUsers: GetMembersQuery.NewUsers? = null
      var _nearbyUsers: GetMembersQuery.NearbyUsers? = null
      while(true) {
        // selectName returns the position of the current key in RESPONSE_NAMES, so the case
        // numbers must follow the list order; for example "newUsers" gives 1. Any result other
        // than 0 to 2 ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _onlineUsers = OnlineUsers.obj().fromJson(reader, customScalarAdapters)
          1 -> _newUsers = NewUsers.obj().fromJson(reader, customScalarAdapters)
          2 -> _nearbyUsers = NearbyUsers.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, since the constructor below takes these values as non-null. A
      // response lacking any of the three keys therefore fails here instead of producing partial
      // data.
      if (_onlineUsers == null) missingField(reader, "onlineUsers")
      if (_newUsers == null) missingField(reader, "newUsers")
      if (_nearbyUsers == null) missingField(reader, "nearbyUsers")
      return GetMembersQuery.Data(
        onlineUsers = _onlineUsers,
        newUsers = _newUsers,
        nearbyUsers = _nearbyUsers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMembersQuery.Data
    ) {
      // Only the names and values are written here. The surrounding object is opened and closed by
      // the obj() wrapper of whoever calls this adapter.
      writer.name("onlineUsers")
      OnlineUsers.obj().toJson(writer, customScalarAdapters, value.onlineUsers)
      writer.name("newUsers")
      NewUsers.obj().toJson(writer, customScalarAdapters, value.newUsers)
      writer.name("nearbyUsers")
      NearbyUsers.obj().toJson(writer, customScalarAdapters, value.nearbyUsers)
    }

    /**
     * The index of each entry is the case number matched in fromJson, so reordering this list
     * without changing the when branches would route values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
          "onlineUsers",
          "newUsers",
          "nearbyUsers"
        )
  }

  object OnlineUsers : Adapter<GetMembersQuery.OnlineUsers> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMembersQuery.OnlineUsers {
      var _users: List<GetMembersQuery.User>? = null
      var _next_cursor: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element object, which User.fromJson needs because it calls
          // reader.rewind(). list() applies this wrapped adapter to every element of the JSON
          // array.
          0 -> _users = User.obj(true).list().fromJson(reader, customScalarAdapters)
          // next_cursor may be JSON null or missing entirely; either way it stays null and is not
          // checked below.
          1 -> _next_cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the users key is required; an empty array passes and yields an empty list.
      if (_users == null) missingField(reader, "users")
      return GetMembersQuery.OnlineUsers(
        users = _users,
        next_cursor = _next_cursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMembersQuery.OnlineUsers
    ) {
      writer.name("users")
      User.obj(true).list().toJson(writer, customScalarAdapters, value.users)
      writer.name("next_cursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.next_cursor)
    }

    val RESPONSE_NAMES: List<String> = listOf(
          "users",
          "next_cursor"
        )
  }

  object NewUsers : Adapter<GetMembersQuery.NewUsers> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMembersQuery.NewUsers {
      var _users: List<GetMembersQuery.User1>? = null
      var _next_cursor: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Same buffered per-element reading as in OnlineUsers, but it builds User1 values.
          0 -> _users = User1.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _next_cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_users == null) missingField(reader, "users")
      return GetMembersQuery.NewUsers(
        users = _users,
        next_cursor = _next_cursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMembersQuery.NewUsers
    ) {
      writer.name("users")
      User1.obj(true).list().toJson(writer, customScalarAdapters, value.users)
      writer.name("next_cursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.next_cursor)
    }

    val RESPONSE_NAMES: List<String> = listOf(
          "users",
          "next_cursor"
        )
  }

  object NearbyUsers : Adapter<GetMembersQuery.NearbyUsers> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMembersQuery.NearbyUsers {
      var _users: List<GetMembersQuery.User2>? = null
      var _next_cursor: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Same buffered per-element reading as in OnlineUsers, but it builds User2 values.
          0 -> _users = User2.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _next_cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_users == null) missingField(reader, "users")
      return GetMembersQuery.NearbyUsers(
        users = _users,
        next_cursor = _next_cursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMembersQuery.NearbyUsers
    ) {
      writer.name("users")
      User2.obj(true).list().toJson(writer, customScalarAdapters, value.users)
      writer.name("next_cursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.next_cursor)
    }

    val RESPONSE_NAMES: List<String> = listOf(
          "users",
          "next_cursor"
        )
  }

  object User : Adapter<GetMembersQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMembersQuery.User {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter sees every key,
      // including those the loop above skipped. Without the buffering requested by obj(true), this
      // rewind would have nothing to return to.
      reader.rewind()
      val memberFields = MemberFieldsImpl_ResponseAdapter.MemberFields.fromJson(reader, customScalarAdapters)
      // The __typename check comes after the fragment read, so a missing __typename is reported
      // only once both passes over the object are done.
      if (__typename == null) missingField(reader, "__typename")
      return GetMembersQuery.User(
        __typename = __typename,
        memberFields = memberFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMembersQuery.User
    ) {
      // __typename and the fragment's fields are written into the same JSON object, so the output
      // is flat, matching the shape that fromJson reads.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val memberFields = value.memberFields
      MemberFieldsImpl_ResponseAdapter.MemberFields.toJson(writer, customScalarAdapters, memberFields)
    }

    /**
     * Only __typename is selected directly; all other keys in the object are left to
     * MemberFieldsImpl_ResponseAdapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
  }

  object User1 : Adapter<GetMembersQuery.User1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMembersQuery.User1 {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the buffered element so the fragment adapter reads the whole object again from its
      // start.
      reader.rewind()
      val memberFields = MemberFieldsImpl_ResponseAdapter.MemberFields.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return GetMembersQuery.User1(
        __typename = __typename,
        memberFields = memberFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMembersQuery.User1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val memberFields = value.memberFields
      MemberFieldsImpl_ResponseAdapter.MemberFields.toJson(writer, customScalarAdapters, memberFields)
    }

    val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
  }

  object User2 : Adapter<GetMembersQuery.User2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMembersQuery.User2 {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the buffered element so the fragment adapter reads the whole object again from its
      // start.
      reader.rewind()
      val memberFields = MemberFieldsImpl_ResponseAdapter.MemberFields.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return GetMembersQuery.User2(
        __typename = __typename,
        memberFields = memberFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMembersQuery.User2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val memberFields = value.memberFields
      MemberFieldsImpl_ResponseAdapter.MemberFields.toJson(writer, customScalarAdapters, memberFields)
    }

    val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
  }
}
