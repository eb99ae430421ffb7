/*
 * Declares two operations that take a MediaFormat: configure, and createInputSurface, which
 * returns a Surface.
 */
package app.calls.media;

import android.media.MediaFormat;
import android.view.Surface;

import app.state.BottomNavIndexes;

public interface VideoEncoder2 extends BottomNavIndexes {
    void configure(MediaFormat mediaFormat);

    Surface createInputSurface(MediaFormat mediaFormat);
}
