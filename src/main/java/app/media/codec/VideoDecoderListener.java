/*
 * A callback interface adding two hooks: one told of a new MediaFormat and one returning a Surface
 * for a format.
 */
package app.media.codec;

import android.media.MediaFormat;
import android.view.Surface;

import app.media.callbacks.MediaCallbackBase;

public interface VideoDecoderListener extends MediaCallbackBase {
    void onOutputFormatChanged(MediaFormat format);
    Surface createOutputSurface(MediaFormat format);
}
