/*
 * A memberless module-internal class whose instances compare equal only to themselves.
 */
package com.zalrito.members

internal class SwitchMembersToWallEvent
