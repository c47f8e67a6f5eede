/*
 * Contract with one nullable, read-write session property and nothing else.
 */
package com.zalrito.shared.storage

import com.zalrito.shared.pojo.ICSession

interface SessionStorage {
    var session: ICSession?
}
