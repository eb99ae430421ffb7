/*
 * Captures text, fontSize, textStyle, fontWeight and maxLines for
 * ReplyPreviewKtKt.ReplyPreviewLine and redraws the line on each invoke with the Composer, a mask
 * from changedFlags, and extraFlags as stored.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

public final class LambdaTextStyle implements kotlin.jvm.functions.Function2 {
   public final String        text;
   public final long      fontSize;
   public final TextStyle    textStyle;
   public final FontWeight fontWeight;
   /**
    * Passed without range checks; zero or negative values reach ReplyPreviewLine unchanged.
    */
   public final int                      maxLines;
   public final int                      changedFlags;
   public final int                      extraFlags;

   public LambdaTextStyle(String text, long fontSize, TextStyle textStyle, FontWeight fontWeight, int maxLines, int changedFlags, int extraFlags) {
      this.text = text;
      this.fontSize = fontSize;
      this.textStyle = textStyle;
      this.fontWeight = fontWeight;
      this.maxLines = maxLines;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // Bit 0 is set on changedFlags before updateChangedFlags, so 0 enters as 1; extraFlags skips
      // that step.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ReplyPreviewKtKt.ReplyPreviewLine(
              this.text,
              this.fontSize,
              this.textStyle,
              this.fontWeight,
              this.maxLines,
         (Composer)composer, flags, this.extraFlags);
      return kotlin.Unit.INSTANCE;
   }
}
