/*
 * Base for billing sources; subclasses open their service connections in
 * startDataSourceConnections.
 */
package com.zalrito.components.membership.billing

abstract class BillingProvider {
    abstract fun startDataSourceConnections()
}
