/*
 * Keeps the arguments of one HomeComposeInternalsKt.ActionButtons call: a selected index, three
 * booleans and six click callbacks. It repeats that call when invoked with a Composer. All fields
 * are final, so each instance always redraws the same buttons with the same handlers.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonLambda implements Function2 {
   public final boolean focused;
   public final boolean pressed;
   public final Function0 onPrimaryClick;
   public final Function0 onEndClick;
   public final Function0 onShareClick;
   public final int selectedIndex;
   public final Function0 onSecondaryClick;
   public final Function0 onMoreClick;
   public final int changedFlags;
   public final Function0 onPayClick;
   public final boolean editing;

   /**
    * editing, focused and pressed are three booleans in a row, and all six callbacks are
    * Function0. A mistake in their order compiles and silently swaps states or handlers.
    */
   public ButtonLambda(int selectedIndex, boolean editing, boolean focused, boolean pressed, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onShareClick, Function0 onPayClick, Function0 onEndClick, Function0 onMoreClick, int changedFlags) {
      this.selectedIndex = selectedIndex;
      this.editing = editing;
      this.focused = focused;
      this.pressed = pressed;
      this.onPrimaryClick = onPrimaryClick;
      this.onSecondaryClick = onSecondaryClick;
      this.onShareClick = onShareClick;
      this.onPayClick = onPayClick;
      this.onEndClick = onEndClick;
      this.onMoreClick = onMoreClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // Arguments go in constructor order, then the composer. changedFlags gets bit 0 set before
      // updateChangedFlags; for example, 8 becomes 9.
      HomeComposeInternalsKt.ActionButtons(this.selectedIndex, this.editing, this.focused, this.pressed, this.onPrimaryClick, this.onSecondaryClick, this.onShareClick, this.onPayClick, this.onEndClick, this.onMoreClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
