package image.decode

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * A [Source] wrapper that captures any exception thrown during [read]
 * operations before rethrowing it.
 */
class ExceptionCapturingSource(source: Source) : ForwardingSource(source) {
    /**
     * Set only on failure and never cleared, so it survives later successful reads.
     */
    private var _exception: Exception? = null
    /** Returns the captured exception from the most recent [read] failure, if any. */
    val exception: Exception? get() = _exception

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            _exception = e
            throw e
        }
    }
}
