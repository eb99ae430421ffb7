/*
 * Holds shared padding sizes as plain floats; mediumPadding and largePadding share the value 6.
 */
package view.component;


public abstract class DpConstants {
   public static final float smallPadding = 3f;

   public static final float mediumPadding = 6f;

   public static final float largePadding = 6f;

   public static final float extraLargePadding = 36f;

   public static final float tinyPadding = 4f;

   public static final float iconPadding = 14f;
}
