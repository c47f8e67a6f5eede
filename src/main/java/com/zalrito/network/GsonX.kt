/*
 * Adds custom deserializers for the session, icon and member types to a Gson builder.
 */
package com.zalrito.network

import com.google.gson.GsonBuilder
import com.zalrito.shared.pojo.ICIconNew
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.service.ICMemberDeserializer
import com.zalrito.shared.service.ICSessionDeserializer
import com.zalrito.shared.service.ICSlideDeserializer

/**
 * Changes the receiver and returns that same builder, so it can sit in a call chain before
 * create().
 */
fun GsonBuilder.customBuilder(): GsonBuilder {

    registerTypeAdapter(ICSession::class.java, ICSessionDeserializer())
    registerTypeAdapter(ICIconNew::class.java, ICSlideDeserializer())
    registerTypeAdapter(ICMember::class.java, ICMemberDeserializer())

    return this
}
