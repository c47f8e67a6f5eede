/*
 * Lets a holder of a list expose its LinearLayoutManager to callers.
 */
package com.zalrito.fragment.messages

import androidx.recyclerview.widget.LinearLayoutManager

interface RecyclerViewContainer {

    fun getRecyclerViewLayoutManager(): LinearLayoutManager
}
