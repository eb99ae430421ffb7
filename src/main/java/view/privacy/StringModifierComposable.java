/*
 * Stores a text and a Modifier.Companion, and when invoked with a Composer renders one of four
 * text-plus-modifier composables chosen by kind. It uses the captured change flags rather than
 * those passed to invoke.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import view.component.messageViews.MessagesListKt;
import view.modalBottomSheet.AppModalSheetKt;

public final class StringModifierComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final String text;
   public final Modifier.Companion modifier;
   /**
    * Change flags captured from the original call. Each branch sets their low bit and passes them
    * through updateChangedFlags.
    */
   public final int changed;

   /**
    * Only Modifier.Companion is accepted, so a chained modifier cannot be carried by this holder.
    */
   public StringModifierComposable(String text, Modifier.Companion modifier, int changed, int kind) {
      this.kind = kind;
      this.text = text;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      int kind = this.kind;
      Composer composer = (Composer)composerObj;
      // Kind 0 is the two-step error banner, 1 the privacy sheet title and 2 the unknown-contact
      // chip. Any other value, for example 3, gives AppSheetTitle.
      switch (kind) {
         case 0: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PrivacySheetKt.TwoStepErrorBanner(this.text, this.modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PrivacySheetKt.PrivacySheetTitle(this.text, this.modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 2: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            MessagesListKt.unknownContactInfoChip(this.text, this.modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppModalSheetKt.AppSheetTitle(this.text, this.modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
