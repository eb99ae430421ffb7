/*
 * Adds a double duration to a buffered frame, passing the data, timestamp and type to the parent
 * constructor.
 */
package app.media.codec;

import java.nio.ByteBuffer;

public final class DurationFrame extends BufferedFrame {
    public final double durationSeconds;

    public DurationFrame(ByteBuffer data, long timestampUs, double durationSeconds, io.ktor.websocket.a_2 type) {
        super(data, timestampUs, type);
        this.durationSeconds = durationSeconds;
    }
}
