/*
 * Converts the monetisation query's response between JSON and GetMonetisationQuery objects, with
 * one adapter per nested level: Data holds Monetisation, which holds Wallet. Reading goes
 * top-down, and each fromJson hands its nested object to the next adapter through obj(), which
 * opens and closes that JSON object around the call. Writing mirrors the same path with toJson.
 * Every field read here passes through missingField, so an absent key makes parsing fail rather
 * than produce a partial object.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.GetMonetisationQuery

public object GetMonetisationQuery_ResponseAdapter {
    public object Data : Adapter<GetMonetisationQuery.Data> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetMonetisationQuery.Data {
            // Stays null until its key is read, so an absent key reaches missingField after the
            // loop.
            var monetisation: GetMonetisationQuery.Monetisation? = null
            while (true) {
                // selectName returns the current key's position in RESPONSE_NAMES, so branch 0 is
                // tied to "monetisation"; any other result ends the loop and the object is treated
                // as fully read.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> monetisation = Monetisation.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField fails with an error naming the absent key, so a response without
            // monetisation yields no Data at all.
            return GetMonetisationQuery.Data(
                monetisation = monetisation ?: missingField(reader, "monetisation")
            )
        }

        /**
         * Only the field name and value are written here; opening and closing the enclosing object
         * is left to the caller, in the same way that obj() does it for the nested adapters.
         */
        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetMonetisationQuery.Data,
        ) {
            writer.name("monetisation")
            Monetisation.obj().toJson(writer, customScalarAdapters, value.monetisation)
        }

        /**
         * The order is significant: the index that selectName returns is a position in this list,
         * and the when branches in fromJson match on it.
         */
        public val RESPONSE_NAMES: List<String> = listOf("monetisation")
    }

    public object Monetisation : Adapter<GetMonetisationQuery.Monetisation> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetMonetisationQuery.Monetisation {
            // Each local starts as null, so a key that never arrives can be detected once the loop
            // ends.
            var isSubscribed: Boolean? = null
            var isLtoActive: Boolean? = null
            var wallet: GetMonetisationQuery.Wallet? = null
            while (true) {
                // The indices follow RESPONSE_NAMES, so the key "wallet" yields 2 and routes the
                // nested object to Wallet. If a key repeats, the later value overwrites the
                // earlier one.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isLtoActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> wallet = Wallet.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // JSON keys and constructor parameters are snake_case while the locals are camelCase,
            // so a rename must keep the strings in RESPONSE_NAMES, missingField and toJson in
            // step.
            return GetMonetisationQuery.Monetisation(
                is_subscribed = isSubscribed ?: missingField(reader, "is_subscribed"),
                is_lto_active = isLtoActive ?: missingField(reader, "is_lto_active"),
                wallet = wallet ?: missingField(reader, "wallet")
            )
        }

        /**
         * Emits the three keys in the same order as RESPONSE_NAMES and delegates the nested wallet
         * to Wallet through obj().
         */
        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetMonetisationQuery.Monetisation,
        ) {
            writer.name("is_subscribed")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.is_subscribed)

            writer.name("is_lto_active")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.is_lto_active)

            writer.name("wallet")
            Wallet.obj().toJson(writer, customScalarAdapters, value.wallet)
        }

        public val RESPONSE_NAMES: List<String> = listOf("is_subscribed", "is_lto_active", "wallet")
    }

    public object Wallet : Adapter<GetMonetisationQuery.Wallet> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GetMonetisationQuery.Wallet {
            // IntAdapter reads each count as an Int, and all three counts are required.
            var boosts: Int? = null
            var superlikes: Int? = null
            var dateCoins: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> boosts = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> superlikes = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> dateCoins = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Arguments are evaluated in order, so for {"boosts":3,"superlikes":1} the first two
            // values are accepted and construction stops at missingField for "date_coins".
            return GetMonetisationQuery.Wallet(
                boosts = boosts ?: missingField(reader, "boosts"),
                superlikes = superlikes ?: missingField(reader, "superlikes"),
                date_coins = dateCoins ?: missingField(reader, "date_coins")
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetMonetisationQuery.Wallet,
        ) {
            writer.name("boosts")
            IntAdapter.toJson(writer, customScalarAdapters, value.boosts)

            writer.name("superlikes")
            IntAdapter.toJson(writer, customScalarAdapters, value.superlikes)

            writer.name("date_coins")
            IntAdapter.toJson(writer, customScalarAdapters, value.date_coins)
        }

        /**
         * These strings must match both the JSON keys and the indices used in fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf("boosts", "superlikes", "date_coins")
    }
}
