/*
 * Guest record for an event with every value held as a string; checkins is the only mutable field.
 */
package com.zalrito.shared.pojo

data class ICGuest(
        val id:String,
        val event_id:String,
        val user_id:String,
        val added:String,
        val modified:String,
        val checked:String?,
        val tickets:String,
        var checkins:String,
        val firstname:String?,
        val lastname:String?,
        val comment:String?,
        val photo:String?,
        val status:String
)
