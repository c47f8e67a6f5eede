/*
 * Carries no data; only the type of an instance means anything.
 */
package com.zalrito.service.event.wall;

public class OpenMemberProfileStart
{
}
