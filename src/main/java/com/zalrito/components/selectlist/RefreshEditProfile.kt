/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zalrito.components.selectlist

class RefreshEditProfile
