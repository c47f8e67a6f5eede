/*
 * Adds nothing to ICServiceResponse and only gives it a distinct type.
 */
package com.zalrito.shared.models.invite

import com.zalrito.shared.pojo.ICServiceResponse

class ICApplyInviteCodeResponse : ICServiceResponse()
