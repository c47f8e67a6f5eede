package com.zalrito.components.discovering.event.comments.domain

/**
 * Raised when the server reports a FORBIDDEN error on the event's comments field,
 * i.e. the viewer is not permitted to see this event's comments.
 */
class SocialEventCommentsForbiddenException : Exception("Comments are not visible to this viewer")
