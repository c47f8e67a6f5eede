/*
 * Empty marker class, so only its type carries meaning and any instance is interchangeable.
 */
package com.zalrito.service.event

class ClosePhotoTipsEvent
