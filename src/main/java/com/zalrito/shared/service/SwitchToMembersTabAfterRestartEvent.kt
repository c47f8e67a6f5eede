/*
 * Marker type with no fields; its class alone carries the meaning.
 */
package com.zalrito.shared.service

class SwitchToMembersTabAfterRestartEvent
