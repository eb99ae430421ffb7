/*
 * Builds a set of spacing and size values from one scale factor. The spaceN values are N times the
 * factor, and fixedSpace48 ignores the factor. Component sizes are scaled and then held between a
 * lower and an upper bound. All values are computed once in the constructor.
 */
package app.theme2;


/**
 * Main Dimens class holding all dimension values
 */
public class AppDimens {

    // === Core Spacing ===
    public final float spaceZero = (0);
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
     * A proportion of 1 leaves each value at its unscaled base, which lies inside its bounds. A
     * NaN proportion makes every scaled and clamped field NaN, because Math.max and Math.min
     * return NaN when either argument is NaN.
     */
    public AppDimens(float proportion) {
        float size1 = 1;
        space1 = ((size1) * proportion);
        float size2 = 2;
        space2 = ((size2) * proportion);
        float size4 = 4;
        space4 = ((size4) * proportion);
        float size8 = 8;
        space8 = ((size8) * proportion);
        float size12 = 12;
        space12 = ((size12) * proportion);
        float size16 = 16;
        space16 = ((size16) * proportion);
        float size20 = 20;
        space20 = ((size20) * proportion);
        float size24 = 24;
        space24 = ((size24) * proportion);
        float size32 = 32;
        space32 = ((size32) * proportion);
        float size40 = 40;
        space40 = ((size40) * proportion);
        float size48 = 48;
        space48 = ((size48) * proportion);
        float size64 = 64;
        space64 = ((size64) * proportion);
        float size80 = 80;
        space80 = ((size80) * proportion);
        float size96 = 96;
        // Computed the same way as space16, so the two always hold the same value.
        space16Secondary = ((size16) * proportion);
        fixedSpace48 = (size48);
        float size45 = 45;
        float size56 = 56;
        // Clamp pattern: scale the base, raise it to the lower bound, then cap it at the upper
        // bound. With proportion 1.25, 56 × 1.25 = 70 is capped to 64. With 0.8, 44.8 is raised to
        // 48.
        buttonHeight = Math.min(size64, Math.max(size48, (size56) * proportion));
        cardCornerRadius = Math.min(size20, Math.max(size12, (size16) * proportion));
        dialogCornerRadius = Math.min(size24, Math.max(size16, (size20) * proportion));
        listItemSpacing = Math.min(size32, Math.max(size20, (size24) * proportion));
        bottomSheetHandleWidth = Math.min(size40, Math.max(28, (size32) * proportion));
        iconMedium = Math.min(size56, Math.max(size40, (size48) * proportion));
        navigationBarHeight = Math.min(size80, Math.max(size56, (size64) * proportion));
        avatarSize = Math.min(size64, Math.max(size48, (size56) * proportion));
        // The upper bound equals the base, so any proportion of 1 or more gives 64. A proportion
        // of 0.9 gives 57.6, and anything below 0.8125 stays at 52.
        inputFieldHeight = Math.min(size64, Math.max(52, (size64) * proportion));
        iconSmall = Math.min(26, Math.max(size20, (size24) * proportion));
        chatTimestampPadding = Math.min(size16, Math.max(size8, (size12) * proportion));
        // Proportion 0.3 gives 0.5, and proportion 3 gives 2.
        borderThin = Math.min(size2, Math.max(0.5f, (size1) * proportion));
    }
}
