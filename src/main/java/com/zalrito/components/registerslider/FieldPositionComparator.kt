/*
 * Orders map entries by their ICField position, where a null entry, field or position sorts before
 * any non-null position.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.pojo.ICField
import java.util.Comparator
import kotlin.comparisons.compareValues

class FieldPositionComparator<T> : Comparator<Map.Entry<String, ICField>> {

    override fun compare(o1: Map.Entry<String, ICField>?, o2: Map.Entry<String, ICField>?): Int {
        return compareValues(o1?.value?.position, o2?.value?.position)
    }

}
