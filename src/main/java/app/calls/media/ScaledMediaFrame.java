/*
 * Adds a final double scale to MediaFrame; the constructor passes buffer, timestamp and info up
 * before storing it.
 */
package app.calls.media;

import app.groupchat.DeferredAction;

import java.nio.ByteBuffer;

public final class ScaledMediaFrame extends MediaFrame {
    public final double scale;

    public ScaledMediaFrame(ByteBuffer buffer, long timestampUs, double scale, DeferredAction info) {
        super(buffer, timestampUs, info);
        this.scale = scale;
    }
}
