/*
 * Declares an empty callback type, which ProfileSmallWidgetsAdapter takes as an optional argument.
 */
package com.zalrito.components.profiletab.widgets

interface ProfileSmallWidgetsCallback {

}
