/*
 * Holds alerts in a shared map keyed by alias. A later alert with the same alias replaces the
 * earlier one, and null alerts or alerts without an alias are skipped.
 */
package com.zalrito.components.alerts

import com.zalrito.shared.pojo.ICAlert

class AlertsQueue {
    var queue: HashMap<String, ICAlert> = HashMap()

    fun addAlert(alert: ICAlert?, alias: String) {
        alert?.let { queue.put(alias, alert) }
    }

    fun addAlerts(alerts: List<ICAlert>?) {
        alerts?.forEach {
            it.alias?.let { a -> queue.put(a, it) }
        }
    }

    fun getAlertWith(id: String): ICAlert? {
        return queue[id]
    }

    companion object {
        val instance = AlertsQueue()
    }
}
