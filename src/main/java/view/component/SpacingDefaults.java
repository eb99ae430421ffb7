/*
 * Shared spacing and padding sizes in dp, held as the plain floats that Dp.constructor_impl
 * returns so callers can pass them wherever a Dp is expected.
 */
package view.component;

import androidx.compose.ui.unit.Dp;

public abstract class SpacingDefaults {
    public static final float extraSmallSpacing = Dp.constructor_impl(3);
    public static final float smallSpacing = Dp.constructor_impl(6);
    public static final float smallPadding = Dp.constructor_impl(6);
    public static final float largeSpacing = Dp.constructor_impl(36);
    public static final float tinySpacing = Dp.constructor_impl(4);
    public static final float mediumSpacing = Dp.constructor_impl(14);
}
