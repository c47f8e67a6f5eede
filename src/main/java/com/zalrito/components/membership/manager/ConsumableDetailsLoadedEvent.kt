/*
 * Declares an empty class with no members, so only its type carries meaning.
 */
package com.zalrito.components.membership.manager

class ConsumableDetailsLoadedEvent
