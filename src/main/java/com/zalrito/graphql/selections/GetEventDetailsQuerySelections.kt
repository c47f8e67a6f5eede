/*
 * Describes the response shape of the event-details query, which fetches one social event chosen
 * by the operation's id variable. The root field carries that variable as its argument. The
 * event's selections nest two user shapes, the organizer and the attendees, built from identical
 * field lists kept as separate properties. Properties are declared children first because the
 * object initializes them top to bottom, and each parent captures its child list when it is built.
 * Callers reach the tree only through __root.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DateTime
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.Query
import com.zalrito.graphql.type.SocialEvent
import com.zalrito.graphql.type.SocialEventAttendanceMode
import com.zalrito.graphql.type.SocialEventAttendanceStatus
import com.zalrito.graphql.type.SocialEventType
import com.zalrito.graphql.type.User

public object GetEventDetailsQuerySelections {
  /**
   * Same fields as attendeesSelections, but kept as a separate list, so editing one leaves the
   * other unchanged. The organizer and attendee shapes only stay aligned if both are edited
   * together. organizer itself is nullable on the event.
   */
  private val organizerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "big_photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = GraphQLString.type.notNull().list().notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "job_title",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * attendees is declared as [User], so both the list and any of its entries may be null. Within
   * each attendee, id, uuid, name and photos are required, and photos is [String!]!.
   */
  private val attendeesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "big_photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = GraphQLString.type.notNull().list().notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "job_title",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The event id is a non-null Int, whereas user ids in this query use the ID scalar. name, the
   * two datetimes and the contact fields are all nullable. type and attendance_mode are required
   * enums, and viewer_application_status is an optional one.
   */
  private val socialEventSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "start_datetime",
      type = DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "end_datetime",
      type = DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "location",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "address",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "postcode",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "phone",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = SocialEventType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "cover_photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "website",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "button_label",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "organizer",
      type = User.type
    )
    .selections(organizerSelections)
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = GraphQLString.type.notNull().list().notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "video_url",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "attendees",
      type = User.type.list()
    )
    .selections(attendeesSelections)
    .build(),
    CompiledField.Builder(
      name = "viewer_application_status",
      type = SocialEventAttendanceStatus.type
    )
    .build(),
    CompiledField.Builder(
      name = "attendance_mode",
      type = SocialEventAttendanceMode.type.notNull()
    )
    .build()
  )

  /**
   * The id argument is bound to the operation variable named id rather than a literal, so its
   * value comes from the variables supplied when the query runs. In Apollo's normalized cache the
   * argument values form part of the field's key. Fetching socialEvent with id 5 and then with id
   * 7 therefore stores two separate entries instead of overwriting one. The field is declared
   * non-null.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "socialEvent",
      type = SocialEvent.type.notNull()
    )
    .arguments(
      listOf(
        CompiledArgument.Builder(Query.__socialEvent_id).value(CompiledVariable("id")).build()
      )
    )
    .selections(socialEventSelections)
    .build()
  )

  /**
   * Returns the same prebuilt list on every access; nothing is rebuilt per request.
   */
  public val __root: List<CompiledSelection>
    get() = rootSelections
}
