/*
 * Describes one query that reads three top-level objects together: permissions, monetisation and
 * date restrictions. Permissions nests a members widget flag, and monetisation nests a wallet,
 * using the same shape as the standalone monetisation query. Each private list must be declared
 * before the list that references it, because Kotlin object properties initialize in order and a
 * later reference would otherwise see null.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DateRestrictions
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.MembersWidget
import com.zalrito.graphql.type.Monetisation
import com.zalrito.graphql.type.Permission
import com.zalrito.graphql.type.Wallet

public object GetRestrictionsQuerySelections {
  /**
   * This sits above __permissions because __permissions passes it to selections() while the object
   * is initializing.
   */
  private val __members_widget: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "can_open_user",
      type =
          GraphQLBoolean.type.notNull()
    )
    .build()
  )

  /**
   * can_like and can_message are plain non-null booleans, while members_widget is the only nested
   * object at this level.
   */
  private val __permissions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "can_like",
      type =
          GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "can_message",
      type =
          GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "members_widget",
      type =
          MembersWidget.type.notNull()
    )
    .selections(__members_widget)
    .build()
  )

  /**
   * This list and __monetisation are separate copies of the ones in
   * GetMonetisationQuerySelections, so a field added there does not appear here unless it is added
   * here too.
   */
  private val __wallet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "boosts",
      type =
          GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "superlikes",
      type =
          GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "date_coins",
      type =
          GraphQLInt.type.notNull()
    )
    .build()
  )

  private val __monetisation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "is_subscribed",
      type =
          GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "is_lto_active",
      type =
          GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "wallet",
      type =
          Wallet.type.notNull()
    )
    .selections(__wallet)
    .build()
  )

  /**
   * unfinished_proposal_name is nullable, so this non-null dateRestrictions object can hold only a
   * null value.
   */
  private val __dateRestrictions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unfinished_proposal_name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * All three root fields are non-null objects with no arguments, so each one is requested as a
   * whole in every response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "permissions",
      type =
          Permission.type.notNull()
    )
    .selections(__permissions)
    .build(),
    CompiledField.Builder(
      name = "monetisation",
      type =
          Monetisation.type.notNull()
    )
    .selections(__monetisation)
    .build(),
    CompiledField.Builder(
      name = "dateRestrictions",
      type =
          DateRestrictions.type.notNull()
    )
    .selections(__dateRestrictions)
    .build()
  )
}
