/*
 * Bundles a ByteBuffer, a long timestampUs and a DeferredAction into final fields, and the
 * constructor stores the given references without copying them.
 */
package app.calls.media;

import app.groupchat.DeferredAction;

import java.nio.ByteBuffer;

public class MediaFrame {

    public final ByteBuffer buffer;

    public final long timestampUs;

    public final DeferredAction info;

    public MediaFrame(ByteBuffer buffer, long timestampUs, DeferredAction deferredAction) {
        this.buffer = buffer;
        this.timestampUs = timestampUs;
        this.info = deferredAction;
    }

}
