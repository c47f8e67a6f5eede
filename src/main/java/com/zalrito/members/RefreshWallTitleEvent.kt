/*
 * Declares an empty module-internal class whose instances carry no data, only their type.
 */
package com.zalrito.members

internal class RefreshWallTitleEvent
