/*
 * Declares no properties, so only its type carries meaning.
 */
package com.zalrito.components.editor.profileprompts

class ProfilePromptUpdatedEvent
