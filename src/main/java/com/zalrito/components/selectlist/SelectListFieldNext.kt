/*
 * Declares an empty marker class with no members or behavior.
 */
package com.zalrito.components.selectlist

class SelectListFieldNext
