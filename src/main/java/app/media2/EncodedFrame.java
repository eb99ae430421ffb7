/*
 * Holds one encoded buffer with its codec key and the size, presentation time in microseconds and
 * flags taken from a MediaCodec.BufferInfo. These values are copied when the frame is built, so
 * later changes to that info object do not alter the frame.
 */
package app.media2;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import app.media.ItemKey;

public final class EncodedFrame {
    public final ItemKey codec;
    public final int flags;
    public final long presentationTimeUs;
    public final int size;
    /**
     * Not final, unlike the other fields, so the frame's buffer can be replaced after
     * construction.
     */
    public ByteBuffer buffer;

    public EncodedFrame(ItemKey codec, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        this.codec = codec;
        this.buffer = buffer;
        this.size = bufferInfo.size;
        this.presentationTimeUs = bufferInfo.presentationTimeUs;
        this.flags = bufferInfo.flags;
    }
}
