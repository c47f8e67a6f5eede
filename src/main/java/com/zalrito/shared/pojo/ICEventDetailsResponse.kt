/*
 * Carries the details of one event as an ICServiceResponse subclass. Only title and export are
 * non-null, so every other part, from tag and address to rsvp and meta, must be null-checked
 * before use.
 */
package com.zalrito.shared.pojo

class ICEventDetailsResponse(
    val title               : String,
    val subtitle            : String?,
    val date                : String?,
    val tag                 : ICTag?,
    val description         : ICEventDescription?,
    val adress              : ICAddress?,
    val organised           : ICOrganizer?,
    val export              : String,
    val photos              : List<String>?,
    val users               : ICSpotDetailsWidget?,
    val video               : ICVideo?,
    val button              : ICBanner?,
    val rsvp                : ICEventRsvp?,
    val meta                : ICMeta?

) : ICServiceResponse()
