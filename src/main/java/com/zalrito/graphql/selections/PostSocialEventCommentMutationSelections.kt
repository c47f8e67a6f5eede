/*
 * Builds the selection tree for a mutation that posts a comment on a social event. It takes the
 * eventId and text variables and returns the new comment, whose fields come from the shared
 * comment fragment, the same one the comments query uses for its items.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.Mutation
import com.zalrito.graphql.type.SocialEventComment

public object PostSocialEventCommentMutationSelections {
  /**
   * __postSocialEventComment must be declared before __root, which passes it to selections() while
   * the object initializes.
   */
  private val __postSocialEventComment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type =
          GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SocialEventComment",
      possibleTypes = listOf("SocialEventComment")
    )
    .selections(com.zalrito.graphql.fragment.selections.SocialEventCommentFieldsSelections.__root)
    .build()
  )

  /**
   * The returned comment is non-null, and both arguments are filled from operation variables whose
   * names must match eventId and text.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "postSocialEventComment",
      type =
          SocialEventComment.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__postSocialEventComment_eventId)
      .value(CompiledVariable(name = "eventId"))
      .build(),
      CompiledArgument.Builder(Mutation.__postSocialEventComment_text)
      .value(CompiledVariable(name = "text"))
      .build()
    ))
    .selections(__postSocialEventComment)
    .build()
  )
}
