/*
 * Keeps one session in memory; it starts null until a caller assigns it.
 */
package com.zalrito.shared.storage

import com.zalrito.shared.pojo.ICSession

class MockSessionStorage : SessionStorage {
    override var session: ICSession? = null
}
