/*
 * Event categories; the mapper turns unknown server types into EXTERNAL.
 */
package com.zalrito.components.discovering.event.details.data

enum class SocialEventType {
    INNER_CIRCLE,
    EXTERNAL
}
