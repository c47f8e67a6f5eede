package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Localised strings for the social event comment thread.
 *
 * The reply-related strings are optional; English fallbacks are used when
 * they are missing.
 */
data class SocialEventCommentsTranslation(
  @SerializedName("section_title") val sectionTitle: String,
  @SerializedName("anonymous_author") val anonymousAuthor: String,
  @SerializedName("input_placeholder") val inputPlaceholder: String,
  @SerializedName("loading_more") val loadingMore: String,
  @SerializedName("post_error") val postError: String,
  @SerializedName("reply") val reply: String? = null,
  @SerializedName("replying_to") val replyingTo: String? = null,
  @SerializedName("cancel_reply") val cancelReply: String? = null,
) {
  fun getReplyText() = reply ?: FALLBACK_REPLY
  fun getCancelReplyText() = cancelReply ?: FALLBACK_CANCEL_REPLY

  /**
   * `replyingTo` is a format string with a `%name%` placeholder: substitute
   * the parent author's display name. If the parent was anonymous, fall
   * back to the section's anonymous placeholder.
   */
  fun replyingToText(authorName: String?): String {
    val template = replyingTo ?: FALLBACK_REPLYING_TO
    // An empty name is kept as is; only null uses anonymousAuthor.
    val name = authorName ?: anonymousAuthor
    // Every occurrence of %name% is replaced; a template without it is returned unchanged.
    return template.replace(NAME_PLACEHOLDER, name)
  }

  companion object {
    private const val NAME_PLACEHOLDER = "%name%"
    private const val FALLBACK_REPLY = "Reply"
    private const val FALLBACK_REPLYING_TO = "Replying to %name%"
    private const val FALLBACK_CANCEL_REPLY = "Cancel reply"

    /**
     * The reply fields are left null here, so the getters supply English text. For example,
     * FALLBACK.replyingToText(null) gives "Replying to Anonymous".
     */
    val FALLBACK = SocialEventCommentsTranslation(
      sectionTitle = "Comments",
      anonymousAuthor = "Anonymous",
      inputPlaceholder = "Add a comment…",
      loadingMore = "Loading more comments…",
      postError = "Couldn't post your comment. Please try again.",
    )
  }
}
