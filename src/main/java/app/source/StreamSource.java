/*
 * Wraps an InputStream as a Source2 by layering an okio buffer over it at construction. Closing
 * closes the raw stream directly, and the buffered source reads from that same stream, so the
 * source should not be read after close.
 */
package app.source;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

public final class StreamSource implements Source2 {
    public final BufferedSource source;
    public final InputStream stream;

    public StreamSource(InputStream stream) {
        this.stream = stream;
        this.source = Okio.buffer(Okio.source(stream));
    }

    @Override // java.lang.AutoCloseable
    public void close() throws IOException {
        this.stream.close();
    }

    @Override // app.source.Source2
    public BufferedSource getSource() {
        return this.source;
    }
}
