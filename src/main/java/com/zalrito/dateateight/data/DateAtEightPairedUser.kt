/*
 * Bundles a paired member with a date activity, a time string and a neighbourhood, and can build a
 * randomised instance. The display time goes through the String extension localeActivityTime, and
 * toICMember copies the member's fields into an ICMember.
 */
package com.zalrito.dateateight.data

import com.zalrito.graphql.type.DateActivityType
import com.zalrito.shared.models.member.MemberUser
import com.zalrito.shared.pojo.ICMember
import java.util.Locale
import java.util.UUID
import kotlin.random.Random

data class DateAtEightPairedUser (
  val user: MemberUser,
  val activityType: DateActivityType,
  val activityTime: String,
  val neighbourhood: String
) {

  companion object {
    fun random(): DateAtEightPairedUser {
      val random = Random
      // One photo URL is drawn and passed to two constructor slots below, so both always hold the
      // same image.
      val adult = arrayOf("https://images.example/main/photo_1.jpg", "https://images.example/main/photo_2.jpg", "https://images.example/main/photo_3.jpg", "https://images.example/main/photo_4.jpg").random(random)

      val generatedUser = MemberUser(
        "15",
        UUID.randomUUID().toString(),
        listOf("Alice", "Bella", "Carla", "Daisy", "Emma").random(random),
        random.nextInt(18, 50),
        adult,
        adult,
        emptyList(),
        null,
        ""
      )

      return DateAtEightPairedUser(
        user = generatedUser,
        activityType = DateActivityType.entries.filterNot { it == DateActivityType.UNKNOWN__ }.random(random),
        activityTime = listOf("8AM", "8PM").random(random),
        neighbourhood = listOf("De pijp", "Old IC office", "Oldest IC office", "De Bailie").random(random)
      )
    }
  }

  /**
   * Defaults to Locale.ENGLISH, unlike the extension, which defaults to Locale.getDefault().
   */
  fun localeActivityTime(is24Hour: Boolean, locale: Locale = Locale.ENGLISH): String {
    return this.activityTime.localeActivityTime(is24Hour, locale)
  }

  fun toICMember(): ICMember = ICMember().also {
    it.id = user.id
    it.name = user.name
    it.age = user.age
    it.photo = user.photo
    it.photos = user.photos
    it.jobTitle = user.jobTitle
    it.likesEventPayload = user.likesEventPayload
    it.bigPhoto = user.bigPhoto
  }

}
