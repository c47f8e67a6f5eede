package com.zalrito.components.activity.youliked

/**
 * Open Activity \ You to show users you liked
 */
class OpenYouLikedEvent
