/*
 * Declares an empty class with no members, so only its type carries meaning.
 */
package com.zalrito.controller

class RestartAppEvent
