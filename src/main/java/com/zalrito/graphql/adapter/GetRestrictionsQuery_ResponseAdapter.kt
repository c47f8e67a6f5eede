/*
 * Converts the JSON response of GetRestrictionsQuery to and from its Kotlin model classes, with
 * one adapter object per nested selection. Data reads the three top-level objects and hands each
 * to its own adapter: Permissions in turn uses Members_widget, and Monetisation uses Wallet. Every
 * fromJson collects fields in any order into nullable locals, then checks required ones before
 * building the model. Each toJson writes the same fields in a fixed order. Each nested adapter is
 * called through obj(), which handles the JSON object's braces, so none of these methods opens or
 * closes an object itself.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetRestrictionsQuery

object GetRestrictionsQuery_ResponseAdapter {
  object Data : Adapter<GetRestrictionsQuery.Data> {

    /**
     * Reads one response object whose braces are already handled by the caller, since the root
     * Data object is not wrapped with obj() in this file.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetRestrictionsQuery.Data {

      // Nullable locals so a field that never appears can be told apart from one that was read.
      var __permissions: GetRestrictionsQuery.Permissions? = null
      var __monetisation: GetRestrictionsQuery.Monetisation? = null
      var __dateRestrictions: GetRestrictionsQuery.DateRestrictions? = null

      // selectName gives the position of the current field name in RESPONSE_NAMES, so the JSON may
      // list the fields in any order. Any other result ends the loop. If a name repeats, the last
      // value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets the Permissions adapter read a full nested object, braces included.
          0 -> __permissions = Permissions.obj().fromJson(reader, customScalarAdapters)
          1 -> __monetisation = Monetisation.obj().fromJson(reader, customScalarAdapters)
          2 -> __dateRestrictions =
            DateRestrictions.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing (it throws), so past these checks Kotlin smart-casts each
      // local to non-null for the constructor below.
      if (__permissions == null) missingField(reader, "permissions")
      if (__monetisation == null) missingField(reader, "monetisation")
      if (__dateRestrictions == null) missingField(reader, "dateRestrictions")

      return GetRestrictionsQuery.Data(
        permissions = __permissions,
        monetisation = __monetisation,
        dateRestrictions = __dateRestrictions,
      )
    }

    /**
     * Writes only name and value pairs. The surrounding braces come from whoever wraps this
     * adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRestrictionsQuery.Data,
    ) {
      writer.name("permissions")
      Permissions.obj().toJson(writer, customScalarAdapters, value.permissions)

      writer.name("monetisation")
      Monetisation.obj().toJson(writer, customScalarAdapters, value.monetisation)

      writer.name("dateRestrictions")
      DateRestrictions.obj().toJson(writer, customScalarAdapters, value.dateRestrictions)
    }

    /**
     * The order of this list must match the branch numbers in fromJson. Swapping two entries would
     * store each value in the wrong field.
     */
    val RESPONSE_NAMES = listOf("permissions", "monetisation", "dateRestrictions")
  }

  object Permissions : Adapter<GetRestrictionsQuery.Permissions> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetRestrictionsQuery.Permissions {

      // Example: for
      // {"can_message":true,"can_like":false,"members_widget":{"can_open_user":true}}, selectName
      // returns 1, then 0, then 2. That sets can_message=true and can_like=false before the nested
      // object is read.
      var __can_like: Boolean? = null
      var __can_message: Boolean? = null
      var __members_widget: GetRestrictionsQuery.Members_widget? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __can_like = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> __can_message = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> __members_widget =
            Members_widget.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A JSON null also leaves the local null here, so it fails just like an absent field.
      if (__can_like == null) missingField(reader, "can_like")
      if (__can_message == null) missingField(reader, "can_message")
      if (__members_widget == null) missingField(reader, "members_widget")

      return GetRestrictionsQuery.Permissions(
        can_like = __can_like,
        can_message = __can_message,
        members_widget = __members_widget,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRestrictionsQuery.Permissions,
    ) {
      writer.name("can_like")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_like)

      writer.name("can_message")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_message)

      writer.name("members_widget")
      Members_widget.obj().toJson(writer, customScalarAdapters, value.members_widget)
    }

    /**
     * Indices 0, 1 and 2 map to the branches in fromJson above.
     */
    val RESPONSE_NAMES = listOf("can_like", "can_message", "members_widget")
  }

  object Members_widget : Adapter<GetRestrictionsQuery.Members_widget> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetRestrictionsQuery.Members_widget {

      // The single required flag for the nested members_widget object.
      var __can_open_user: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __can_open_user = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without can_open_user the whole Permissions read fails, and with it the Data read.
      if (__can_open_user == null) missingField(reader, "can_open_user")

      return GetRestrictionsQuery.Members_widget(
        can_open_user = __can_open_user,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRestrictionsQuery.Members_widget,
    ) {
      writer.name("can_open_user")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_open_user)
    }

    val RESPONSE_NAMES = listOf("can_open_user")
  }

  /**
   * Parses the subscription flags and delegates the wallet object to Wallet.
   */
  object Monetisation : Adapter<GetRestrictionsQuery.Monetisation> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetRestrictionsQuery.Monetisation {

      var __is_subscribed: Boolean? = null
      var __is_lto_active: Boolean? = null
      var __wallet: GetRestrictionsQuery.Wallet? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a JSON boolean into the matching local.
          0 -> __is_subscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> __is_lto_active = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> __wallet = Wallet.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three Monetisation fields are required, the nested wallet included.
      if (__is_subscribed == null) missingField(reader, "is_subscribed")
      if (__is_lto_active == null) missingField(reader, "is_lto_active")
      if (__wallet == null) missingField(reader, "wallet")

      return GetRestrictionsQuery.Monetisation(
        is_subscribed = __is_subscribed,
        is_lto_active = __is_lto_active,
        wallet = __wallet,
      )
    }

    /**
     * The fields come out in list order no matter which order they were read in, so output order
     * can differ from the original input.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRestrictionsQuery.Monetisation,
    ) {
      writer.name("is_subscribed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_subscribed)

      writer.name("is_lto_active")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_lto_active)

      writer.name("wallet")
      Wallet.obj().toJson(writer, customScalarAdapters, value.wallet)
    }

    val RESPONSE_NAMES = listOf("is_subscribed", "is_lto_active", "wallet")
  }

  /**
   * Parses three required integer counters, for example
   * {"boosts":3,"superlikes":0,"date_coins":12}.
   */
  object Wallet : Adapter<GetRestrictionsQuery.Wallet> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetRestrictionsQuery.Wallet {

      var __boosts: Int? = null
      var __superlikes: Int? = null
      var __date_coins: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads a JSON number as an Int. A value of 0 is kept as 0 and counts as
          // present.
          0 -> __boosts = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> __superlikes = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> __date_coins = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only a missing or null counter fails here; zero passes these checks.
      if (__boosts == null) missingField(reader, "boosts")
      if (__superlikes == null) missingField(reader, "superlikes")
      if (__date_coins == null) missingField(reader, "date_coins")

      return GetRestrictionsQuery.Wallet(
        boosts = __boosts,
        superlikes = __superlikes,
        date_coins = __date_coins,
      )
    }

    /**
     * Writes each counter as a JSON number, in the order boosts, superlikes, date_coins.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRestrictionsQuery.Wallet,
    ) {
      writer.name("boosts")
      IntAdapter.toJson(writer, customScalarAdapters, value.boosts)

      writer.name("superlikes")
      IntAdapter.toJson(writer, customScalarAdapters, value.superlikes)

      writer.name("date_coins")
      IntAdapter.toJson(writer, customScalarAdapters, value.date_coins)
    }

    val RESPONSE_NAMES = listOf("boosts", "superlikes", "date_coins")
  }

  /**
   * The only adapter in this file whose field is optional.
   */
  object DateRestrictions : Adapter<GetRestrictionsQuery.DateRestrictions> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetRestrictionsQuery.DateRestrictions {

      // Stays null when the field is absent or explicitly null.
      var __unfinished_proposal_name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null as well as a string.
          0 ->
            __unfinished_proposal_name =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No missingField check here, so an empty object {} yields a model with
      // unfinished_proposal_name = null.
      return GetRestrictionsQuery.DateRestrictions(
        unfinished_proposal_name = __unfinished_proposal_name,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRestrictionsQuery.DateRestrictions,
    ) {
      // The name is always written; a null value is written as JSON null rather than the field
      // being left out.
      writer.name("unfinished_proposal_name")
      NullableStringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.unfinished_proposal_name,
      )
    }

    /**
     * A single entry, so selectName can only match index 0.
     */
    val RESPONSE_NAMES = listOf("unfinished_proposal_name")
  }
}
