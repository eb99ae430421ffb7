/*
 * Serves one of two roles, chosen by constructor: a snapshot handle for a cache entry, or a writer
 * of length-framed messages to a sink. The closed flag makes close run once; a snapshot close
 * releases the entry's count, and a sink close closes the sink.
 */
package cache.disk

import app.call.signal.ProtoWriter
import app.pushtoken.PushTokenRequestAdapter
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import java.io.Closeable

class Editor: Closeable {

    private var mode: Int
    private var closed: Boolean = false
    private var target: Any? = null
    private var owner: Any? = null

    internal constructor(cache: DiskCache, entry: CacheEntry) {
        this.mode = 0
        this.target = entry
        this.owner = cache
    }

    constructor(sink: BufferedSink, messageAdapter: PushTokenRequestAdapter<out Any>) {
        this.mode = 1
        this.target = sink
        this.owner = messageAdapter
    }

    fun write(message: Any) {
        if (closed) throw IllegalStateException("closed")
        val tempBuffer = Buffer()
        // The adapter encodes the message into the ProtoWriter; after compact its buffer is moved
        // into tempBuffer.
        val writer: ProtoWriter = ProtoWriter().also {
            (owner as PushTokenRequestAdapter<Any>).encode(it, message)
        }
        writer.compact()
        tempBuffer.writeAll(writer.buffer)
        val outputSink = (target as BufferedSink)
        if (tempBuffer.size < 0) {
            outputSink.writeByte(0)
            outputSink.writeInt(tempBuffer.size.toInt())
            outputSink.writeAll(tempBuffer)
        } else {
            val temporaryBuffer = Buffer()
            // use closes the gzip sink before the size is read, so the gzip trailer is already in
            // temporaryBuffer and counted in the length.
            GzipSink(temporaryBuffer).buffer().use { sink ->
                sink.writeAll(tempBuffer)
            }
            // Frame layout: flag byte 1, a four-byte big-endian length of the compressed bytes,
            // then those bytes.
            outputSink.writeByte(1)
            outputSink.writeInt(temporaryBuffer.size.toInt())
            outputSink.writeAll(temporaryBuffer)
        }
        outputSink.flush()
    }

    override fun close() {
        when (mode) {
            0 -> {
                if (!closed) {
                    // Under the cache lock the count drops, and the last snapshot closed on a
                    // zombie entry removes it.
                    closed = true
                    (owner as DiskCache).run { synchronized(lock) { (target as CacheEntry).run { if (--lockingSourceCount == 0 && zombie) removeEntry(this) } } }
                }
            }
            else -> {
                if (!closed) {
                    closed = true
                    (target as BufferedSink).close()
                }
            }
        }
    }

}
