package app.theme2;

import app.util.AppUtils;

import androidx.compose.ui.unit.Dp;

/**
 * Main Dimens class holding all dimension values
 */
public final class AppDimens {

    // === Core Spacing ===
    public final float spaceZero = Dp.constructor_impl(0);
    /**
     * These spaces scale linearly with proportion and have no clamp. For example, proportion 1.25
     * gives space16 = 20dp. Proportion 0 makes them all zero.
     */
    public final float space1;
    public final float space2;
    public final float space4;
    public final float space8;
    public final float space12;
    public final float space16;
    public final float space20;
    public final float space24;
    public final float space32;
    public final float space40;
    public final float space48;
    public final float space64;
    public final float space80;
    public final float space16Secondary;

    // === Fixed values (don't scale with proportion) ===
    public final float fixedSpace48;

    // === Scaled values clamped between a lower and an upper bound ===
    public final float buttonHeight;
    public final float cardCornerRadius;
    public final float dialogCornerRadius;
    public final float listItemSpacing;
    public final float bottomSheetHandleWidth;
    public final float iconMedium;
    public final float navigationBarHeight;
    public final float avatarSize;
    public final float inputFieldHeight;
    public final float iconSmall;
    public final float chatTimestampPadding;
    public final float borderThin;

    /**
     * proportion multiplies base dp sizes. Clamped fields apply coerceAtLeast first, then
     * coerceAtMost, so the upper bound wins if the two ever cross.
     */
    public AppDimens(float proportion) {
        float size1 = 1;
        space1 = Dp.constructor_impl(Dp.constructor_impl(size1) * proportion);
        float size2 = 2;
        space2 = Dp.constructor_impl(Dp.constructor_impl(size2) * proportion);
        float size4 = 4;
        space4 = Dp.constructor_impl(Dp.constructor_impl(size4) * proportion);
        float size8 = 8;
        space8 = Dp.constructor_impl(Dp.constructor_impl(size8) * proportion);
        float size12 = 12;
        space12 = Dp.constructor_impl(Dp.constructor_impl(size12) * proportion);
        float size16 = 16;
        space16 = Dp.constructor_impl(Dp.constructor_impl(size16) * proportion);
        float size20 = 20;
        space20 = Dp.constructor_impl(Dp.constructor_impl(size20) * proportion);
        float size24 = 24;
        space24 = Dp.constructor_impl(Dp.constructor_impl(size24) * proportion);
        float size32 = 32;
        space32 = Dp.constructor_impl(Dp.constructor_impl(size32) * proportion);
        float size40 = 40;
        space40 = Dp.constructor_impl(Dp.constructor_impl(size40) * proportion);
        float size48 = 48;
        space48 = Dp.constructor_impl(Dp.constructor_impl(size48) * proportion);
        float size64 = 64;
        space64 = Dp.constructor_impl(Dp.constructor_impl(size64) * proportion);
        float size80 = 80;
        space80 = Dp.constructor_impl(Dp.constructor_impl(size80) * proportion);
        float size96 = 96;
        Dp.constructor_impl(Dp.constructor_impl(size96) * proportion);
        Dp.constructor_impl(Dp.constructor_impl(128) * proportion);
        Dp.constructor_impl(Dp.constructor_impl(160) * proportion);
        // Built from the same base and proportion as space16, so the two are always equal.
        space16Secondary = Dp.constructor_impl(Dp.constructor_impl(size16) * proportion);
        // fixedSpace48 ignores proportion and is always 48dp.
        fixedSpace48 = Dp.constructor_impl(size48);
        float size45 = 45;
        Dp.constructor_impl(size45);
        Dp.constructor_impl(size45);
        float size56 = 56;
        // buttonHeight is 56·p clamped to 48..64. For example, p=0.8 gives 44.8, raised to 48.
        // p=1.5 gives 84, cut to 64.
        buttonHeight = ((Dp) AppUtils.coerceAtMost(size64, AppUtils.coerceAtLeast(size48, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size56) * proportion))))).unbox_impl();
        ((Dp) AppUtils.coerceAtMost(size16, AppUtils.coerceAtLeast(size12, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(14) * proportion))))).unbox_impl();
        ((Dp) AppUtils.coerceAtMost(size32, AppUtils.coerceAtLeast(size20, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(25) * proportion))))).unbox_impl();
        ((Dp) AppUtils.coerceAtMost(size20, AppUtils.coerceAtLeast(size12, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size8) * proportion))))).unbox_impl();
        cardCornerRadius = ((Dp) AppUtils.coerceAtMost(size20, AppUtils.coerceAtLeast(size12, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size16) * proportion))))).unbox_impl();
        dialogCornerRadius = ((Dp) AppUtils.coerceAtMost(size24, AppUtils.coerceAtLeast(size16, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size20) * proportion))))).unbox_impl();
        listItemSpacing = ((Dp) AppUtils.coerceAtMost(size32, AppUtils.coerceAtLeast(size20, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size24) * proportion))))).unbox_impl();
        // The lower bound 28 is below the base 32, so shrinking stops at 28. For example, p=0.8
        // gives 25.6, raised to 28.
        bottomSheetHandleWidth = ((Dp) AppUtils.coerceAtMost(size40, AppUtils.coerceAtLeast(28, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size32) * proportion))))).unbox_impl();
        iconMedium = ((Dp) AppUtils.coerceAtMost(size56, AppUtils.coerceAtLeast(size40, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size48) * proportion))))).unbox_impl();
        navigationBarHeight = ((Dp) AppUtils.coerceAtMost(size80, AppUtils.coerceAtLeast(size56, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size64) * proportion))))).unbox_impl();
        ((Dp) AppUtils.coerceAtMost(size96, AppUtils.coerceAtLeast(72, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size80) * proportion))))).unbox_impl();
        ((Dp) AppUtils.coerceAtMost(120, AppUtils.coerceAtLeast(88, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(100) * proportion))))).unbox_impl();
        avatarSize = ((Dp) AppUtils.coerceAtMost(size64, AppUtils.coerceAtLeast(size48, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size56) * proportion))))).unbox_impl();
        // The base equals the upper bound, so inputFieldHeight never grows past 64. For example,
        // p=0.9 gives 57.6, and p=0.7 gives 44.8, raised to 52.
        inputFieldHeight = ((Dp) AppUtils.coerceAtMost(size64, AppUtils.coerceAtLeast(52, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size64) * proportion))))).unbox_impl();
        ((Dp) AppUtils.coerceAtMost(size56, AppUtils.coerceAtLeast(44, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size48) * proportion))))).unbox_impl();
        // The upper bound 26 is barely above the base 24. For example, p=1.2 gives 28.8, cut to
        // 26.
        iconSmall = ((Dp) AppUtils.coerceAtMost(26, AppUtils.coerceAtLeast(size20, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size24) * proportion))))).unbox_impl();
        chatTimestampPadding = ((Dp) AppUtils.coerceAtMost(size16, AppUtils.coerceAtLeast(size8, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size12) * proportion))))).unbox_impl();
        ((Dp) AppUtils.coerceAtMost(size4, AppUtils.coerceAtLeast(size1, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size2) * proportion))))).unbox_impl();
        // borderThin is 1·p clamped to 0.5..2. For example, p=0.3 gives 0.5, and p=3 gives 2.
        borderThin = ((Dp) AppUtils.coerceAtMost(size2, AppUtils.coerceAtLeast(0.5f, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size1) * proportion)))))
                .unbox_impl();
        ((Dp) AppUtils.coerceAtMost(3, AppUtils.coerceAtLeast(size1, Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(size2) * proportion))))).unbox_impl();
    }
}
