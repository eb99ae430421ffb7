/*
 * Holds a frame's data buffer, a long timestamp and a frame type, each set once by the constructor
 * and never reassigned.
 */
package app.media.codec;

import java.nio.ByteBuffer;

public class BufferedFrame {
    public final ByteBuffer data;
    public final long timestampUs;
    public final io.ktor.websocket.a_2 frameType;

    public BufferedFrame(ByteBuffer data, long timestampUs, io.ktor.websocket.a_2 frameType) {
        this.data = data;
        this.timestampUs = timestampUs;
        this.frameType = frameType;
    }
}
