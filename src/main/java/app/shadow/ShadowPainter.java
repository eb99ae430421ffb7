/*
 * Holds shared gradient stop tables, several preconfigured Paint objects and a reusable Path for
 * drawing shadows. The static arrays are allocated once for the class, while each instance gets
 * its own paints built in the constructor.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {

    public static final int[] threeStopColors;

    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};

    public static final int[] fourStopColors;

    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Path scratchPath = new Path();

    public final Paint shadowPaint;

    public final Paint gradientPaint;

    public final Paint transparentPaint;

    public final Paint gradientPaintCopy;

    public final int shadowStartColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 68);

    public final int shadowMiddleColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 20);

    public final int shadowEndColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 0);

    static {
        int[] colors = new int[3];
        threeStopColors = colors;
        int[] moreColors = new int[4];
        fourStopColors = moreColors;
    }

    public ShadowPainter() {
        // Field initializers run before this body, so shadowStartColor already has its value when
        // it is applied here.
        Paint paint = new Paint();
        paint.setColor(this.shadowStartColor);
        Paint paint2 = new Paint();
        paint2.setColor(0);
        this.transparentPaint = paint2;
        this.shadowPaint = paint;
        Paint paint3 = new Paint(Paint.DITHER_FLAG);
        paint3.setStyle(Paint.Style.FILL);
        this.gradientPaint = paint3;
        // The copy is made after setStyle, so it also uses FILL; copying first would lose that
        // style.
        this.gradientPaintCopy = new Paint(paint3);
    }
}
