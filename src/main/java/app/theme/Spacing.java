/*
 * Builds a fixed table of Dp spacing values from one scale factor f, all computed once in the
 * constructor into final fields. Most fields are a base Dp multiplied by f, while zero and
 * size48Fixed ignore f. The rest box the scaled value and pass it through a_2.g with one constant
 * and then a_2.h with another. The result is unboxed as a Dp.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;

import com.google.android.gms.internal.mlkit_vision_common.a_2;

// ─── Spacing ──────────────────────────────────────────────────────────────────
public final class Spacing {
    /**
     * Stored values depend on f, so for the linearly scaled fields a name such as size8 gives the
     * base before scaling, not a fixed result.
     */
    public final float zero;
    public final float size1;
    public final float size1Half;
    public final float size2;
    public final float size12Small;
    public final float size4;
    public final float size8;
    public final float size12;
    public final float size16Scaled;
    public final float size20;
    public final float size24;
    public final float size26;
    public final float size32;
    public final float size40;
    public final float size48Fixed;
    public final float size56;
    public final float size16;
    public final float size24Inset;
    public final float size32Inset;
    public final float size40Inset;
    public final float size48Inset;
    public final float size64Inset;
    public final float size16Small;
    public final float size48Alt;
    public final float size64;
    public final float size48;
    public final float size80;
    public final float size128;
    public final float size52;

    /**
     * f multiplies each base Dp. For f = 1.25, size8 becomes 8 × 1.25 = 10 and size48 becomes 60,
     * while zero stays 0 and size48Fixed stays 48. With f = 0 every linearly scaled field is 0.
     */
    public Spacing(float f) {
        this.zero = 0f;
        this.size1 = (float) (1f * f);
        this.size2 = (float) (2f * f);
        this.size4 = (float) (4f * f);
        this.size8 = (float) (8f * f);
        this.size12 = (float) (12f * f);
        this.size16Scaled = (float) (16f * f);
        this.size20 = (float) (20f * f);
        this.size24 = (float) (24f * f);
        this.size32 = (float) (32f * f);
        this.size40 = (float) (40f * f);
        this.size48 = (float) (48f * f);
        this.size64 = (float) (64f * f);
        this.size80 = (float) (80f * f);
        Dp.constructor_impl(Dp.constructor_impl(96) * f);
        this.size128 = (float) (128f * f);
        Dp.constructor_impl(Dp.constructor_impl(160) * f);
        // size16 is computed exactly like size16Scaled, as 16 × f.
        this.size16 = (float) (16f * f);
        // Left unscaled, so it stays 48 for any f.
        this.size48Fixed = 48f;
        Dp.constructor_impl(45);
        Dp.constructor_impl(45);
        // Scaled values bounded by a lower and an upper Dp limit.
        this.size56 = ((Dp) a_2.h(64, a_2.g(48, Dp.box_impl((float) (56f * f))))).getValue();
        ((Dp) a_2.h(16, a_2.g(12, Dp.box_impl((float) (14f * f))))).getValue();
        ((Dp) a_2.h(32, a_2.g(20, Dp.box_impl((float) (25f * f))))).getValue();
        ((Dp) a_2.h(20, a_2.g(12, Dp.box_impl((float) (8f * f))))).getValue();
        // The scaled value goes to g with the first constant, and that result goes to h with the
        // second. For f = 1.5 the input here is 16 × 1.5 = 24 before those two calls.
        this.size16Small = ((Dp) a_2.h(20, a_2.g(12, Dp.box_impl((float) (16f * f))))).getValue();
        this.size24Inset = ((Dp) a_2.h(24, a_2.g(16, Dp.box_impl((float) (20f * f))))).getValue();
        this.size32Inset = ((Dp) a_2.h(32, a_2.g(20, Dp.box_impl((float) (24f * f))))).getValue();
        this.size40Inset = ((Dp) a_2.h(40, a_2.g(28, Dp.box_impl((float) (32f * f))))).getValue();
        this.size48Inset = ((Dp) a_2.h(56, a_2.g(40, Dp.box_impl((float) (48f * f))))).getValue();
        this.size64Inset = ((Dp) a_2.h(80, a_2.g(56, Dp.box_impl((float) (64f * f))))).getValue();
        ((Dp) a_2.h(96, a_2.g(72, Dp.box_impl((float) (80f * f))))).getValue();
        ((Dp) a_2.h(120, a_2.g(88, Dp.box_impl((float) (100f * f))))).getValue();
        // Uses the same base 56 and the same constants 48 and 64 as size56, despite its name.
        this.size48Alt = ((Dp) a_2.h(64, a_2.g(48, Dp.box_impl((float) (56f * f))))).getValue();
        // The base here is 64 × f, with 52 and 64 as the constants, so size52 does not start from
        // 52.
        this.size52 = ((Dp) a_2.h(64, a_2.g(52, Dp.box_impl((float) (64f * f))))).getValue();
        ((Dp) a_2.h(56, a_2.g(44, Dp.box_impl((float) (48f * f))))).getValue();
        // size26 starts from 24 × f, with 20 and 26 as the constants.
        this.size26 = ((Dp) a_2.h(26, a_2.g(20, Dp.box_impl((float) (24f * f))))).getValue();
        this.size12Small = ((Dp) a_2.h(16, a_2.g(8, Dp.box_impl((float) (12f * f))))).getValue();
        ((Dp) a_2.h(4, a_2.g(1, Dp.box_impl((float) (2f * f))))).getValue();
        // The only call with a fractional constant: 0.5 is passed to g for a base of 1 × f.
        this.size1Half = ((Dp) a_2.h(2, a_2.g(0.5f, Dp.box_impl((float) (1f * f))))).getValue();
        ((Dp) a_2.h(3, a_2.g(1, Dp.box_impl((float) (2f * f))))).getValue();
    }
}
