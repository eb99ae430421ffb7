/*
 * Feeds one ByteBuffer to a Cronet upload, copying as much as fits into each buffer Cronet offers,
 * and can rewind to the start.
 */
package app.upload;

import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteBufferUploadProvider extends UploadDataProvider {
    public final ByteBuffer buffer;

    public ByteBufferUploadProvider(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final long getLength() {
        // Length is the limit counted from index 0, which matches rewind resetting the position to
        // 0.
        return this.buffer.limit();
    }

    @Override
    public final void read(UploadDataSink sink, ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
        }
        int remaining = buffer.remaining();
        ByteBuffer src = this.buffer;
        if (remaining >= src.remaining()) {
            buffer.put(this.buffer);
        } else {
            // Narrow the source limit so only as many bytes as fit are copied
            int oldLimit = src.limit();
            // Example: with 8 bytes free, source position 10 and limit 30, the limit becomes 18
            // and 8 bytes are copied. The position ends at 18 and the limit returns to 30.
            src.limit(src.position() + buffer.remaining());
            buffer.put(this.buffer);
            src.limit(oldLimit);
        }
        sink.onReadSucceeded(false);
    }

    @Override
    public final void rewind(UploadDataSink sink) {
        this.buffer.position(0);
        sink.onRewindSucceeded();
    }
}
