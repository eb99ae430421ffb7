/*
 * Holds a dismiss callback, a composable content block and change flags, and when invoked with a
 * Composer renders one of two modal sheets with them, chosen by kind. The change-flag argument
 * given to invoke is ignored, and the flags captured at construction are used instead.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import view.modalBottomSheet.AppModalSheetKt;

public final class ActionLambdaComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final kotlin.jvm.functions.Function0 onDismiss;
   public final ComposableLambda content;
   public final int changed;

   public ActionLambdaComposable(kotlin.jvm.functions.Function0 onDismiss, ComposableLambda content, int changed, int kind) {
      this.kind = kind;
      this.onDismiss = onDismiss;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      int kind = this.kind;
      Composer composer = (Composer)composerObj;
      // Kind 0 renders PrivacyModalSheet. Any other value, including negatives, falls to
      // AppModalSheet with the same three arguments.
      switch (kind) {
         case 0: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PrivacySheetKt.PrivacyModalSheet(this.onDismiss, this.content, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppModalSheetKt.AppModalSheet(this.onDismiss, this.content, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
