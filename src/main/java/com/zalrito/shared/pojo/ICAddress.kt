/*
 * Carries an address entry: a required title plus optional action, map, text, phone and website
 * strings.
 */
package com.zalrito.shared.pojo

data class ICAddress(val title: String,
                     val action: String?,
                     val map: String?,
                     val text: String?,
                     val phone: String?,
                     val website: String?)
