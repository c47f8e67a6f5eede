/*
 * Describes, as an Apollo compiled selection tree, the fields a monetisation query reads: one
 * non-null monetisation object with two subscription flags and a non-null wallet of three integer
 * balances. __root is the entry point, and each private list is attached one level deeper through
 * selections().
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.Monetisation
import com.zalrito.graphql.type.Wallet

public object GetMonetisationQuerySelections {
  /**
   * This is declared first because object properties initialize from top to bottom; if it moved
   * below __monetisation, the selections call there would receive null instead of these three
   * fields.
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

  /**
   * wallet is the only field at this level with sub-selections, and it links the tree down to
   * __wallet.
   */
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

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "monetisation",
      type =
          Monetisation.type.notNull()
    )
    .selections(__monetisation)
    .build()
  )
}
