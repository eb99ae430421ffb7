package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Re-invokes selectionTopAppBar; its eleven parameters exceed the ten that fit in one changed
 * word, so a second word is captured.
 */
public final class LambdaModifierInts implements B5.p_2 {
   public final int                       count;
   public final boolean                         enabled;
   public final B5.a_2  content;
   public final B5.a_2  header;
   public final B5.a_2  footer;
   public final B5.a_2  leading;
   public final B5.a_2  trailing;
   public final B5.a_2  action;
   public final boolean                         checked;
   public final boolean                         selected;
   public final Modifier.Companion                       modifier;
   /**
    * Covers count through selected; changedFlags1 holds only modifier.
    */
   public final int changedFlags;
   public final int                          changedFlags1;
   public final int                          extraFlags;

   public LambdaModifierInts(int count, boolean enabled,
            B5.a_2 content,
                      B5.a_2 header,
                      B5.a_2 footer,
                      B5.a_2 leading,
                      B5.a_2 trailing,
                      B5.a_2 action,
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
      // Only the first word gets bit 0, forcing recomposition; extraFlags passes unchanged. The
      // second argument must be a non-null Integer.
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
      return app.annotations.E_2.a;
   }
}
