/*
 * Content type and length come from the delegate; writeTo routes the delegate's output through a
 * counting sink that calls the listener after every chunk.
 */
package com.zalrito.components.facetec

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Wraps a request body and reports, as it is written, how many of its bytes have gone out.
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: Listener
) : RequestBody() {

    interface Listener {
        fun onUploadProgressChanged(bytesWritten: Long, totalBytes: Long)
    }

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // If the delegate's length is unknown, RequestBody reports -1, and the listener receives
        // that value as total.
        val total = contentLength()
        val counting = object : ForwardingSink(sink) {
            private var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener.onUploadProgressChanged(written, total)
            }
        }.buffer()
        delegate.writeTo(counting)
        // The buffered wrapper can still hold bytes, so flushing pushes the tail out and reports
        // the last progress.
        counting.flush()
    }
}
