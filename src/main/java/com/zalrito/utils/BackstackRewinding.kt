/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.zalrito.utils

interface BackstackRewinding {
}
