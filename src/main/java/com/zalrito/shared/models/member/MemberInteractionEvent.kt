/*
 * Three interaction kinds, LIKE, SKIP and SUPERLIKE, carrying no extra data.
 */
package com.zalrito.shared.models.member

enum class MemberInteractionEvent {
    LIKE, SKIP, SUPERLIKE
}
