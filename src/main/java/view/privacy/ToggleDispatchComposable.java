/*
 * Stores a modifier and a boolean, and when invoked with a Composer renders one of three
 * composables chosen by kind. The targets take the change flags and the composer before the
 * modifier and the flag.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.group.info.NewGroupInfoPageKt;
import view.component.EncryptionNoticeBannerKt;

public final class ToggleDispatchComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final Modifier.Companion modifier;
   public final boolean flag;
   public final int changed;

   public ToggleDispatchComposable(Modifier.Companion modifier, boolean flag, int changed, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.flag = flag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      int kind = this.kind;
      Composer composer = (Composer)composerObj;
      switch (kind) {
         // Kinds 0 and 1 go to the check icon and the encryption notice header, and every other
         // value reaches NewGroupInfoHeader.
         case 0:
            // Sets the low bit of the captured flags and normalises them inline, then passes them
            // first.
            PrivacySheetKt.CustomCheckIcon(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.flag);
            return kotlin.Unit.INSTANCE;
         case 1:
            EncryptionNoticeBannerKt.EncryptionNoticeChatHeader(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.flag);
            return kotlin.Unit.INSTANCE;
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            boolean flag = this.flag;
            NewGroupInfoPageKt.NewGroupInfoHeader(changedFlags, composer, this.modifier, flag);
            return kotlin.Unit.INSTANCE;
         }
      }
   }

   /**
    * Shortcut constructor that fixes kind at 2, which reaches the default NewGroupInfoHeader
    * branch.
    */
   public ToggleDispatchComposable(boolean flag, Modifier.Companion modifier, int changed) {
      this.kind = 2;
      this.flag = flag;
      this.modifier = modifier;
      this.changed = changed;
   }
}
