/*
 * Captures the seven arguments of ChatInAppSearchBarKt.ChatInAppSearchBar and redraws the bar on
 * each invoke with the given Composer and one mask derived from changedFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class LambdaTextField implements kotlin.jvm.functions.Function2 {
   public final String                   label;
   public final int                      maxLines;
   /**
    * The only one-argument callback; leadingIcon, trailingIcon and colors are zero-argument
    * Function0 values forwarded next to it.
    */
   public final kotlin.jvm.functions.Function1                     onValueChange;
   public final kotlin.jvm.functions.Function0                   leadingIcon;
   public final kotlin.jvm.functions.Function0                   trailingIcon;
   public final kotlin.jvm.functions.Function0                   colors;
   /**
    * The Modifier.Companion type limits this to the empty companion modifier.
    */
   public final Modifier.Companion       modifier;
   public final int                      changedFlags;


   public LambdaTextField(String label, int maxLines, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 leadingIcon, kotlin.jvm.functions.Function0 trailingIcon, kotlin.jvm.functions.Function0 colors, Modifier.Companion modifier, int changedFlags) {
      this.label = label;
      this.maxLines = maxLines;
      this.onValueChange = onValueChange;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.colors = colors;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // The stored mask gets bit 0 set, so 2 becomes 3 before updateChangedFlags; a second
      // argument that is not an Integer makes the preceding cast throw.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ChatInAppSearchBarKt.ChatInAppSearchBar(this.label, this.maxLines, this.onValueChange, this.leadingIcon, this.trailingIcon, this.colors, this.modifier, (Composer)composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
