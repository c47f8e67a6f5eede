/*
 * An empty class visible only inside this module, with no fields or behavior.
 */
package com.zalrito.members

internal class SwitchMembersToMatcherEvent
