/*
 * Service callback whose success and error handlers all have empty bodies, so any response passed
 * to it is dropped without side effects.
 */
package com.zalrito.components.registerslider

import com.zalrito.service.callback.ICSimpleKotlinServiceCallback
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICWallResponse

class SaveCustomFieldCallback internal constructor() : ICSimpleKotlinServiceCallback() {

    override fun successResponse(session: ICSession) {

    }

    override fun successResponse(memberResponse: ICMemberResponse) {

    }

    override fun successResponse(wallResponse: ICWallResponse) {

    }

    override fun errorResponse() {

    }
}
