/*
 * Streams a file channel into a Cronet upload. The channel is opened from the source on the first
 * call to getLength, read or rewind, and is then shared. close closes it only if it was opened.
 */
package app.upload;

import app.torlero.TorleRoProcessor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileUploadProvider extends UploadDataProvider {
    public volatile FileChannel channel;
    public final Object lock = new Object();
    public final TorleRoProcessor source;

    public FileUploadProvider(TorleRoProcessor source) {
        this.source = source;
    }

    // Opens the channel lazily, at most once
    public final FileChannel getChannel() throws IOException {
        FileChannel ch = this.channel;
        if (ch == null) {
            // The volatile field lets later calls skip the lock. The second read under the lock
            // stops two threads from both opening a channel.
            synchronized (this.lock) {
                ch = this.channel;
                if (ch == null) {
                    ch = source.openChannel();
                    this.channel = ch;
                }
            }
        }
        return ch;
    }

    @Override
    public final void close() throws IOException {
        FileChannel ch = this.channel;
        if (ch != null) {
            ch.close();
        }
    }

    @Override
    public final long getLength() throws IOException {
        return getChannel().size();
    }

    @Override
    public final void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
        if (!buffer.hasRemaining()) {
            throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
        }
        FileChannel ch = getChannel();
        int read = 0;

        // Retries while a read transfers zero bytes. It stops after any positive count or at end
        // of file, which reads as -1.
        while (read == 0) {
            read = ch.read(buffer);
            if (read == -1) break;
        }

        sink.onReadSucceeded(false);
    }

    @Override
    public final void rewind(UploadDataSink sink) throws IOException {
            FileChannel channel = getChannel();
            // Moves the shared channel back to the start, so the next read sends the file again
            // from byte 0.
            channel.position(0);
            sink.onRewindSucceeded();
    }
}
