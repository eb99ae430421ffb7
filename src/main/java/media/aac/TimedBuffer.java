/*
 * Plain mutable holder pairing a data buffer with timestamp, flags, gain and tag.
 */
package media.aac;

import buffers.DataBuffer;

public final class TimedBuffer {
    public DataBuffer buffer;
    public int flags;
    public float gain;
    public String tag;
    public long timestampUs;
}
