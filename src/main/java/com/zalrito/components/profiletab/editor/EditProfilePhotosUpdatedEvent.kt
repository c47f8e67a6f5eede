package com.zalrito.components.profiletab.editor

/**
 * Event signalling that the profile photos have been updated.
 *
 * @constructor Create empty Edit profile photos updated event
 */
class EditProfilePhotosUpdatedEvent
