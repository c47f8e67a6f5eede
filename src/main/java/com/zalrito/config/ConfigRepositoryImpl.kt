/*
 * Keeps the config in a plain in-memory field that starts as null.
 */
package com.zalrito.config

import com.zalrito.shared.models.registering.ICConfigData

class ConfigRepositoryImpl : ConfigRepository {
  override var data: ICConfigData? = null
}
