/*
 * Wraps the optional privacy settings carried by the session's app-permissions entry.
 */
package com.zalrito.shared.pojo

class ICSessionAppPermission(val privacy:ICSessionPrivacy?)
