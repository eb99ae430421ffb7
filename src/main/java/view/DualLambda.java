/*
 * Repeats one of two composables with the same text and two boolean arguments.
 * HomeComposeInternalsKt.StatusLine is used for variant 0, and ChatInputBar.InputHint for every
 * other value.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import view.component.ChatInputBar;
import kotlin.Unit;

public final class DualLambda implements Function2 {
   public final int variant;
   public final int changedFlags;
   public final String text;
   public final boolean selected;
   public final boolean showIcon;

   /**
    * The parameter order is text, changedFlags, variant, selected, showIcon, and it is not the
    * field order. selected and showIcon are both boolean and easy to swap.
    */
   public DualLambda(String text, int changedFlags, int variant, boolean selected, boolean showIcon) {
      this.variant = variant;
      this.text = text;
      this.selected = selected;
      this.showIcon = showIcon;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int variant = this.variant;
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // Only 0 selects StatusLine; any other variant, including a negative one, goes to InputHint.
      // Both paths set bit 0 of changedFlags.
      switch(variant) {
      case 0:
         HomeComposeInternalsKt.StatusLine(this.text, this.selected, this.showIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      default:
         ChatInputBar.InputHint(this.text, this.selected, this.showIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      }
   }
}
