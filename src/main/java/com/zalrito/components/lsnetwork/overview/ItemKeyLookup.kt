package com.zalrito.components.lsnetwork.overview

// Maps a list index to the key of the item at that index
public class ItemKeyLookup(
  private val key: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * index must lie within items, otherwise IndexOutOfBoundsException is thrown.
   */
  public override operator fun invoke(index: Int): Any? = key(items[index])
}
