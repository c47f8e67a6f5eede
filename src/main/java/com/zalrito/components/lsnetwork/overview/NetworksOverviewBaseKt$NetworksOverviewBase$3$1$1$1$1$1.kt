/*
 * Binds one banner to an item action so a handler can call it later without arguments.
 */
package com.zalrito.components.lsnetwork.overview

import com.zalrito.shared.pojo.NetworkBanner

internal final class ItemActionInvoker(
  private val itemAction: (NetworkBanner) -> Unit,
  private val banner: NetworkBanner,
) : Function0<Unit> {
  public override operator fun invoke() {
    itemAction(banner)
  }
}
