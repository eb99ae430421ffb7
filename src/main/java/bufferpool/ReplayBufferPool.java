/*
 * The constructor eagerly fills a fixed 32-slot array, giving each slot a new a_2 built with 16.
 */
package bufferpool;

public final class ReplayBufferPool {

    public final io.sentry.android.replay.util.a_2[] buffers = new io.sentry.android.replay.util.a_2[32];

    public ReplayBufferPool() {
        for (int i = 0; i < 32; i++) {
            buffers[i] = new io.sentry.android.replay.util.a_2(16);
        }
    }
}
