/*
 * Plain class holding an ICSession; not a data class, so equality is by reference.
 */
package com.zalrito.service.event.intro

import com.zalrito.shared.pojo.ICSession

class LoginPhoneSuccessEvent (val session: ICSession)
