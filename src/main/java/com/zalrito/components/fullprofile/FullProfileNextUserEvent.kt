package com.zalrito.components.fullprofile

/**
 * Posted when the full profile is done with a member (liked, skipped or superliked), so the list
 * that opened it drops that member and opens the next one.
 */
class FullProfileNextUserEvent(val userId: String?)
