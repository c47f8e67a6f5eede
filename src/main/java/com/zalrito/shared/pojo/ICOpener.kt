/*
 * Holds an optional title and text, either of which may be null; the generated equals, hashCode
 * and copy cover both values.
 */
package com.zalrito.shared.pojo

data class ICOpener (val title: String?, val text: String?) {

}
