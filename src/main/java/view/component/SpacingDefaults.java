/*
 * Shared spacing and padding sizes in dp, held as the plain floats that Dp.constructor_impl
 * returns so callers can pass them wherever a Dp is expected.
 */
package view.component;

import androidx.compose.ui.unit.Dp;

public abstract class SpacingDefaults {
    public static final float extraSmallSpacing = 3f;
    public static final float smallSpacing = 6f;
    public static final float smallPadding = 6f;
    public static final float largeSpacing = 36f;
    public static final float tinySpacing = 4f;
    public static final float mediumSpacing = 14f;
}
