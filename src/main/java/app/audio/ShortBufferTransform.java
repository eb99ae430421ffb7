/*
 * Converts ShortBuffer samples into another buffer; outputSize reports the destination size
 * needed.
 */
package app.audio;

import java.nio.ShortBuffer;

public interface ShortBufferTransform {

    int outputSize(int frameCount);

    void process(ShortBuffer src, ShortBuffer dst);
}
