package view.component;

import androidx.compose.ui.unit.Dp;

/**
 * Dp is an inline class, so each constant is stored as its plain float value.
 */
public abstract class DpConstants {
   public static final float smallPadding = Dp.constructor_impl(3);

   public static final float mediumPadding = Dp.constructor_impl(6);

   /**
    * Equal to mediumPadding at 6 dp; the two are separate constants, so changing one leaves the
    * other.
    */
   public static final float largePadding = Dp.constructor_impl(6);

   public static final float extraLargePadding = Dp.constructor_impl(36);

   public static final float tinyPadding = Dp.constructor_impl(4);

   public static final float iconPadding = Dp.constructor_impl(14);
}
