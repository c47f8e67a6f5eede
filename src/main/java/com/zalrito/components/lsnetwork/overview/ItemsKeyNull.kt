package com.zalrito.components.lsnetwork.overview

// Default item key: no key for any item
public object ItemsKeyNull : Function1<Any?, Void?> {
  /**
   * A null key makes the list fall back to position-based keys.
   */
  public override operator fun invoke(it: Any?): Void? = null
}
