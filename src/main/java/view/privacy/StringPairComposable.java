/*
 * Stores two strings, and when invoked with a Composer renders one of three two-string composables
 * selected by kind, using the captured change flags.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.call.CallPageKt;
import view.sessions.sessionDetails.SessionDetailsPageKt;

public final class StringPairComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final String firstText;
   public final String secondText;
   public final int changed;

   /**
    * Flags and kind come first, then the two strings, which differs from the field order.
    */
   public StringPairComposable(int changed, int kind, String firstText, String secondText) {
      this.kind = kind;
      this.firstText = firstText;
      this.secondText = secondText;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      int kind = this.kind;
      Composer composer = (Composer)composerObj;
      // Kind 0 renders a privacy-policy section and 1 a read-only session field. Any other value
      // falls to the call page's video-off placeholder, so an out-of-range kind still renders
      // something.
      switch (kind) {
         case 0: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PrivacyPolicyPageKt.PrivacySection(this.firstText, this.secondText, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            SessionDetailsPageKt.SessionReadOnlyField(this.firstText, this.secondText, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            CallPageKt.PeerVideoOffPlaceholder(this.firstText, this.secondText, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
