/*
 * Captures the arguments of ChatTopAppBarKt.ChatMoreMenuItem and redraws it on each invoke,
 * forwarding text, shape, color, content and background with the Composer, a mask from
 * changedFlags, and extraFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import org.jetbrains.compose.resources.DrawableResource;

public final class LambdaFontLong implements kotlin.jvm.functions.Function2 {
    public final String                   text;
    public final DrawableResource               shape;
    public final long                      color;
    public final kotlin.jvm.functions.Function0             content;
    public final long                      background;
    public final int                      changedFlags;
    public final int                      extraFlags;


    /**
     * color and background are both long, so mixing them up compiles; keep the order text, shape,
     * color, content, background.
     */
    public LambdaFontLong(String text, DrawableResource shape, long color, kotlin.jvm.functions.Function0 content, long background, int changedFlags, int extraFlags) {
      this.text = text;
      this.shape = shape;
      this.color = color;
      this.content = content;
      this.background = background;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // Only changedFlags gets bit 0 set and goes through updateChangedFlags; extraFlags is passed
      // as stored.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ChatTopAppBarKt.ChatMoreMenuItem(this.text, this.shape, this.color, this.content, this.background, (Composer)composer, flags, this.extraFlags);
      return kotlin.Unit.INSTANCE;
   }
}
