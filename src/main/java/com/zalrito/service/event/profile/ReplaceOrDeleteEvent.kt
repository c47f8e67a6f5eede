/*
 * Pairs an ICPhoto with an Int position; as a plain class it has reference equality.
 */
package com.zalrito.service.event.profile

import com.zalrito.shared.pojo.ICPhoto

class ReplaceOrDeleteEvent (val photo: ICPhoto, val position: Int)
