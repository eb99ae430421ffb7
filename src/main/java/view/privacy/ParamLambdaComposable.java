/*
 * Stores a text value and a one-argument change callback, and when invoked renders either the
 * privacy visibility options or the new-contact text field with them, chosen by kind.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.newContact.NewContactPageKt;

public final class ParamLambdaComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final String text;
   public final kotlin.jvm.functions.Function1 onChange;
   public final int changed;

   /**
    * The parameter order differs from the field order: text, then flags, then kind, then the
    * callback.
    */
   public ParamLambdaComposable(String text, int changed, int kind, kotlin.jvm.functions.Function1 onChange) {
      this.kind = kind;
      this.text = text;
      this.onChange = onChange;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      int kind = this.kind;
      Composer composer = (Composer)composerObj;
      // Kind 0 selects PrivacyVisibilityOptions, and every other value selects
      // NewContactTextField. Both receive the captured flags with the low bit set.
      switch (kind) {
         case 0: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PrivacySheetKt.PrivacyVisibilityOptions(this.text, this.onChange, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            NewContactPageKt.NewContactTextField(this.text, this.onChange, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
