/*
 * Captures the eleven arguments of SelectionTopAppBarKt.selectionTopAppBar and redraws it on each
 * invoke with the given Composer, masks derived from changedFlags and changedFlags1, and
 * extraFlags as stored.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class LambdaModifierInts implements kotlin.jvm.functions.Function2 {
   /**
    * Kept as a primitive int and forwarded without range checks, so zero or negative counts reach
    * selectionTopAppBar unchanged.
    */
   public final int                       count;
   public final boolean                         enabled;
   /**
    * Six Function0 slots sit between enabled and checked; they share one type, so their order must
    * match selectionTopAppBar or callbacks land in the wrong slots.
    */
   public final kotlin.jvm.functions.Function0  content;
   public final kotlin.jvm.functions.Function0  header;
   public final kotlin.jvm.functions.Function0  footer;
   public final kotlin.jvm.functions.Function0  leading;
   public final kotlin.jvm.functions.Function0  trailing;
   public final kotlin.jvm.functions.Function0  action;
   public final boolean                         checked;
   public final boolean                         selected;
   /**
    * Typed as Modifier.Companion, so only the empty companion modifier can be captured, not a
    * chained Modifier.
    */
   public final Modifier.Companion                       modifier;
   public final int changedFlags;
   public final int                          changedFlags1;
   public final int                          extraFlags;

   /**
    * Stores each argument as given; no defaults or null checks are applied.
    */
   public LambdaModifierInts(int count, boolean enabled,
            kotlin.jvm.functions.Function0 content,
                      kotlin.jvm.functions.Function0 header,
                      kotlin.jvm.functions.Function0 footer,
                      kotlin.jvm.functions.Function0 leading,
                      kotlin.jvm.functions.Function0 trailing,
                      kotlin.jvm.functions.Function0 action,
                      boolean checked,
                      boolean selected,
            Modifier.Companion modifier,
                      int changedFlags,
                      int changedFlags1,
                      int extraFlags) {
      this.count = count;
      this.enabled = enabled;
      this.content = content;
      this.header = header;
      this.footer = footer;
      this.leading = leading;
      this.trailing = trailing;
      this.action = action;
      this.checked = checked;
      this.selected = selected;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.extraFlags = extraFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // Bit 0 is set only on the first mask, e.g. 4 becomes 5; changedFlags1 is passed through
      // updateChangedFlags as is.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      SelectionTopAppBarKt.selectionTopAppBar(
              this.count,
              this.enabled,
              this.content,
              this.header,
              this.footer,
              this.leading,
              this.trailing,
              this.action,
              this.checked,
              this.selected,
              this.modifier,
         (Composer)composer, flags, flags1, this.extraFlags);
      return kotlin.Unit.INSTANCE;
   }
}
