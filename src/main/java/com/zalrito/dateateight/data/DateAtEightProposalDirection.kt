/*
 * App-side direction of a date proposal, mapped one-to-one from the GraphQL direction enum.
 */
package com.zalrito.dateateight.data

enum class DateAtEightProposalDirection {
    INCOMING,
    OUTGOING
}
