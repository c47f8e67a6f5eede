/*
 * Converts generated GraphQL query results into the restrictions domain models, copying each field
 * one to one and renaming snake_case response fields to camelCase properties. toRestrictions
 * builds the whole aggregate from one query. toDateRestrictions and toMonetisation each build one
 * part from a narrower query. The object has no fields, so its functions can be called in any
 * order from any thread.
 */
package com.zalrito.restrictions.data

import com.zalrito.graphql.GetDateRestrictionsQuery
import com.zalrito.graphql.GetMonetisationQuery
import com.zalrito.graphql.GetRestrictionsQuery
import com.zalrito.restrictions.DateAtEightRestrictions
import com.zalrito.restrictions.MembersWidgetPermission
import com.zalrito.restrictions.Monetisation
import com.zalrito.restrictions.Permission
import com.zalrito.restrictions.Restrictions
import com.zalrito.restrictions.Wallet

object RestrictionsMapper {

    /**
     * Nested response objects are read with no null checks, which compiles only because the
     * generated types declare them non-null.
     */
    fun toRestrictions(data: GetRestrictionsQuery.Data): Restrictions = Restrictions(
        permission = Permission(
            canLike = data.permissions.can_like,
            canMessage = data.permissions.can_message,
            membersWidget = MembersWidgetPermission(
                canOpenUser = data.permissions.members_widget.can_open_user,
            ),
        ),
        monetisation = Monetisation(
            isSubscribed = data.monetisation.is_subscribed,
            isLtoActive = data.monetisation.is_lto_active,
            wallet = Wallet(
                boosts = data.monetisation.wallet.boosts,
                superlikes = data.monetisation.wallet.superlikes,
                dateCoins = data.monetisation.wallet.date_coins,
            ),
        ),
        dateRestrictions = DateAtEightRestrictions(
            unfinishedProposalName = data.dateRestrictions.unfinished_proposal_name,
        ),
    )

    /**
     * Must stay in step with the dateRestrictions block inside toRestrictions.
     */
    fun toDateRestrictions(data: GetDateRestrictionsQuery.Data): DateAtEightRestrictions =
        DateAtEightRestrictions(
            unfinishedProposalName = data.dateRestrictions.unfinished_proposal_name,
        )

    /**
     * Duplicates the monetisation block of toRestrictions, so a new wallet field must be added in
     * both places.
     */
    fun toMonetisation(data: GetMonetisationQuery.Data): Monetisation = Monetisation(
        isSubscribed = data.monetisation.is_subscribed,
        isLtoActive = data.monetisation.is_lto_active,
        wallet = Wallet(
            boosts = data.monetisation.wallet.boosts,
            superlikes = data.monetisation.wallet.superlikes,
            dateCoins = data.monetisation.wallet.date_coins,
        ),
    )
}
