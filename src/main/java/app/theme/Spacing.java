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
        this.zero = Dp.constructor_impl(0);
        this.size1 = Dp.constructor_impl(Dp.constructor_impl(1) * f);
        this.size2 = Dp.constructor_impl(Dp.constructor_impl(2) * f);
        this.size4 = Dp.constructor_impl(Dp.constructor_impl(4) * f);
        this.size8 = Dp.constructor_impl(Dp.constructor_impl(8) * f);
        this.size12 = Dp.constructor_impl(Dp.constructor_impl(12) * f);
        this.size16Scaled = Dp.constructor_impl(Dp.constructor_impl(16) * f);
        this.size20 = Dp.constructor_impl(Dp.constructor_impl(20) * f);
        this.size24 = Dp.constructor_impl(Dp.constructor_impl(24) * f);
        this.size32 = Dp.constructor_impl(Dp.constructor_impl(32) * f);
        this.size40 = Dp.constructor_impl(Dp.constructor_impl(40) * f);
        this.size48 = Dp.constructor_impl(Dp.constructor_impl(48) * f);
        this.size64 = Dp.constructor_impl(Dp.constructor_impl(64) * f);
        this.size80 = Dp.constructor_impl(Dp.constructor_impl(80) * f);
        Dp.constructor_impl(Dp.constructor_impl(96) * f);
        this.size128 = Dp.constructor_impl(Dp.constructor_impl(128) * f);
        Dp.constructor_impl(Dp.constructor_impl(160) * f);
        // size16 is computed exactly like size16Scaled, as 16 × f.
        this.size16 = Dp.constructor_impl(Dp.constructor_impl(16) * f);
        // Left unscaled, so it stays 48 for any f.
        this.size48Fixed = Dp.constructor_impl(48);
        Dp.constructor_impl(45);
        Dp.constructor_impl(45);
        // Scaled values bounded by a lower and an upper Dp limit.
        this.size56 = ((Dp) a_2.h(64, a_2.g(48, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(56) * f))))).unbox_impl();
        ((Dp) a_2.h(16, a_2.g(12, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(14) * f))))).unbox_impl();
        ((Dp) a_2.h(32, a_2.g(20, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(25) * f))))).unbox_impl();
        ((Dp) a_2.h(20, a_2.g(12, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(8) * f))))).unbox_impl();
        // The scaled value goes to g with the first constant, and that result goes to h with the
        // second. For f = 1.5 the input here is 16 × 1.5 = 24 before those two calls.
        this.size16Small = ((Dp) a_2.h(20, a_2.g(12, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(16) * f))))).unbox_impl();
        this.size24Inset = ((Dp) a_2.h(24, a_2.g(16, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(20) * f))))).unbox_impl();
        this.size32Inset = ((Dp) a_2.h(32, a_2.g(20, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(24) * f))))).unbox_impl();
        this.size40Inset = ((Dp) a_2.h(40, a_2.g(28, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(32) * f))))).unbox_impl();
        this.size48Inset = ((Dp) a_2.h(56, a_2.g(40, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(48) * f))))).unbox_impl();
        this.size64Inset = ((Dp) a_2.h(80, a_2.g(56, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(64) * f))))).unbox_impl();
        ((Dp) a_2.h(96, a_2.g(72, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(80) * f))))).unbox_impl();
        ((Dp) a_2.h(120, a_2.g(88, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(100) * f))))).unbox_impl();
        // Uses the same base 56 and the same constants 48 and 64 as size56, despite its name.
        this.size48Alt = ((Dp) a_2.h(64, a_2.g(48, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(56) * f))))).unbox_impl();
        // The base here is 64 × f, with 52 and 64 as the constants, so size52 does not start from
        // 52.
        this.size52 = ((Dp) a_2.h(64, a_2.g(52, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(64) * f))))).unbox_impl();
        ((Dp) a_2.h(56, a_2.g(44, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(48) * f))))).unbox_impl();
        // size26 starts from 24 × f, with 20 and 26 as the constants.
        this.size26 = ((Dp) a_2.h(26, a_2.g(20, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(24) * f))))).unbox_impl();
        this.size12Small = ((Dp) a_2.h(16, a_2.g(8, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(12) * f))))).unbox_impl();
        ((Dp) a_2.h(4, a_2.g(1, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(2) * f))))).unbox_impl();
        // The only call with a fractional constant: 0.5 is passed to g for a base of 1 × f.
        this.size1Half = ((Dp) a_2.h(2, a_2.g(0.5f, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(1) * f))))).unbox_impl();
        ((Dp) a_2.h(3, a_2.g(1, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(2) * f))))).unbox_impl();
    }
}
