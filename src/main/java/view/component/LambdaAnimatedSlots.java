/*
 * Captures every argument of ChatTopAppBarKt.ActionButtonsSection so the section can be drawn
 * again with the same inputs. Each invoke takes a Composer and an Integer and forwards the eleven
 * captured values, the composer, and two masks derived from changedFlags and changedFlags1.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LambdaAnimatedSlots implements kotlin.jvm.functions.Function2 {
   public final kotlin.jvm.functions.Function0 header;
   public final kotlin.jvm.functions.Function0 body;
   public final boolean                           enabled;
   public final boolean                           visible;
   public final kotlin.jvm.functions.Function0           leading;
   public final kotlin.jvm.functions.Function0           trailing;
   public final kotlin.jvm.functions.Function0           icon;
   public final kotlin.jvm.functions.Function0           action;
   public final kotlin.jvm.functions.Function0           prefix;
   public final kotlin.jvm.functions.Function0           suffix;
   public final kotlin.jvm.functions.Function0           footer;
   /**
    * First mask for ActionButtonsSection; invoke sets bit 0 before passing it through
    * updateChangedFlags.
    */
   public final int changedFlags;

   /**
    * Second mask; invoke passes it through updateChangedFlags without setting any bit.
    */
   public final int                            changedFlags1;


   /**
    * Stores each argument as given with no null checks.
    */
   public LambdaAnimatedSlots(
            kotlin.jvm.functions.Function0 header,
            kotlin.jvm.functions.Function0 body,
                        boolean enabled, boolean visible,
                        kotlin.jvm.functions.Function0 leading, kotlin.jvm.functions.Function0 trailing,
                        kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function0 action,
            kotlin.jvm.functions.Function0 prefix, kotlin.jvm.functions.Function0 suffix,
            kotlin.jvm.functions.Function0 footer, int changedFlags, int changedFlags1) {
      this.header = header;
      this.body = body;
      this.enabled = enabled;
      this.visible = visible;
      this.leading = leading;
      this.trailing = trailing;
      this.icon = icon;
      this.action =  action;
      this.prefix =  prefix;
      this.suffix =  suffix;
      this.footer =  footer;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
}

   @Override
   public Object invoke(Object composer, Object changed) {
      // The second argument must be an Integer or this cast throws ClassCastException; the mask
      // actually forwarded is recomputed from the stored fields on the next line.
      int flags = (Integer)changed;
      // For example a stored 0b100 becomes 0b101 before updateChangedFlags.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      // Argument order must match ActionButtonsSection exactly: nine of the values share the
      // Function0 type, so a swap still compiles but wires a callback to the wrong slot.
      ChatTopAppBarKt.ActionButtonsSection(
              this.header,
              this.body,
              this.enabled,
              this.visible,
              this.leading,
              this.trailing,
              this.icon,
              this.action,
              this.prefix,
              this.suffix,
              this.footer,
         (Composer)composer, flags, flags1);
      return kotlin.Unit.INSTANCE;
   }
}
