/*
 * Error reported when a requested social event cannot be found.
 */
package com.zalrito.components.discovering.event.details.domain

class SocialEventDetailsNotFoundException: Exception("Social event not found")
