/*
 * Carries an optional link, title and message list as an ICServiceResponse that also declares
 * Parcelable.
 */
package com.zalrito.shared.models.invite

import android.os.Parcelable

import com.zalrito.shared.pojo.ICServiceResponse

data class ICInviteCode(
        val link: String?,
        val title: String?,
        val messages: List<String>?
) : ICServiceResponse(), Parcelable
