/*
 * Pairs a codec output buffer with the size, timestamp and flags copied from its
 * MediaCodec.BufferInfo, so later changes to that info never reach the frame.
 */
package media;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import codec.Codec;

public final class OutputFrame {
    public final Codec codec;
    public ByteBuffer buffer;
    public final int size;
    public final long presentationTimeUs;
    public final int flags;
    public OutputFrame(Codec codec, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.codec = codec;
        this.buffer = buffer;
        this.size = info.size;
        this.presentationTimeUs = info.presentationTimeUs;
        this.flags = info.flags;
    }
}
