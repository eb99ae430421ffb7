/*
 * Serves an in-memory byte array as a Source2 by writing it into an okio Buffer once, at
 * construction.
 */
package app.source;

import okio.Buffer;
import okio.BufferedSource;

public final class ByteArraySource implements Source2 {
    public final Buffer buffer;

    public ByteArraySource(byte[] data) {
        Buffer buffer = new Buffer();
        buffer.write(data);
        this.buffer = buffer;
    }

    /**
     * Nothing is released, because the data lives only in the heap buffer, and the buffer stays
     * readable after close.
     */
    @Override // java.lang.AutoCloseable
    public void close() {
    }

    @Override // app.source.Source2
    public BufferedSource getSource() {
        return this.buffer;
    }
}
