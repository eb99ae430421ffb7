/*
 * Captures the arguments of AppSwitchKt.AppSwitch and redraws it on each invoke, forwarding the
 * five stored values, the Composer, a mask built from changedFlags, and extraFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class LambdaBoolModifier implements kotlin.jvm.functions.Function2 {
   public final boolean              visible;
   public final kotlin.jvm.functions.Function1         onDismiss;
   public final Modifier                 modifier;
   public final boolean                enabled;
   public final boolean                checked;
   public final int                      changedFlags;
   /**
    * Forwarded to AppSwitch unchanged, unlike changedFlags, which goes through updateChangedFlags.
    */
   public final int                      extraFlags;


   public LambdaBoolModifier(boolean visible, kotlin.jvm.functions.Function1 onDismiss, Modifier modifier, boolean enabled, boolean checked, int changedFlags, int extraFlags) {
      this.visible = visible;
      this.onDismiss = onDismiss;
      this.modifier = modifier;
      this.enabled = enabled;
      this.checked = checked;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // Bit 0 is forced on, so a stored 6 becomes 7; the Integer read from the second argument is
      // not what gets forwarded.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The first argument must be a Composer, or the cast throws ClassCastException.
      AppSwitchKt.AppSwitch(
              this.visible,
              this.onDismiss,
              this.modifier,
              this.enabled,
              this.checked,
         (Composer)composer, flags, this.extraFlags);
      return kotlin.Unit.INSTANCE;
   }
}
