/*
 * Five labels for where a photo selection starts, with no data or behaviour.
 */
package com.zalrito.components.registerslider

enum class PhotoSelectionSource {
    IntroUpload,
    PhotoUpload,
    PhotoStart,
    FailedVerificationUpload,
    MorePhotosUpload
}
