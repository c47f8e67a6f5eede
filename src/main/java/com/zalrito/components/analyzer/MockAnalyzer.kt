/*
 * Records events in memory so they can be inspected. log and params are parallel lists: params[i]
 * holds the map passed with log[i]. The user methods do nothing.
 */
package com.zalrito.components.analyzer

import com.zalrito.shared.pojo.ICUser

class MockAnalyzer : AnalyzerTool() {

    val log = arrayListOf<String>()
    val params = arrayListOf<Map<String, String>?>()

    override fun logEvent(name: AnalyzerEventNames.Registration) {
        log.add(name.value)
        // Registration events carry no parameters, so null is added to keep params aligned with
        // log.
        params.add(null)
    }

    override fun logEvent(name: AnalyzerEventNames.Approved, params: Map<String, String>?) {
        log.add(name.value)
        // this.params is needed because the parameter shadows the field. The map is stored as
        // passed, null included.
        this.params.add(params)
    }

    override fun logEvent(name: String, params: Map<String, String>?) {
        log.add(name)
        this.params.add(params)
    }

    override fun assignUser(userId: String?, gender: String?, nationality: String?,
                            education: String?, industry: String?, job: String?, firstName: String?, lastName: String?) {
    }

    override fun assignUser(user: ICUser?, rank: String?) {
    }

    override fun updateUser(name: AnalyzerPropertyNames.User, value: String?) {
    }

    override fun incrementUserProperty(name: AnalyzerPropertyNames.User) {
    }
}
