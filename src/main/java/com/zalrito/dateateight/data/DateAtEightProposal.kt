/*
 * Models a date proposal with a member, with a direction, a venue, proposed days and an expiry
 * timestamp string. The companion builds preview fixtures: outgoing and incoming variants, each
 * either live or expired, all anchored to one fixed mockNow. The four builders differ only in
 * direction and in the sign of the expiry offset. Each gives a fresh random id, a mock member, a
 * mock venue and two Available 08:00 slots.
 */
package com.zalrito.dateateight.data

import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.shared.models.member.MemberUser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

data class DateAtEightProposal(
  val id: String,
  val direction: DateAtEightProposalDirection,
  val member: MemberUser,
  val venue: DateAtEightProposalVenue,
  val proposedTimes: List<ProposedDay>,
  val expiresAt: String,
) {

  companion object {
    /**
     * Fixed reference time. Every mock offset is computed from it instead of the clock, so the
     * fixtures are identical across runs apart from their ids.
     */
    val mockNow: LocalDateTime = LocalDateTime.of(2026, 11, 10, 12, 0)

    /**
     * Proposed days fall one and two days after mockNow. expiresAt is mockNow plus one day,
     * formatted as local time at 12:00:00.000 followed by a literal Z, with no zone conversion.
     */
    fun mockOutgoing(): DateAtEightProposal {
      return DateAtEightProposal(
        id = UUID.randomUUID().toString(),
        direction = DateAtEightProposalDirection.OUTGOING,
        member = MemberUser.mock(),
        venue = DateAtEightProposalVenue.mock(),
        proposedTimes = listOf(
          ProposedDay(
            date = mockNow.plusDays(1).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
          ProposedDay(
            date = mockNow.plusDays(2).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
        ),
        expiresAt = mockNow.plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")).toString()
      )
    }

    /**
     * Same as mockOutgoing except that the expiry is one day before mockNow, so it already lies in
     * the past relative to mockNow.
     */
    fun mockOutgoingExpired(): DateAtEightProposal {
      return DateAtEightProposal(
        id = UUID.randomUUID().toString(),
        direction = DateAtEightProposalDirection.OUTGOING,
        member = MemberUser.mock(),
        venue = DateAtEightProposalVenue.mock(),
        proposedTimes = listOf(
          ProposedDay(
            date = mockNow.plusDays(1).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
          ProposedDay(
            date = mockNow.plusDays(2).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
        ),
        expiresAt = mockNow.plusDays(-1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")).toString()
      )
    }

    /**
     * Incoming counterpart of mockOutgoing, with the same slots and a one-day-ahead expiry.
     */
    fun mockIncoming(): DateAtEightProposal {
      return DateAtEightProposal(
        id = UUID.randomUUID().toString(),
        direction = DateAtEightProposalDirection.INCOMING,
        member = MemberUser.mock(),
        venue = DateAtEightProposalVenue.mock(),
        proposedTimes = listOf(
          ProposedDay(
            date = mockNow.plusDays(1).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
          ProposedDay(
            date = mockNow.plusDays(2).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
        ),
        expiresAt = mockNow.plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")).toString()
      )
    }

    /**
     * Incoming proposal whose expiry is one day before mockNow.
     */
    fun mockIncomingExpired(): DateAtEightProposal {
      return DateAtEightProposal(
        id = UUID.randomUUID().toString(),
        direction = DateAtEightProposalDirection.INCOMING,
        member = MemberUser.mock(),
        venue = DateAtEightProposalVenue.mock(),
        proposedTimes = listOf(
          ProposedDay(
            date = mockNow.plusDays(1).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
          ProposedDay(
            date = mockNow.plusDays(2).toLocalDate(),
            time = "08:00",
            state = ProposedDayState.Available,
          ),
        ),
        expiresAt = mockNow.plusDays(-1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")).toString()
      )
    }
  }

}
