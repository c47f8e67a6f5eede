/*
 * Describes the replySocialEventComment mutation as Apollo compiled selections, which Apollo uses
 * to read and cache the response. __root selects the non-null field and passes it the commentId
 * and text operation variables. __replySocialEventComment supplies the fields requested inside
 * that result, including the shared reply fragment.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.fragment.selections.SocialEventCommentReplyFieldsSelections
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.Mutation
import com.zalrito.graphql.type.SocialEventCommentReply

object ReplySocialEventCommentMutationSelections {
    /**
     * Declared ahead of __root because object properties initialise in source order and __root
     * reads this list. __typename is selected so the fragment, whose only possible type is
     * SocialEventCommentReply, can be matched against the returned object.
     */
    private val __replySocialEventComment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "SocialEventCommentReply",
            possibleTypes = listOf("SocialEventCommentReply")
        )
            .selections(SocialEventCommentReplyFieldsSelections.__root)
            .build()
    )

    /**
     * Each CompiledVariable name must equal a variable declared by the operation. The argument
     * definitions themselves come from Mutation.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "replySocialEventComment",
            type = SocialEventCommentReply.type.notNull()
        )
            .arguments(listOf(
                CompiledArgument.Builder(Mutation.__replySocialEventComment_commentId)
                    .value(CompiledVariable("commentId"))
                    .build(),
                CompiledArgument.Builder(Mutation.__replySocialEventComment_text)
                    .value(CompiledVariable("text")).build()
            ))
            .selections(__replySocialEventComment)
            .build()
    )
}
