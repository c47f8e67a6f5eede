/*
 * Holds a single read-only integer value passed in at construction.
 */
package com.zalrito.components.selectlist

class UpdateSelectListFieldProgress(val value: Int)
