/*
 * Enumerates twenty-two kinds of profile entry, from photo and name entries to languages, star
 * sign and city.
 */
package com.zalrito.components.fullprofile

enum class Type {
    FIRST,
    FIRST_GALLERY,
    PHOTO,
    NAME,
    JOB,
    BADGES,
    BASIC,
    NETWORKS,
    ABOUT,
    INTEREST,
    RELATED,
    EVENTS,
    TRIPS,
    SPOTS,
    INVITED,
    LOCATION,
    FOOTER,
    LANGUAGES,
    LIFESTYLE,
    PROFILE_PROMPT,
    STAR_SIGN,
    CITY
}
