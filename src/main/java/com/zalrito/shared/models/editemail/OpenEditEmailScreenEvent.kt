package com.zalrito.shared.models.editemail

/**
 * Event that signals that we need to open the edit email screen.
 */
class OpenEditEmailScreenEvent
