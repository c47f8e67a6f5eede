/*
 * Declares one mutable, nullable registration config value for readers and writers to share.
 */
package com.zalrito.config

import com.zalrito.shared.models.registering.ICConfigData

interface ConfigRepository {
    var data: ICConfigData?
}
