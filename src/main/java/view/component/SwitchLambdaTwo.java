/*
 * Captures a title, a Function0 and a Modifier for
 * FullscreenProfilePictureKt.FullscreenProfilePicture and redraws the picture on each invoke with
 * the Composer and a mask derived from changedFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SwitchLambdaTwo implements kotlin.jvm.functions.Function2 {

    // selects the invoke() branch; both branches draw the same composable
    public final int caseIndex;
   public final String       title;
   public final kotlin.jvm.functions.Function0 content;
   /**
    * Held as a full Modifier, unlike the Modifier.Companion fields in LambdaTextField and
    * LambdaModifierInts, so a chained modifier can be captured.
    */
   public final Modifier           modifier;
   public final int                      changedFlags;


   /**
    * The value of what is stored as caseIndex unchanged in every branch; tittle is saved in the
    * title field.
    */
   public SwitchLambdaTwo(String tittle, kotlin.jvm.functions.Function0 content, Modifier  modifier, int bitmask, int what) {
       if (what == 0) {
           this.caseIndex = 0;
           this.title = tittle;
           this.content = content;
           this.modifier = modifier;
           this.changedFlags = bitmask;
       } else if (what == 1) {
           this.caseIndex = 1;
           this.title = tittle;
           this.content = content;
           this.modifier = modifier;
           this.changedFlags = bitmask;
       } else {
           this.caseIndex = what;
           this.title = tittle;
           this.content = content;
           this.modifier = modifier;
           this.changedFlags = bitmask;
       }
   }

   @Override
   public Object invoke(Object composer, Object obj) {

       switch (caseIndex) {
           case 0 -> {
               // Bit 0 is forced on before updateChangedFlags, so a stored 2 is passed in as 3;
               // the second argument is never read in either branch.
               int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               FullscreenProfilePictureKt.FullscreenProfilePicture(title, content, modifier, (Composer) composer, flags);
               return kotlin.Unit.INSTANCE;
           }
           default -> {
               int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               FullscreenProfilePictureKt.FullscreenProfilePicture(title, content, modifier, (Composer) composer, flags);
               return kotlin.Unit.INSTANCE;
           }
       }
   }
}
