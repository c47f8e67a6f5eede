/*
 * Plain data pairing an optional title, badge and text with field strings.
 */
package com.zalrito.shared.pojo

data class ICGroup(val title:String?, val fields:List<String>, val badge:ICMessageBadge?, val text:String?)
