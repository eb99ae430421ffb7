/*
 * Static wrappers that each make one Android framework call: a low-RAM decoding policy on an
 * ImageDecoder, creating and building PrecomputedText parameter builders, and turning on looping
 * for a Ringtone.
 */
package app.media;

import android.graphics.ImageDecoder;
import android.media.Ringtone;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class ApiHelper {
    /**
     * The low-RAM policy lets the decoder use a smaller pixel format to save memory, at some cost
     * in image quality.
     */
    public static void applyLowMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint mDisplayPaint) {
        return new PrecomputedText.Params.Builder(mDisplayPaint);
    }

    public static void enableLooping(Ringtone tone) {
        tone.setLooping(true);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
