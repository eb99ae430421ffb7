/*
 * Captures the arguments of one PrivacyOptionRow call, namely a label, a click callback, a
 * modifier and three flags, and replays that call when invoked with a Composer.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class FlagComposable implements kotlin.jvm.functions.Function2 {
   public final String label;
   public final kotlin.jvm.functions.Function0 onClick;
   public final Modifier.Companion modifier;
   public final boolean selected;
   public final boolean isContact;
   public final boolean isDeleted;
   /**
    * Change flags for the row. Invoke sets their low bit and passes them through
    * updateChangedFlags, ignoring the flags given to invoke itself.
    */
   public final int extra;
   /**
    * Passed unchanged as the final argument of PrivacyOptionRow, after the change flags.
    */
   public final int defaults;

   public FlagComposable(String label, kotlin.jvm.functions.Function0 onClick, Modifier.Companion modifier, boolean selected, boolean isContact, boolean isDeleted, int extra, int defaults) {
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.selected = selected;
      this.isContact = isContact;
      this.isDeleted = isDeleted;
      this.extra = extra;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extra | 1);
      boolean isDeleted = this.isDeleted;
      int defaults = this.defaults;
      PrivacySheetKt.PrivacyOptionRow(this.label, this.onClick, this.modifier, this.selected, this.isContact, isDeleted, composer, changedFlags, defaults);
      return kotlin.Unit.INSTANCE;
   }
}
