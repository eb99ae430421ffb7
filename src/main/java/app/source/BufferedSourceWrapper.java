/*
 * Adapts an already buffered okio source to Source2 by handing it out unchanged. Both fields hold
 * the same reference, and close closes that source, so nothing should read from getSource after
 * close.
 */
package app.source;

import java.io.IOException;

import okio.BufferedSource;

public final class BufferedSourceWrapper implements Source2 {
    public final BufferedSource delegate;
    public final BufferedSource source;

    public BufferedSourceWrapper(BufferedSource delegate) {
        this.delegate = delegate;
        this.source = delegate;
    }

    @Override // java.lang.AutoCloseable
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override // app.source.Source2
    public BufferedSource getSource() {
        return this.source;
    }
}
