package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes ActionButtonsSection; eleven parameters need two changed words at ten per word.
 */
public final class LambdaAnimatedSlots implements B5.p_2 {
   public final B5.a_2 header;
   public final B5.a_2 body;
   public final boolean                           enabled;
   public final boolean                           visible;
   public final B5.a_2           leading;
   public final B5.a_2           trailing;
   public final B5.a_2           icon;
   public final B5.a_2           action;
   public final B5.a_2           prefix;
   public final B5.a_2           suffix;
   public final B5.a_2           footer;
   /**
    * Covers header through suffix; changedFlags1 holds only footer.
    */
   public final int changedFlags;

   public final int                            changedFlags1;


   public LambdaAnimatedSlots(
            B5.a_2 header,
            B5.a_2 body,
                        boolean enabled, boolean visible,
                        B5.a_2 leading, B5.a_2 trailing,
                        B5.a_2 icon, B5.a_2 action,
            B5.a_2 prefix, B5.a_2 suffix,
            B5.a_2 footer, int changedFlags, int changedFlags1) {
      this.header = header;
      this.body = body;
      this.enabled = enabled;
      this.visible = visible;
      this.leading = leading;
      this.trailing = trailing;
      this.icon = icon;
      this.action =  action;
      this.prefix =  prefix;
      this.suffix =  suffix;
      this.footer =  footer;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
}

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // Bit 0, forcing recomposition, is set only in the first word. The second argument must be a
      // non-null Integer.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      ChatTopAppBarKt.ActionButtonsSection(
              this.header,
              this.body,
              this.enabled,
              this.visible,
              this.leading,
              this.trailing,
              this.icon,
              this.action,
              this.prefix,
              this.suffix,
              this.footer,
         (Composer)composer, flags, flags1);
      return app.annotations.E_2.a;
   }
}
