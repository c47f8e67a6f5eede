/*
 * Abstract contract for analytics back ends. Subclasses log events, either as typed registration
 * or approved names or as free strings, and they set a user's id and properties. The class also
 * supplies convertJsonToBundle, a shared helper that turns a JSONObject into an Android Bundle.
 */
package com.zalrito.components.analyzer

import android.os.Bundle
import com.zalrito.shared.pojo.ICUser
import org.json.JSONException
import org.json.JSONObject

abstract class AnalyzerTool {

    /**
     * Picks the Bundle setter by the runtime simple class name of each value, and turns nested
     * JSONObjects into nested Bundles by recursion. Any other type is stored as its class name, so
     * {"a":[1]} gives a = "JSONArray". A JSONException ends the loop and returns the keys copied
     * so far.
     */
    fun convertJsonToBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        try {
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                val elem = json.get(key)
                when (elem.javaClass.simpleName) {
                    "String" -> bundle.putString(key, elem as String)
                    "Integer" -> bundle.putInt(key, elem as Int)
                    "Long" -> bundle.putLong(key, elem as Long)
                    "Float" -> bundle.putFloat(key, elem as Float)
                    "Boolean" -> bundle.putBoolean(key, elem as Boolean)
                    "JSONObject" -> bundle.putBundle(key, convertJsonToBundle(elem as JSONObject))
                    "Double" -> bundle.putDouble(key, elem as Double)
                    else -> bundle.putString(key, elem.javaClass.simpleName)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return bundle
    }

    abstract fun logEvent(name: AnalyzerEventNames.Registration)
    abstract fun logEvent(name: AnalyzerEventNames.Approved, params: Map<String, String>?)
    abstract fun logEvent(name: String, params: Map<String, String>?)

    /**
     * Takes raw profile fields and leaves it to each implementation to map them onto user
     * properties.
     */
    abstract fun assignUser(userId: String?, gender: String?, nationality: String?,
                            education: String?, industry: String?, job: String?, firstName: String?, lastName: String?)

    /**
     * A nullable user lets an implementation treat null as clearing the current identity, as
     * FirebaseAnalyzer does.
     */
    abstract fun assignUser(user: ICUser?, rank: String?)

    abstract fun updateUser(name: AnalyzerPropertyNames.User, value: String?)

    abstract fun incrementUserProperty(name: AnalyzerPropertyNames.User)
}
