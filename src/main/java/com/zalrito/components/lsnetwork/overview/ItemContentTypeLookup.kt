package com.zalrito.components.lsnetwork.overview

// Maps a list index to the content type of the item at that index
public class ItemContentTypeLookup(
  private val contentType: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * index must lie within items, otherwise IndexOutOfBoundsException is thrown.
   */
  public override operator fun invoke(index: Int): Any? = contentType(items[index])
}
